package com.facebook.ads;

/** Stand-in for the Facebook SDK's interstitial listener; see StandIn. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
