package com.homesdk.iconad;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

/** Stand-in for the house icon ad SDK, which is not served: it shows nothing and logs what it is asked. */
public class IconAd {
    public IconAd(Context context, String publisherId, ImageView view) {
        Log.d("IconAd", "icon ad into " + view.getResources().getResourceEntryName(view.getId()));
    }
}
