package com.homesdk.interstitial;

import android.content.Context;
import android.util.Log;

/** Stand-in for the house fullscreen ad SDK, which is not served: it shows nothing and logs what it is asked. */
public class FullscreenAd {
    public FullscreenAd(Context context, String publisherId, String adType) {
        Log.d("FullscreenAd", "fullscreen ad of type " + adType);
    }
}
