package com.facebook.ads;

/** Stand-in for the Facebook SDK's native ad colours; see StandIn. */
public class NativeAdViewAttributes {
    int backgroundColor, titleTextColor, descriptionTextColor, buttonBorderColor, buttonTextColor, buttonColor;

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setDescriptionTextColor(int color) {
        descriptionTextColor = color;
    }

    public void setButtonBorderColor(int color) {
        buttonBorderColor = color;
    }

    public void setButtonTextColor(int color) {
        buttonTextColor = color;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
    }
}
