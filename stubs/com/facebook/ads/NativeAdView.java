package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook native ad renderer; see StandIn. */
public class NativeAdView {
    /** The rendered view's height in dp. */
    public enum Type {
        HEIGHT_300(300), HEIGHT_400(400);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    /** An ad has no content here: the view is the type's height in the background colour. */
    public static View render(Context context, NativeAd ad, Type type, NativeAdViewAttributes attributes) {
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        view.setMinimumHeight((int) (type.height * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
