/*
 * Drives MainActivity under Robolectric with ads not filling at setup, then reads its list adapter
 * row by row and taps rows. A tap must start PlayActivity with the row position as the string
 * extra "pil". It starts at once when no ad is loaded, or after a shown ad's close callback runs
 * on the main looper. Each tap or close that loads again fills an ad once fillLoads is true, so
 * later taps wait.
 */
package com.norvomex.turkishmusicinstrumental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private ListView list;

    @Before
    public void start() {
        // The flag is static and must be reset before the activity's own load runs in setup.
        InterstitialAd.fillLoads = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.listView);
    }

    @Test
    public void listShowsTheTenTitlesInOrderEachWithItsIcon() {
        ListAdapter adapter = list.getAdapter();
        // Ten rows, each checked below against the activity's daftarmusik1 in the same order.
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < 10; i++) {
            // A null convertView forces a freshly inflated row for each position.
            View row = adapter.getView(i, null, list);
            assertEquals(main.daftarmusik1[i], ((TextView) row.findViewById(R.id.judul)).getText().toString());
            ImageView icon = row.findViewById(R.id.ikon);
            // Every row carries the same drawable, ikonlist.
            assertEquals(R.drawable.ikonlist, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappedRowOpensThePlayerWithItsPositionAtOnceOrAfterTheAd() {
        ShadowActivity shadow = shadowOf(main);

        // No ad yet: the player opens at once, and the tap asks for the next ad.
        InterstitialAd.fillLoads = true;
        // No ad was filled at setup, so position 3 opens the player at once, and the load it asks
        // for now fills.
        shadowOf(list).performItemClick(3);
        assertPlayerOpened(shadow.getNextStartedActivity(), "3");

        // The ad requested by that tap shows now; the player waits until it is closed.
        shadowOf(list).performItemClick(7);
        // That filled ad is shown instead, and its close is only posted.
        assertNull(shadow.getNextStartedActivity());
        // Idling runs onAdClosed, which opens the player for position 7 and loads another ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertPlayerOpened(shadow.getNextStartedActivity(), "7");

        // Closing the ad asked for a new one, so the next tap waits again.
        shadowOf(list).performItemClick(0);
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * The position travels as a string, so row 3 arrives as "3".
     */
    private static void assertPlayerOpened(Intent intent, String pil) {
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pil, intent.getStringExtra("pil"));
    }
}
