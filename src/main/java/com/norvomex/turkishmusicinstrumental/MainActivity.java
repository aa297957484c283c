/*
 * List screen of ten tracks that sends the tapped row to PlayActivity. onCreate loads a banner,
 * builds the interstitial through createInterstitial and fills the ListView from the paired arrays
 * icon1 and daftarmusik1 via CostumeListAdapter. A row tap passes its position to
 * showInterstitial, which starts PlayActivity with the position as the string extra "pil". The
 * start happens after the ad closes, or at once when no ad is loaded.
 */
package com.norvomex.turkishmusicinstrumental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    private InterstitialAd interstitial;
    int count = 0;

    private ListView lvItem;
    private AdView mAdView;
    private InterstitialAd interstitialAd;
    /**
     * One icon per title, same order and same count (ten) as daftarmusik1, since the adapter
     * receives both arrays together.
     */
    int[] icon1 = {R.drawable.ikonlist, R.drawable.ikonlist, R.drawable.ikonlist, R.drawable.ikonlist, R.drawable.ikonlist, R.drawable.ikonlist, R.drawable.ikonlist,R.drawable.ikonlist, R.drawable.ikonlist, R.drawable.ikonlist};

    /**
     * Row order is the track index: position 0 is sent as "0", and PlayActivity holds the same ten
     * titles and picks its audio at that same index.
     */
    String[] daftarmusik1 = {"1. Sufi Healing MusicRelaxation", "2. Love in Damascus","3. Most Beautiful Turkish Music", "4. Kitap Orkuken", "5. Eklemedir Koca Konak",  "6. Husnu Senlendirici Istanbul","7. Ney Istanbulda Sabah Morning in Star","8. Gel Gr Beni Ak Neyledi",  "9. Osmanl Musikisi Hasret","10. Ruhumun Sesi Ney Sesi"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        adView.loadAd(adRequest);

        MobileAds.initialize(getApplicationContext(), getString(R.string.id_application));
        // Done before the list gets its click listener, so interstitialAd exists whenever a row
        // can be tapped.
        createInterstitial();
        lvItem = findViewById(R.id.listView);
        CostumeListAdapter adapter = new CostumeListAdapter(this, daftarmusik1, icon1);
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list position, 0 to 9 here, is the only data carried to the player screen.
                showInterstitial(position);
            }
    });
    }
    /**
     * Shows the ad without attaching a listener or opening another screen.
     */
    public void displayInterstitial() {
        // Show the interstitial ad only when it's loaded.
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    public void createInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        loadInterstitial();
    }


    /**
     * Reloads into the existing interstitialAd so the next row tap can find an ad ready.
     */
    public void loadInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
    }

    /**
     * ii is final so the anonymous listener can still read the tapped position when the ad closes
     * later.
     */
    public void showInterstitial(final int ii) {
        if (interstitialAd.isLoaded()) {

            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {

                }

                public void onAdClosed() {
                    loadInterstitial();
                    Intent inte = new Intent(MainActivity.this, PlayActivity.class);
                    // Sent as text because PlayActivity matches "pil" against the strings "0" to
                    // "9"; for example, tapping the third row sends "2".
                    inte.putExtra("pil", Integer.toString(ii));
                    startActivity(inte);
                }
            });
        } else {
            loadInterstitial();
            Intent inte = new Intent(MainActivity.this, PlayActivity.class);
            inte.putExtra("pil", Integer.toString(ii));
            startActivity(inte);
        }
    }

}
