package com.facebook.ads;

/** Stand-in for the Facebook SDK's banner sizes, with their heights in dp; see StandIn. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
