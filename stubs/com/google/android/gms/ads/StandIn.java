package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is not served: no network and no ad
 * content. Offline every load ends in no fill; a test may set fill to make its loads fill.
 */
public final class StandIn {
    public static boolean fill;

    /** The error code that a load reports for no fill. */
    static final int NO_FILL = 3;
}
