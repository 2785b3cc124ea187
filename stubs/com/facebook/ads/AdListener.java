package com.facebook.ads;

/** Stand-in for the Facebook SDK's ad listener; see StandIn. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
