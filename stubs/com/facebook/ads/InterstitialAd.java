package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook interstitial: nothing is drawn; see StandIn. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        StandIn.answer(this, () -> listener, () -> loaded = true);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** A destroyed ad answers no more. */
    public void destroy() {
        listener = null;
    }

    public void show() {
        if (loaded && listener != null) listener.onInterstitialDisplayed(this);
    }
}
