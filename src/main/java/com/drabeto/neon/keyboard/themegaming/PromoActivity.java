/*
 * Serves as a base activity that wires several ad libraries into any screen extending it: banner
 * helpers build or look up Google PublisherAdView instances and request ads, and interstitial
 * helpers manage one static Google interstitial and one static Facebook interstitial shared by
 * every instance. Loading and listening are separate steps: loadAdmobInterstitial or
 * loadFBInterstitialAd creates a fresh instance, and a set…Listener method must follow to decide
 * what happens on load or failure. The listeners share the static isLoadingInterstitial flag and
 * the process check in isAppOnForeground to choose between showing the Google ad, falling back to
 * a MobileCore interstitial, or doing nothing. A Facebook native ad is rendered into
 * nativeAdContainer with a Sponsored label, and on error the container gets an inflated Google
 * banner instead.
 */
package com.drabeto.neon.keyboard.themegaming;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.homesdk.iconad.IconAd;
import com.homesdk.interstitial.FullscreenAd;
import com.ironsource.mobilcore.MobileCore;

import java.util.List;

public class PromoActivity extends FragmentActivity
{
    public static final String MOBILECORE_ID = "YOUR_MOBILECORE_ID";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    /**
     * The image banner reuses the text banner's ad unit, so both request from the same id.
     */
    public static final String ADMOB_BANNER_IMAGE_ID = ADMOB_BANNER_ID;
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String MOBAD_PUBLISHER_ID = "YOUR_PUBLISHER_ID";
    public static final String FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_ID";
    public static final String FB_NATIVEAD_ID = "YOUR_FB_NATIVEAD_ID";
    public static final String FB_BANNERAD_ID = "YOUR_FB_BANNERAD_ID";
    /**
     * Set to true when the Facebook interstitial is shown from its listener; nothing in this class
     * sets it back to false.
     */
    protected boolean fbInterstitialShown;

    /**
     * Static, so it reflects whichever instance last ran onResume or onPause, not necessarily this
     * one.
     */
    protected static boolean isVisible = false;


    /**
     * Both interstitials are static and shared across activities; each load call replaces the
     * instance (a Facebook one is destroyed first), and the replacement starts with no listener.
     */
    public static InterstitialAd fbInterstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Set by loadAdmobInterstitial and cleared when the Google listener reports loaded, failed or
     * opened; the Facebook error handler reads it to decide whether to wait for the Google ad.
     */
    protected static boolean isLoadingInterstitial;
    FullscreenAd fullscreenAd;
    AdView adView;
    /**
     * Becomes true in onDestroy and stays true for this instance.
     */
    boolean isDestroyed;

    public com.facebook.ads.AdView fbAdView;

    NativeAd nativeAd;
    /**
     * Must be assigned before createAndLoadNativeAd or the no-argument reloadAdContainer runs,
     * since both call methods on it.
     */
    ViewGroup nativeAdContainer;

    /**
     * Together with adViewAttributes, this sets the layout used by the no-argument
     * reloadAdContainer.
     */
    public NativeAdView.Type viewType  = NativeAdView.Type.HEIGHT_300;
    public NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes();

