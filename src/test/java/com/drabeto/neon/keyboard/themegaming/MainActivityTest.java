/*
 * Checks MainActivity's screen and buttons under Robolectric. Each test sets up a fresh activity,
 * optionally after registering the keyboard package with the shadow package manager, clicks a view
 * and inspects the broadcasts, started intents, dialogs and logs that follow. Whether that package
 * is installed decides between handing the theme to the keyboard and offering the keyboard's
 * install.
 */
package com.drabeto.neon.keyboard.themegaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This app's own package id, which the clicks are expected to pass along as extras.
     */
    static final String PACKAGE = "com.drabeto.neon.keyboard.themegaming";
    /**
     * The keyboard package whose presence the activity checks.
     */
    static final String KEYBOARD = "com.drabeto.neon.keyboard";

    /**
     * The package must be registered before setup so the activity sees it from the start;
     * Robolectric resets the package manager between tests, so false means not installed.
     */
    private MainActivity start(boolean keyboardInstalled) {
        if (keyboardInstalled) {
            PackageInfo keyboard = new PackageInfo();
            keyboard.packageName = KEYBOARD;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(keyboard);
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Every broadcast the application sent during the test, in order.
     */
    private List<Intent> broadcasts(MainActivity activity) {
        return shadowOf(activity.getApplication()).getBroadcastIntents();
    }

    @Test
    public void launchShowsNameAndFourPagesWithIndicator() {
        MainActivity activity = start(false);
        // Fullscreen is one bit in the window flags, so it is masked out rather than compared
        // whole.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Neon Gaming Theme", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Without smooth scrolling the page changes at once, so the indicator has already been
        // told before the next line reads it.
        pager.setCurrentItem(2, false);
        CirclePageIndicator indicator = (CirclePageIndicator) activity.findViewById(R.id.indicator);
        // The indicator's private current page is read by reflection; page 2 set on the pager must
        // read back as 2, which shows the two are linked.
        assertEquals(2, (int) ReflectionHelpers.getField(indicator, "mCurrentPage"));
    }

    @Test
    public void applyWithKeyboardBroadcastsTheme() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.apply).performClick();
        List<Intent> sent = broadcasts(activity);
        // One click yields exactly one broadcast, carrying the theme action and this package in
        // two extras.
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        assertEquals("com.drabeto.neon.keyboard.ACTION_SET_THEME", intent.getAction());
        assertEquals(PACKAGE, intent.getStringExtra("com.drabeto.neon.keyboard.PACKAGE_NAME"));
        assertTrue(intent.getBooleanExtra("APPLY", false));
        assertEquals(PACKAGE, intent.getStringExtra(Intent.EXTRA_TEXT));
        // With the keyboard present no install dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void applyWithoutKeyboardShowsInstallDialog() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.apply).performClick();
        assertTrue(broadcasts(activity).isEmpty());
        // getLatestDialog returns null when no dialog was made, so a missing dialog fails here
        // with a NullPointerException.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreThemesWithKeyboardSharesPackageWithIt() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.moreTheme).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(KEYBOARD, intent.getPackage());
        assertEquals(PACKAGE, intent.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing goes to the keyboard as an explicit send intent, never as a broadcast.
        assertTrue(broadcasts(activity).isEmpty());
    }

    @Test
    public void moreThemesWithoutKeyboardOffersInstallThroughDialog() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.moreTheme).performClick();
        // Nothing may start until the dialog's OK is pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());

        // OK opens the keyboard's store page for a result; the expected address carries a referrer
        // whose own = and & are percent-encoded so they stay inside one query value.
        dialog.findViewById(R.id.ok).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("market://details?id=" + KEYBOARD + "&referrer=utm_source%3Dkbtheme%26utm_medium%3Dappredirect"
                + "%26utm_term%3D" + PACKAGE + "%26utm_content%3Dinhouse%26utm_campaign%3Dabcd",
                started.intent.getDataString());

        // Cancel must dismiss the dialog the test still holds.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateOpensMarketPage() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.rate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + PACKAGE, intent.getDataString());
    }

    @Test
    public void viewExtractorInflatesKeyboardViews() {
        MainActivity activity = start(false);
        // Both helpers only need a context to inflate the keyboard's popup and candidate views.
        assertTrue(ViewExtractor.getPopupView(activity) instanceof TextView);
        assertTrue(ViewExtractor.getCandidateView(activity) instanceof LinearLayout);
    }

    @Test
    public void facebookBannerFallsBackToAdmobAndIsDestroyed() {
        // The controller is kept so the test can drive the teardown steps itself later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.adcontainer);
        // With fill off by default the banner load fails, and the AdMob fallback is added after
        // the Facebook banner at index 1.
        assertSame(activity.fbAdView, container.getChildAt(0));
        assertTrue(container.getChildAt(1) instanceof PublisherAdView);
        // ShadowLog is cleared per test, so this one line is the fallback's single load.
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());

        // Tearing down must reach the banner's destroy, which writes the logged message.
        controller.pause().stop().destroy();
        assertEquals("banner destroyed", ShadowLog.getLogsForTag("FacebookAds").get(0).msg);
    }
}
