package com.google.android.gms.ads;

/** Stand-in for the AdMob banner view, which the app only names in a field; see StandIn. */
public class AdView {
}
