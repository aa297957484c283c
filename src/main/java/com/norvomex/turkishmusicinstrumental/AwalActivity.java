/*
 * Opening screen that shows a banner ad and waits for a tap on its button before going to
 * MainActivity. onCreate loads the banner, clears textView2, initializes the ads SDK and builds
 * one interstitial through createInterstitial, which calls loadInterstitial. The button calls
 * showInterstitial. That method opens MainActivity once the ad is closed, or opens it straight
 * away when no ad has loaded yet.
 */
package com.norvomex.turkishmusicinstrumental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AwalActivity extends Activity {

    /**
     * The one interstitial in use, set by createInterstitial; showInterstitial reads it, so it
     * must exist before the button can be tapped.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awal);

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        adView.loadAd(adRequest);
        TextView tv = findViewById(R.id.textView2);
        tv.setText("");
        MobileAds.initialize(getApplicationContext(), getString(R.string.id_application));
        // Runs before the button listener is attached, so interstitialAd is never unset when
        // showInterstitial is reached.
        createInterstitial();
        ImageButton ok2 = findViewById(R.id.imageButton2);
        ok2.setOnClickListener(new View.OnClickListener() {
                                   public void onClick(View v) {
                                       showInterstitial();
                                   }
                               }
        );
    }

    /**
     * Builds the interstitial with the ad unit id from resources and starts its first load.
     */
    public void createInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        loadInterstitial();
    }


    /**
     * Requests a fresh ad into the same interstitialAd object; called after each show or failed
     * attempt so a later tap can find one ready.
     */
    public void loadInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
    }

    /**
     * MainActivity is reached on both branches: after the ad closes when one was loaded, otherwise
     * at once.
     */
    public void showInterstitial() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {

                }

                // Closing the ad queues the next load and only then moves on, so the ad is always
                // seen before the list screen.
                public void onAdClosed() {
                    loadInterstitial();
                    Intent inte = new Intent(AwalActivity.this, MainActivity.class);
                    startActivity(inte);
                }
            });
        } else {
            loadInterstitial();
            Intent inte = new Intent(AwalActivity.this, MainActivity.class);

            startActivity(inte);
        }
    }
}
