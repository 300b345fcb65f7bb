/*
 * Loads an AdMob banner into a given AdView and sets its visibility from the load result: it
 * becomes visible once an ad arrives, or is removed from the layout with a short toast when
 * loading fails.
 */
package com.music.assi.audio.AdMob;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {
    /**
     * Used only to show the failure toast.
     */
    Context context;
    public static final int AD_LOAD_INTERVAL = 60;

    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a request with no extra targeting, starts the load, then attaches the listener whose
     * callbacks switch visibility.
     */
    public void showAdmobBanner(final AdView admobBanner) {
        AdRequest adRequest = new AdRequest.Builder().build();

        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admobBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // GONE rather than INVISIBLE, so the failed banner frees its layout space.
                admobBanner.setVisibility(View.GONE);
                Toast.makeText(context, "Banner Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
