package com.google.android.gms.ads;

/** Stand-in for the AdMob ad size, in dp; see StandIn. */
public class AdSize {
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
