package com.facebook.ads;

/**
 * Stand-in for the Facebook SDK's native ad colours; see StandIn. The rendered stand-in has no
 * text or button, so only its background colour is kept.
 */
public class NativeAdViewAttributes {
    int backgroundColor;

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTitleTextColor(int color) {
    }

    public void setDescriptionTextColor(int color) {
    }

    public void setButtonBorderColor(int color) {
    }

    public void setButtonTextColor(int color) {
    }

    public void setButtonColor(int color) {
    }
}
