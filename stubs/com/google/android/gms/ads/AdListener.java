// Stand-in for the ad service's listener: the callbacks the activities override.
package com.google.android.gms.ads;

/**
 * The real listener also offers onAdFailedToLoad and onAdOpened.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
