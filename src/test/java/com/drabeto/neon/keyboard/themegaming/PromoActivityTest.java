/*
 * Exercises MainActivity's chain of ad fallbacks, from Facebook to AdMob to MobileCore. Tests flip
 * the two SDKs' static fill switches, set the process importance the activity sees and idle the
 * main looper so queued load answers arrive. Assertions count exact log lines under a tag or
 * compare the static ad fields on PromoActivity before and after a callback. Since fill starts off
 * and is static, each test sets it as needed and the After method turns it off again.
 */
package com.drabeto.neon.keyboard.themegaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PromoActivityTest {

    /**
     * The fill switches are plain static fields and would otherwise carry into later tests of the
     * same run.
     */
    @After
    public void offline() {
        com.facebook.ads.StandIn.fill = false;
        com.google.android.gms.ads.StandIn.fill = false;
    }

    /**
     * setProcesses replaces the whole list, so this app's process is the only one seen, at
     * foreground or cached importance.
     */
    private static MainActivity start(boolean foreground) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // Foreground lets a loaded interstitial be shown; cached stands for the app running in the
        // background.
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Runs the posted load answers; until then no listener has been called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts exact matches only, and ShadowLog keeps every line of the test, so counts add up
     * across all starts and loads made in one test.
     */
    private static int logged(String tag, String message) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void facebookInterstitialShowsOnceLoadedInForegroundOnly() {
        com.facebook.ads.StandIn.fill = true;
        // Both ads fill, but only the foreground start shows its interstitial, each start being a
        // new activity.
        assertFalse(start(false).fbInterstitialShown);
        assertTrue(start(true).fbInterstitialShown);
    }

    @Test
    public void facebookErrorShowsLoadedAdmobInterstitialAndLoadsNext() {
        MainActivity activity = start(true);
        com.google.android.gms.ads.StandIn.fill = true;
        // With AdMob fill on, the idle delivers onAdLoaded so the static interstitial reports
        // itself loaded.
        activity.loadAdmobInterstitial();
        idle();
        com.google.android.gms.ads.InterstitialAd loaded = PromoActivity.interstitial;
        final boolean[] opened = {false};
        // Replacing the listener after loading still lets show be seen, since show calls
        // onAdOpened on whichever listener is set when the ad is loaded.
        loaded.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0] = true;
            }
        });
        activity.loadFBInterstitialAd();
        // The listener is set after loading yet still hears the error, because the answer looks up
        // the ad's listener only when it runs.
        activity.setFBInterstitialListener();
        idle();
        assertTrue(opened[0]);
        // Showing the AdMob ad also replaced the static field with a fresh interstitial.
        assertNotSame(loaded, PromoActivity.interstitial);
    }

    @Test
    public void facebookErrorWaitsForLoadingAdmobInterstitial() {
        com.google.android.gms.ads.StandIn.fill = true;
        // Loaded in the background, it gives a MobileCore interstitial instead.
        start(false);
        // In the background the AdMob ad is not shown and MobileCore is asked once instead.
        assertEquals(1, logged("MobileCore", "showInterstitial APP_START"));
        // Loaded in the foreground, it is shown and the next one is loaded.
        start(true);
        // Still 1: the foreground start showed AdMob and added no MobileCore call, while the load
        // count of 3 covers both starts.
        assertEquals(1, logged("MobileCore", "showInterstitial APP_START"));
        assertEquals(3, logged("test", "loadAdmobInterstitial()"));
    }

    @Test
    public void dismissedOrClickedFacebookInterstitialLoadsNext() {
        com.facebook.ads.StandIn.fill = true;
        start(true);
        InterstitialAd shown = PromoActivity.fbInterstitialAd;
        // The listener is a private field of the ad, so it is read by reflection to call it
        // directly.
        InterstitialAdListener listener = ReflectionHelpers.getField(shown, "listener");
        listener.onInterstitialDismissed(shown);
        InterstitialAd next = PromoActivity.fbInterstitialAd;
        // Dismissal swaps in a new static ad; a click then swaps it again.
        assertNotSame(shown, next);
        listener.onAdClicked(shown);
        assertNotSame(next, PromoActivity.fbInterstitialAd);
    }

    @Test
    public void admobListenersFallBackToMobileCoreAsTheySay() {
        MainActivity activity = start(true);
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListener(false);
        idle();
        // With fill off every load fails: the false listener leaves MobileCore alone, then the
        // true one and the default-ad one each add a call, giving 0, 1, 2.
        assertEquals(0, logged("MobileCore", "showInterstitial APP_START"));
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListener(true);
        idle();
        assertEquals(1, logged("MobileCore", "showInterstitial APP_START"));
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListenerWithDefaultAd();
        idle();
        assertEquals(2, logged("MobileCore", "showInterstitial APP_START"));
        // Loaded in the foreground: shown, and its opening asks MobileCore too.
        com.google.android.gms.ads.StandIn.fill = true;
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListenerWithDefaultAd();
        idle();
        // Now the load succeeds, and the ad's opening adds the third call.
        assertEquals(3, logged("MobileCore", "showInterstitial APP_START"));
    }

    @Test
    public void nativeAdLoadedIsRenderedWithLabelAndAdChoices() {
        com.facebook.ads.StandIn.fill = true;
        MainActivity activity = start(true);
        activity.nativeAdContainer = new RelativeLayout(activity);
        activity.createAndLoadNativeAd();
        idle();
        ViewGroup container = activity.nativeAdContainer;
        // The rendered ad at index 0 is expected with id 201, then the Sponsored label, then the
        // AdChoices view.
        assertEquals(201, container.getChildAt(0).getId());
        assertEquals("Sponsored", ((Button) container.getChildAt(1)).getText().toString());
        assertTrue(container.getChildAt(2) instanceof AdChoicesView);

        RelativeLayout other = new RelativeLayout(activity);
        other.addView(new TextView(activity));
        activity.reloadAdContainer(other, new NativeAdViewAttributes(), NativeAdView.Type.HEIGHT_400);
        // The container's old TextView is gone: reloading clears it first, leaving two children,
        // not three.
        assertEquals(2, other.getChildCount());
        assertEquals(1010, other.getChildAt(0).getId());
        assertEquals("Sponsored", ((TextView) other.getChildAt(1)).getText().toString());
    }

    @Test
    public void nativeAdErrorFallsBackToAdmobBanner() {
        MainActivity activity = start(true);
        RelativeLayout container = new RelativeLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        activity.nativeAdContainer = container;
        activity.createAndLoadNativeAd();
        idle();
        assertEquals(R.id.adViewbanner, container.getChildAt(0).getId());
        // A failed native load puts an AdMob banner of 320x100 at the front of the container; its
        // unit id is logged as null.
        assertEquals(1, logged("AdMob", "banner load null [320x100]"));
    }

    @Test
    public void admobBannerHelpersAddAndLoadBanners() {
        MainActivity activity = start(true);
        RelativeLayout parent = new RelativeLayout(activity);
        activity.loadAdmobBanner(parent, new AdSize(320, 50));
        assertEquals(1, logged("AdMob", "banner load YOUR_ADMOB_BANNER_ID [320x50]"));
        // The banner that onCreate's fallback loaded is loaded again by id; a missing id loads nothing.
        activity.loadAdmobBanner(R.id.adViewbanner);
        activity.loadAdmobBanner(R.id.ok);
        assertEquals(2, logged("AdMob", "banner load null null"));
        PublisherAdView sized = activity.loadPublisherAdMobBanner(parent, "unit", 300, 250);
        PublisherAdView loose = activity.loadPublisherAdMobBanner("unit", new AdSize(468, 60));
        activity.loadPublisherAdMobBanner(parent, "unit", new AdSize(728, 90));
        // Three children: the first helper's banner, the sized one and the last one; the loose
        // banner is built without a parent.
        assertEquals(3, parent.getChildCount());
        // The width-and-height helper stretches its banner across the parent.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, sized.getLayoutParams().width);
        assertNull(loose.getParent());
        assertEquals(1, logged("AdMob", "banner load unit [300x250]"));
        assertEquals(1, logged("AdMob", "banner load unit [468x60]"));
        assertEquals(1, logged("AdMob", "banner load unit [728x90]"));
    }

    @Test
    public void houseAdsGetTheirViewAndType() {
        MainActivity activity = start(true);
        // Setup has already placed an icon ad into the view named iconad and set MobileCore up for
        // interstitials.
        assertEquals(1, logged("IconAd", "icon ad into iconad"));
        assertEquals(1, logged("MobileCore", "init [INTERSTITIAL]"));
        activity.loadInHouseFullscreen("interstitial");
        // The ad type string is passed through unchanged.
        assertEquals(1, logged("FullscreenAd", "fullscreen ad of type interstitial"));
    }
}
