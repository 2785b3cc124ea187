package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/** Stand-in for the MobileCore ad SDK, which is not served: it shows nothing and logs what it is asked. */
public class MobileCore {
    public enum AD_UNITS { INTERSTITIAL }

    public enum AD_UNIT_TRIGGER { APP_START }

    public enum LOG_TYPE { PRODUCTION }

    public static void init(Context context, String id, LOG_TYPE logType, AD_UNITS... adUnits) {
        Log.d("MobileCore", "init " + Arrays.toString(adUnits));
    }

    public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, Object callback) {
        Log.d("MobileCore", "showInterstitial " + trigger);
    }
}
