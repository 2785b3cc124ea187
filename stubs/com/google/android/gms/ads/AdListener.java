package com.google.android.gms.ads;

/** Stand-in for the AdMob ad listener; see StandIn. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
