package com.google.android.gms.ads;

/** Stand-in for the AdMob ad request; see StandIn. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
