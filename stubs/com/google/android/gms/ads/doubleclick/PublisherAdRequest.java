package com.google.android.gms.ads.doubleclick;

/** Stand-in for the AdMob publisher ad request; see com.google.android.gms.ads.StandIn. */
public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
