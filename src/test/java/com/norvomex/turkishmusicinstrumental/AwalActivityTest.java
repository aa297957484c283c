/*
 * Checks under Robolectric that the package's launch intent resolves to AwalActivity and that its
 * button opens MainActivity with and without an ad. InterstitialAd.fillLoads decides whether a
 * load fills an ad. It is turned on only after setup, so the first press finds no ad, opens the
 * list and loads one. The second press shows that ad and opens the list only once the close
 * callback, posted to the main looper, has run.
 */
package com.norvomex.turkishmusicinstrumental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AwalActivityTest {

    @Before
    public void noAds() {
        // The flag is static, so every test resets it here or it would carry over from an earlier
        // test.
        InterstitialAd.fillLoads = false;
    }

    @Test
    public void launcherOpensTheListAtOnceWithoutAdAndAfterTheAdClosesWithOne() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norvomex.turkishmusicinstrumental");
        assertEquals(AwalActivity.class.getName(), launch.getComponent().getClassName());
        AwalActivity awal = Robolectric.buildActivity(AwalActivity.class, launch).setup().get();
        assertEquals("", ((TextView) awal.findViewById(R.id.textView2)).getText().toString());
        ShadowActivity shadow = shadowOf(awal);

        // No ad yet: the list opens at once, and the press asks for the next ad.
        InterstitialAd.fillLoads = true;
        awal.findViewById(R.id.imageButton2).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The ad requested by that press shows now; the list waits until it is closed.
        awal.findViewById(R.id.imageButton2).performClick();
        // show() only posts the close callback, so nothing has started yet.
        assertNull(shadow.getNextStartedActivity());
        // Running the posted onAdClosed is what starts the list here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
