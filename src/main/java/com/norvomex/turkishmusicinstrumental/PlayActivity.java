/*
 * Player screen for ten bundled audio tracks, with a seek bar, play/pause, next and previous
 * buttons, a banner ad and interstitials. onCreate reads the "pil" extra, and pilihlagu turns it
 * into the index cur and a new MediaPlayer in mp. The screen then starts playback and drives the
 * seek bar with a CountDownTimer. Each track change releases mp, moves cur with wrap-around and
 * calls pilihlagu again. It re-attaches the completion listener so play keeps running, and on even
 * indices it passes playback through showInterstitial, which starts mp. onBackPressed stops the
 * music, and onDestroy cancels the timer before releasing the player.
 */
package com.norvomex.turkishmusicinstrumental;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PlayActivity extends Activity {
    /**
     * Same titles in the same order as the list screen; cur indexes this array and relaxing
     * together, so both must keep ten entries in step.
     */
    String[] daftarmusik1 = {"1. Sufi Healing MusicRelaxation", "2. Love in Damascus","3. Most Beautiful Turkish Music", "4. Kitap Orkuken", "5. Eklemedir Koca Konak",  "6. Husnu Senlendirici Istanbul","7. Ney Istanbulda Sabah Morning in Star","8. Gel Gr Beni Ak Neyledi",  "9. Osmanl Musikisi Hasret","10. Ruhumun Sesi Ney Sesi"};
    /**
     * Raw audio resources, one per title; pilihlagu creates the player from relaxing[cur].
     */
    int[] relaxing = {R.raw.n1healing_sufi_musicrelaxation, R.raw.n2love_in_damascus, R.raw.n3most_beautiful_turkish_music, R.raw.n4kitaporkuken, R.raw.n5eklemedir_koca_konak, R.raw.n6husnu_senlendirici_istanbul, R.raw.n7ney_istanbulda_sabah_morning_in_istanbul, R.raw.n8gel_gr_beni_ak_neyledi, R.raw.n9osmanl_musikisi_hasret, R.raw.n10ruhumun_sesi_ney_sesi};

    /**
     * Replaced on every track change; the old player is reset and released first, then pilihlagu
     * assigns a new one.
     */
    private MediaPlayer mp;
    /**
     * Polls the player position every 250 ms for the seek bar; it is cancelled and rebuilt when a
     * track finishes, and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Index 0 to 9 of the current track; next and previous wrap it around the ten entries.
     */
    int cur;
    ImageView imageView;

    private InterstitialAd interstitialAd;
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceStated)
    {
        super.onCreate(savedInstanceStated);
        setContentView(R.layout.activity_play);

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        adView.loadAd(adRequest);
        imageView = findViewById(R.id.gambar);
        final Intent i = getIntent();
        final TextView teks = findViewById(R.id.textView);

        String pilihan = i.getStringExtra("pil");
        // Sets both cur and mp, so the title lookup and mp.start below depend on this call running
        // first.
        pilihlagu(pilihan);
        teks.setText(daftarmusik1[cur]);
        mp.start();
        final SeekBar progress = findViewById(R.id.seekBar);
        // The seek bar range is the track length in milliseconds, which matches getCurrentPosition
        // used in onTick.
        progress.setMax(mp.getDuration());
        // Runs for the track's duration and updates the bar every 250 ms; onFinish does nothing.
        timer = new CountDownTimer(mp.getDuration(), 250) {

            public void onTick(long millisUntilFinished) {
                progress.setProgress(mp.getCurrentPosition());

            }
            public void onFinish() {
            }
        }.start();
        createInterstitial();
        final ImageButton btne = findViewById(R.id.btnnext);
        final ImageButton btpr = findViewById(R.id.btnprev);
        final ImageButton btpl = findViewById(R.id.btnplay);

        // Every new player that pilihlagu makes gets this listener too, so play goes on track
        // after track.
        final MediaPlayer.OnCompletionListener lanjut = new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp1)
            {
                mp.reset();
                mp.release();

                // Wraps forward: after track 9 comes track 0; otherwise 4 becomes 5.
                if (cur==9)
                    cur=0;
                else
                    cur=cur+1;
                pilihlagu(Integer.toString(cur));
                // this is the listener itself, handed to the newly created player so the next
                // completion repeats this step.
                mp.setOnCompletionListener(this);
                teks.setText(daftarmusik1[cur]);
                // Even indices (0, 2, 4, 6, 8) go through showInterstitial, which starts mp itself
                // after the ad or at once; odd ones start here. Finishing index 1 leads to index
                // 2, so an ad is tried.
                if(cur%2==0){
                    showInterstitial();
                }else mp.start();
                btpl.setBackgroundResource(R.drawable.btpause);
                // Resized to the new track's length before the new timer starts filling it.
                progress.setMax(mp.getDuration());
                // A new timer for the new track, in place of the last one.
                timer.cancel();
                timer = new CountDownTimer(mp.getDuration(), 250) {

                    public void onTick(long millisUntilFinished) {
                        progress.setProgress(mp.getCurrentPosition());
                    }

                    public void onFinish() {
                    }
                }.start();
            }
        };
        mp.setOnCompletionListener(lanjut);

        // Playback was started above, so the button opens showing the pause image.
        btpl.setBackgroundResource(R.drawable.btpause);
        btpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between pause and play on the current player and swaps the button image
                // to show the other action.
                if (mp.isPlaying()) {
                    mp.pause();
                    btpl.setBackgroundResource(R.drawable.btplay);

                } else {
                    mp.start();
                    btpl.setBackgroundResource(R.drawable.btpause);

                }
            }
        });

        btne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old player is released before pilihlagu replaces mp, so only one player
                // holds the audio at a time.
                mp.reset();
                mp.release();

                if (cur==9)
                    cur=0;
                else
                    cur=cur+1;
                pilihlagu(Integer.toString(cur));
                // Each new player starts with no listener, so lanjut is attached again to keep
                // play going after this track.
                mp.setOnCompletionListener(lanjut);
                teks.setText(daftarmusik1[cur]);
                if(cur%2==0){
                    showInterstitial();
                }else mp.start();
                btpl.setBackgroundResource(R.drawable.btpause);
                progress.setMax(mp.getDuration());
            }
        });

        btpr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.reset();
                mp.release();
                // Wraps backward: before track 0 comes track 9; otherwise 3 becomes 2.
                if(cur==0) cur=9;
                else cur = cur - 1;
                pilihlagu(Integer.toString(cur));
                mp.setOnCompletionListener(lanjut);
                teks.setText(daftarmusik1[cur]);
                if(cur%2==0){
                    showInterstitial();
                }else mp.start();
                btpl.setBackgroundResource(R.drawable.btpause);
                progress.setMax(mp.getDuration());
            }
        });

    }

    /**
     * The home item runs the same path as the back key, so the music stops there too.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        // Returns true for every item, the home item and any other.
        return true;
    }



    @Override
    public void onBackPressed() {
        // Stops the music at once; onDestroy releases the player when the screen has closed.
        mp.stop();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The seek-bar timer reads mp, so it stops before the player is released.
        timer.cancel();
        mp.release();
        super.onDestroy();
    }


    /**
     * Turns the string "0" to "9" into cur with the same number and creates a player for
     * relaxing[cur]; for "7", cur becomes 7 and the eighth resource is loaded. Any other string
     * changes neither cur nor mp.
     */
    public void pilihlagu(String pl) {
        if(pl.equals("0")) {
            cur=0;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if(pl.equals("1")) {
            cur=1;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if(pl.equals("2")) {
            cur=2;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if (pl.equals("3")){
            cur=3;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if(pl.equals("4")){
            cur=4;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if(pl.equals("5")){
            cur=5;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if (pl.equals("6")){
            cur=6;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if (pl.equals("7")){
            cur=7;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }else if (pl.equals("8")){
            cur=8;
            mp = MediaPlayer.create(this, relaxing[cur]);
        } else if (pl.equals("9")){
            cur=9;
            mp = MediaPlayer.create(this, relaxing[cur]);
        }
    }
    /**
     * Builds the interstitial with the resource ad unit id and starts loading it; onCreate calls
     * it before any track change can reach showInterstitial.
     */
    public void createInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        loadInterstitial();
    }


    public void loadInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
    }

    /**
     * Both branches start mp: at once when no ad is loaded, or only after the loaded ad is closed,
     * so the music stays silent while the ad is on screen.
     */
    public void showInterstitial() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {

                }

                // Queues the next ad before playback resumes so a later even-indexed track can
                // show one.
                public void onAdClosed() {
                    loadInterstitial();
                    mp.start();
                }
            });
        } else {
            loadInterstitial();
            mp.start();
        }
    }

}
