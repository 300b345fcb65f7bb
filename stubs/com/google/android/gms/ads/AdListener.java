/*
 * Stand-in for the AdMob SDK's AdListener, which no registry here serves: the callbacks an AdView
 * calls when its ad has loaded or has failed to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
