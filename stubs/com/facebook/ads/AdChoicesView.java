package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook AdChoices view, empty here; see StandIn. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
