// Stand-in for the ad service's full-screen ad. There is no ad network here, so a load fills
// nothing and isLoaded() stays false, unless a test sets fillLoads. A shown ad closes at once:
// show() returns, and the onAdClosed of the listener set by then runs on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** Set by tests only: the loads that follow fill an ad. */
    public static boolean fillLoads;

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the real ad refuses loadAd until an ad unit id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Fills at once and never calls onAdLoaded, unlike the real ad, which loads asynchronously
        // and then notifies.
        loaded = fillLoads;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
