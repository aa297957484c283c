/*
 * Tests PlayActivity under Robolectric's media player, which is told every track's length before
 * each test. open builds the activity with a "pil" extra and runs it through setup; the private
 * player field mp is then read by reflection to check the source, title and play state. Time on
 * the main looper is advanced with idleFor to let the seek bar catch up and tracks end. The tests
 * cover one player per activity, pause and resume, wrapping next and previous, waiting for a
 * filled ad, chaining at track end, and releasing the player on every way out.
 */
package com.norvomex.turkishmusicinstrumental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * A bare instance that is never attached, made only to read the track resource ids in order.
     */
    private static final int[] TRACKS = new PlayActivity().relaxing;

    @Before
    public void tracks() {
        InterstitialAd.fillLoads = false;
        // The host's part: Robolectric's media player is told each track's length, 10 s and up.
        for (int i = 0; i < TRACKS.length; i++) {
            // Each source is keyed by its android.resource URI built from the package name and raw
            // id, so the player can prepare it with a known duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + TRACKS[i]),
                    new ShadowMediaPlayer.MediaInfo(length(i), 0));
        }
    }

    private static int length(int track) {
        // Track 0 lasts 10 000 ms, track 4 lasts 14 000 ms and track 9 lasts 19 000 ms, so each
        // length points to one track.
        return 10_000 + 1_000 * track;
    }

    private static ActivityController<PlayActivity> open(String pil) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
        // setup runs create, start and resume, so the track is already playing when this returns.
        return Robolectric.buildActivity(PlayActivity.class, intent.putExtra("pil", pil)).setup();
    }

    private static PlayActivity play(String pil) {
        return open(pil).get();
    }

    private static MediaPlayer player(PlayActivity play) {
        // The field name mp must match the activity's private field, or the lookup fails.
        return ReflectionHelpers.getField(play, "mp");
    }

    /** The player plays this track, with its title shown. */
    private static void assertPlaying(PlayActivity play, int track) {
        assertEquals(TRACKS[track], shadowOf(player(play)).getSourceResId());
        assertEquals(play.daftarmusik1[track], ((TextView) play.findViewById(R.id.textView)).getText().toString());
        assertTrue(player(play).isPlaying());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsTheChosenTrackOnOnePlayerWithItsTitleAndASeekBarThatFollows() {
        int[] made = {0};
        // Counts every player created, to prove that opening one track makes only one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0]++);
        PlayActivity play = play("4");
        assertEquals(1, made[0]);
        assertPlaying(play, 4);
        SeekBar seekBar = play.findViewById(R.id.seekBar);
        // The bar's maximum is the track length, 14 000 ms for track 4.
        assertEquals(length(4), seekBar.getMax());
        idleFor(3_000);
        // After 3 000 ms of idling the progress must lie within 250 ms of 3 000.
        assertEquals(3_000, seekBar.getProgress(), 250);
    }

    @Test
    public void playButtonPausesAndResumes() {
        PlayActivity play = play("1");
        View button = play.findViewById(R.id.btnplay);
        button.performClick();
        assertFalse(player(play).isPlaying());
        assertEquals(R.drawable.btplay, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertTrue(player(play).isPlaying());
        assertEquals(R.drawable.btpause, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void nextAndPreviousWrapAndWaitForAFilledAdOnEvenTracks() {
        // From the last track, next wraps to 0 and previous wraps back to 9, both at once since no
        // ad fills.
        PlayActivity play = play("9");
        play.findViewById(R.id.btnnext).performClick();
        assertPlaying(play, 0);
        play.findViewById(R.id.btnprev).performClick();
        assertPlaying(play, 9);

        // Now loads fill, so next from 9 to the even track 0 shows an ad and nothing plays until
        // its posted close runs.
        InterstitialAd.fillLoads = true;
        play = play("9");
        play.findViewById(R.id.btnnext).performClick();
        assertFalse(player(play).isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(play, 0);
    }

    @Test
    public void trackEndStartsTheNextOneTrackAfterTrack() {
        PlayActivity play = play("8");
        play.findViewById(R.id.btnnext).performClick();
        assertPlaying(play, 9);
        // Idling track 9's full 19 000 ms lets it end and starts track 0, whose 10 000 ms then
        // lead to track 1.
        idleFor(length(9));
        assertPlaying(play, 0);
        idleFor(length(0));
        assertPlaying(play, 1);
    }

    @Test
    public void backAndTheHomeItemStopTheMusicAndCloseThePlayer() {
        PlayActivity play = play("2");
        play.onBackPressed();
        assertFalse(player(play).isPlaying());
        assertTrue(play.isFinishing());

        play = play("3");
        shadowOf(play).clickMenuItem(android.R.id.home);
        assertFalse(player(play).isPlaying());
        assertTrue(play.isFinishing());

        // Any way out, here after next and a track end, releases the player, and no seek-bar
        // timer reads it after that; a released player throws on a device, as ASSERT does here.
        ActivityController<PlayActivity> controller = open("9");
        controller.get().findViewById(R.id.btnnext).performClick();
        idleFor(length(0));
        MediaPlayer last = player(controller.get());
        // With ASSERT, any call on this player in an invalid state throws and fails the test.
        shadowOf(last).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        // Idling a further 19 000 ms runs anything still pending, so a seek-bar read of the
        // released player would throw here.
        idleFor(length(9));
    }
}