    int themeColor = Color.parseColor("#0080FF");
    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }


    /**
     * Base Google interstitial listener: every subclass below calls super first, so the flag is
     * always cleared and a loaded ad is shown or replaced by a MobileCore interstitial.
     */
    class AdInterstitialListener extends com.google.android.gms.ads.AdListener
    {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.d("check","onAdLoaded show " + isVisible);

            if(!isVisible)
            {
                Toast.makeText(PromoActivity.this,"Not in Foreground",Toast.LENGTH_LONG).show();
                Log.d("check","activity not in foreground");
            }
            // isVisible only logs and toasts; the show decision depends on the process importance below.
            boolean inForeground = isAppOnForeground(PromoActivity.this);

            Log.d("check","App in foreground " + inForeground);

            isLoadingInterstitial = false;
            // Reads the static field rather than the ad that fired the callback, so it checks
            // whichever instance loadAdmobInterstitial created last, and shows it only when the
            // process itself has foreground importance.
            if(interstitial.isLoaded() && isAppOnForeground(PromoActivity.this))
            {
                interstitial.show();
                // A shown interstitial is not reused, so the next one is requested at once; that
                // new instance carries no listener until a set…Listener method runs again.
                loadAdmobInterstitial();
            }
            else
            {
                // Reached when the ad is not loaded or the process is not foreground; the
                // MobileCore ad uses the APP_START trigger and no callback.
                MobileCore.showInterstitial(PromoActivity.this, MobileCore.AD_UNIT_TRIGGER.APP_START,null);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            isLoadingInterstitial = false;
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            isLoadingInterstitial = false;
        }
    }

    /**
     * Builds a banner for ADMOB_BANNER_ID at the given size, requests an ad and appends it to
     * parent with the parent's default layout params.
     */
    public void loadAdmobBanner(ViewGroup parent,AdSize adsize)
    {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        adView.setAdSizes(adsize);
        if(adView!=null)
        {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }
        parent.addView(adView);
    }


    /**
     * Returns true only when a running process whose name equals the package name has
     * IMPORTANCE_FOREGROUND; a null list, a process at IMPORTANCE_VISIBLE, or a secondary process
     * named with a ":" suffix all give false.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Uses the PublisherAdView with id adViewbanner in the current view tree, so its ad unit id
     * comes from that view; the native-ad error path calls this with 320 by 100.
     */
    public void loadAdmobBanner(int width,int height)
    {
        AdSize customAdSize = new AdSize(width,height);
        PublisherAdView adView = (PublisherAdView) findViewById(R.id.adViewbanner);
        adView.setAdSizes(customAdSize);
        if(adView!=null)
        {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }

    }

    /**
     * Requests an ad into an existing view; a null view does nothing.
     */
    public void loadAdmobBanner(PublisherAdView adView)
    {
        if(adView!=null)
        {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }

    }

    /**
     * Looks the view up by id, so an id not present in the current tree yields null and nothing is
     * requested.
     */
    public void loadAdmobBanner(int admobid)
    {
        PublisherAdView adView = (PublisherAdView) findViewById(admobid);
        if(adView!=null)
        {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }

    }


    /**
     * Builds a banner for the given ad unit at width by height, requests an ad, and adds it to
     * parent, filling the width and wrapping the height, before returning it.
     */
    public PublisherAdView loadPublisherAdMobBanner(ViewGroup parent,String adID,int width,int height)
    {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(adID);
        AdSize customAdSize = new AdSize(width,height);
        adView.setAdSizes(customAdSize);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        parent.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        return adView;
    }


    /**
     * The returned view is not attached to any parent; the caller must add it to see the ad.
     */
    public PublisherAdView loadPublisherAdMobBanner(String adID,AdSize adSize)
    {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(adID);
        adView.setAdSizes(adSize);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);


        return adView;
    }

    /**
     * Same as the width and height overload, but with a ready AdSize.
     */
    public PublisherAdView loadPublisherAdMobBanner(ViewGroup parent,String adID,AdSize adSize)
    {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(adID);
        adView.setAdSizes(adSize);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        parent.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        return adView;
    }

    /**
     * Only constructs the FullscreenAd with MOBAD_PUBLISHER_ID and the given type and keeps it in
     * fullscreenAd; no further call is made on it here.
     */
    public void loadInHouseFullscreen(String adtype)
    {
        //Creat instance of ad object
        fullscreenAd = new FullscreenAd(this, MOBAD_PUBLISHER_ID,adtype);
    }


    /**
     * The IconAd is bound to the ImageView found by id and no reference to it is kept in this
     * class.
     */
    public void loadIconad(int imageviewid)
    {
        IconAd iconAd = new IconAd(this, MOBAD_PUBLISHER_ID, (ImageView) findViewById(imageviewid));
    }

    /**
     * Must run before any set…Listener method, because those call interstitial directly and would
     * fail on a null field.
     */
    public void loadAdmobInterstitial()
    {
        Log.d("test","loadAdmobInterstitial()");
        interstitial = new com.google.android.gms.ads.InterstitialAd(this);

        interstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        isLoadingInterstitial = true;
    }


    /**
     * With this listener a MobileCore interstitial appears when the Google ad fails, when it
     * opens, and, through the base onAdLoaded, when it loads while the app is not foreground.
     */
    public void setAdmobInterstitialListenerWithDefaultAd()
    {
        Log.d("test","setAdmobInterstitialListenerWithDefaultAd");
        interstitial.setAdListener(
                new AdInterstitialListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        MobileCore.showInterstitial(PromoActivity.this, MobileCore.AD_UNIT_TRIGGER.APP_START,null);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        MobileCore.showInterstitial(PromoActivity.this, MobileCore.AD_UNIT_TRIGGER.APP_START,null);
                    }
                }
        );
    }

    /**
     * Only a banner stored in fbAdView and the current Facebook interstitial are destroyed here, so
     * callers of loadFBBannerAd must keep its result in that field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;

        if(fbAdView!=null)
        {
            fbAdView.destroy();
        }
        if(fbInterstitialAd!=null)
        {
            fbInterstitialAd.destroy();
        }
    }

    /**
     * When showAdOnFail is false a failed load shows nothing; opening the Google ad never adds a
     * MobileCore ad here.
     */
    public void setAdmobInterstitialListener(final boolean showAdOnFail)
    {
        Log.d("test","setAdmobInterstitialListener()");
        interstitial.setAdListener(
                new AdInterstitialListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (showAdOnFail)
                            MobileCore.showInterstitial(PromoActivity.this, MobileCore.AD_UNIT_TRIGGER.APP_START, null);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                }
        );
    }

    /**
     * Adds no behaviour beyond the base listener, so failure shows nothing and load still shows
     * the Google ad or the MobileCore fallback.
     */
    public void setAdmobInterstitialListener()
    {
        Log.d("test","setAdmobInterstitialListener()");
        interstitial.setAdListener(
                new AdInterstitialListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                }
        );
    }
    /**
     * Starts MobileCore with MOBILECORE_ID, production logging and the given ad units.
     */
    public void initMobileCore(MobileCore.AD_UNITS adunit)
    {
        MobileCore.init(this, MOBILECORE_ID, MobileCore.LOG_TYPE.PRODUCTION, adunit);
    }

    /**
     * Creates a 50dp-high Facebook banner, starts loading, and appends it to the container with
     * the container's default layout params.
     */
    protected com.facebook.ads.AdView loadFBBannerAd(ViewGroup adContainer) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, FB_BANNERAD_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Initiate a request to load an ad.
        adView.loadAd();
        adContainer.addView(adView);
        return adView;
    }

    /**
     * Replaces nativeAd with a new request; an earlier instance may still call back, which the
     * identity check in onAdLoaded filters out.
     */
    protected void createAndLoadNativeAd()
    {
        nativeAd = new NativeAd(this,FB_NATIVEAD_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if( nativeAdContainer!=null)
                    nativeAdContainer.removeAllViews();
                LayoutInflater inflater = getLayoutInflater();
                // The inflated banner layout replaces the native ad, and loadAdmobBanner(320,100)
                // then finds adViewbanner in the activity, so that id must be reachable once this
                // layout is added.
                View admobBanner = inflater.inflate(R.layout.admobview, null);
                nativeAdContainer.addView(admobBanner);

                // Every branch requests the same 320 by 100 size, so the chosen view type does not
                // change the fallback banner.
                switch(viewType)
                {
                    case HEIGHT_300:
                    case HEIGHT_400:
                    {
                        loadAdmobBanner(320,100);
                        break;
                    }

                    default:
                    {
                        loadAdmobBanner(320,100);
                    }

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from a native ad that is no longer the current one, so a stale
                // load cannot re-render the container.
                if (nativeAd != null && nativeAd == ad) {
                    reloadAdContainer();

                }
            }

            @Override
            public void onAdClicked(Ad ad) {


            }
        });
        nativeAd.loadAd();
    }

    /**
     * Does nothing unless the current native ad has finished loading; otherwise it clears the
     * container and rebuilds it with the ad, a Sponsored label and an AdChoices view.
     */
    void reloadAdContainer() {
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            nativeAdContainer.removeAllViews();

            adViewAttributes.setBackgroundColor(Color.parseColor("#E0F8F7"));
            adViewAttributes.setTitleTextColor(themeColor);
            adViewAttributes.setDescriptionTextColor(themeColor);
            adViewAttributes.setButtonBorderColor(Color.parseColor("#38a683"));
            adViewAttributes.setButtonTextColor(Color.WHITE);
            adViewAttributes.setButtonColor(themeColor);

            View adView = NativeAdView.render(this, nativeAd, viewType, adViewAttributes);

            AdChoicesView adChoicesView = new AdChoicesView(PromoActivity.this, nativeAd, true);

            nativeAdContainer.addView(adView);

            //dynamically add our ads label. Could also be defined in layout XML file

            adView.setId(201);

            Button tv = new Button(PromoActivity.this);
            // Converts 2dp to pixels and truncates; at density 3.0 this gives 6 pixels, at 1.5 it
            // gives 3.
            int padding = (int)(getResources().getDisplayMetrics().density*2);
            tv.setPadding(padding, 0, padding, 0);
            tv.setText("Sponsored");
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setClickable(false);
            tv.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Aligns the label's bottom with the ad view, which got id 201 just above; this and
            // every RelativeLayout rule here take effect only when nativeAdContainer is a
            // RelativeLayout.
            layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, 201);
            layoutParams1.setMargins(padding, padding, padding, padding);
            tv.setLayoutParams(layoutParams1);
            nativeAdContainer.addView(tv);
            // Added with no rules, so in a RelativeLayout this view sits at the top-left corner
            // over the ad.
            AdChoicesView adchoiceView  = new AdChoicesView(this, nativeAd, true);
            RelativeLayout.LayoutParams adchoiceparam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adchoiceView.setLayoutParams(adchoiceparam);
            nativeAdContainer.addView(adchoiceView);

            nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Works on the container passed in, which shadows the field, so nativeAdContainer is left
     * untouched; the ad goes in at index 0 so later children are drawn above it.
     */
    protected  void reloadAdContainer(ViewGroup nativeAdContainer,NativeAdViewAttributes adViewAttributes,NativeAdView.Type viewType) {
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            nativeAdContainer.removeAllViews();


            View adView = NativeAdView.render(this, nativeAd,viewType,adViewAttributes);

            adView.setId(1010);

            nativeAdContainer.addView(adView,0);

            nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);

            //dynamically add our ads label. Could also be defined in layout XML file
            TextView tv = new TextView(PromoActivity.this);
            // Here the padding is 3dp; at density 2.0 this gives 6 pixels.
            int padding = (int)(getResources().getDisplayMetrics().density*3);
            tv.setPadding(padding,0,padding,0);
            tv.setText("Sponsored");
            tv.setTextColor(Color.GRAY);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            nativeAdContainer.addView(tv);
        }
    }



    /**
     * The listener is not carried over to the new instance, so the ad still loads but nothing
     * shows it unless setFBInterstitialListener is called again.
     */
    public void loadFBInterstitialAd()
    {
        // The previous instance is destroyed before the static field is overwritten, since after
        // that nothing here references it.
        if(fbInterstitialAd!=null)
            fbInterstitialAd.destroy();
        fbInterstitialAd = new InterstitialAd(this, FB_INTERSTITIAL_ID);
        fbInterstitialAd.loadAd();
    }

    /**
     * Attaches to the instance currently in fbInterstitialAd, so it must follow
     * loadFBInterstitialAd and be repeated after each new load.
     */
    public void setFBInterstitialListener()
    {
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // A Facebook failure falls back to the Google interstitial: show it if ready, wait
                // for it if still loading, otherwise do nothing.
                if (interstitial != null) {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        loadAdmobInterstitial();
                    }
                    else if(isLoadingInterstitial) {

                        // Replaces any listener already on the Google ad, so a
                        // MobileCore-on-failure listener set earlier is dropped; the base
                        // onAdLoaded still shows the ad when it arrives.
                        setAdmobInterstitialListener();

                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // When the app is not foreground the loaded ad is left unshown and
                // fbInterstitialShown stays unchanged.
                if (isAppOnForeground(PromoActivity.this)) {
                    fbInterstitialAd.show();
                    fbInterstitialShown = true;

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad was clicked.
                // Load the next interstitial.
                loadFBInterstitialAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // Dismissal also replaces the instance, destroying the one just shown.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitialAd();
            }
        });
    }
}
