/*
 * Shows a theme preview screen with a swipeable pager of sample images, and buttons that pass this
 * theme to the keyboard app or open store pages. Ads are loaded alongside. onCreate wires the
 * views, the pager adapter and the ads. A single click listener then branches on the clicked
 * view's id. When the keyboard package is not installed, the apply and more-themes buttons open a
 * dialog that links to its store page instead. The context field set in onCreate is later used by
 * that dialog, and the mResources array is shared with the inner pager adapter.
 */
package com.drabeto.neon.keyboard.themegaming;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.ironsource.mobilcore.MobileCore;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The ad helpers called in onCreate and the fbAdView field are not declared here, so they come
 * from the superclass.
 */
public class MainActivity extends PromoActivity {
	/**
	 * Package of the keyboard app, checked before any broadcast or send so those are only
	 * attempted when it is installed.
	 */
	private static final String LAUNCHER_PACKAGE_NAME = "com.drabeto.neon.keyboard";
	/**
	 * Extra key under which the apply broadcast carries this theme's own package name.
	 */
	private static String PACKAGE_NAME = "com.drabeto.neon.keyboard.PACKAGE_NAME";
	public static String ACTION_SET_THEME = "com.drabeto.neon.keyboard.ACTION_SET_THEME";

	Context context;
	/**
	 * Four sample drawables; the adapter's page count is this array's length, so adding an entry
	 * adds a page.
	 */
	int[] mResources = new int[] { R.drawable.sample_a, R.drawable.sample_b,
			R.drawable.sample_c, R.drawable.sample_d };
	CirclePageIndicator circlePageIndicator;

	Dialog mainAppDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		TextView themename = (TextView) findViewById(R.id.name);
		themename.setText(getString(R.string.app_name));

		Button setThemeButton = (Button) findViewById(R.id.apply);
		LinearLayout moreTheme = (LinearLayout) findViewById(R.id.moreTheme);
		LinearLayout rate = (LinearLayout) findViewById(R.id.rate);
		ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
		circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		
		setThemeButton.setOnClickListener(clickListener);
		moreTheme.setOnClickListener(clickListener);
		rate.setOnClickListener(clickListener);

		// showDialog builds its Dialog from this field, which works because clicks can only arrive
		// after onCreate returns.
		context = MainActivity.this;
		CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(this);
		pager.setAdapter(customPagerAdapter);
		circlePageIndicator.setViewPager(pager);
		/* to load interstitial */
		loadFBInterstitialAd();

		setFBInterstitialListener();
		loadAdmobInterstitial();
		/* to load icon ad */
		loadIconad(R.id.iconad);

		initMobileCore(MobileCore.AD_UNITS.INTERSTITIAL);
		
/**to load Facebook Banner ad*/
		final ViewGroup vg = (ViewGroup) findViewById(R.id.adcontainer);
		// The banner is kept in the inherited fbAdView field as well as the local used for the
		// listener.
		AdView adView = fbAdView = loadFBBannerAd(vg);
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onError(Ad ad, AdError error) {
				// if Facebook Ad is not load then Admob Banner will load
				View v = getLayoutInflater().inflate(R.layout.admobview, null);
				vg.addView(v);
				PublisherAdView adview = (PublisherAdView) v.findViewById(R.id.adViewbanner);
				loadAdmobBanner(adview);
				
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				
			}
			
			@Override
			public void onAdClicked(Ad ad) {
				
			}
		});
	}
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			

			switch (view.getId()) {

			// Sends ACTION_SEND aimed only at the keyboard package, with this app's package name
			// as the text payload.
			case R.id.moreTheme:
				if (isPackageInstalled(LAUNCHER_PACKAGE_NAME,
						getApplicationContext())) {
					if (view.getId() == R.id.apply) {
						intent.putExtra("APPLY", true);
						intent.setAction(ACTION_SET_THEME);
						sendBroadcast(intent);
					}
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT,getApplicationContext().getPackageName());
					intent.setType("text/plain");
					intent.setPackage(LAUNCHER_PACKAGE_NAME);
					startActivity(intent);
				} else {
					showDialog();
				}
				break;

			case R.id.apply:

				// The package name is sent twice, under the PACKAGE_NAME key and as EXTRA_TEXT,
				// with APPLY set to true, all in an ACTION_SET_THEME broadcast.
				intent.putExtra(PACKAGE_NAME, getPackageName());
				if (isPackageInstalled(LAUNCHER_PACKAGE_NAME,
						getApplicationContext())) {
					intent.putExtra("APPLY", true);
					intent.putExtra(Intent.EXTRA_TEXT,getApplicationContext().getPackageName());
					intent.setAction(ACTION_SET_THEME);
					sendBroadcast(intent);
				} else {
					showDialog();
				}
				break;

			case R.id.rate:

				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(myApp);

				break;
			}
		}

	};

	private void showDialog() {
		// A new Dialog is built on every call; the field keeps only the latest one, which is the
		// one the cancel button dismisses.
		mainAppDialog=new Dialog(context);
		mainAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mainAppDialog.setContentView(R.layout.lock_dialog);
		mainAppDialog.setCancelable(true);
		mainAppDialog.setCanceledOnTouchOutside(true);
		mainAppDialog.show();
		
		// Views are looked up after setContentView, so the ok and cancel layouts exist in the
		// dialog.
		RelativeLayout okButton = (RelativeLayout) mainAppDialog.findViewById(R.id.ok);
		RelativeLayout cancelButton =  (RelativeLayout) mainAppDialog.findViewById(R.id.cancel);
		
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Log.d("install", "ok click");
				// Store link for the keyboard app whose referrer query embeds this app's package
				// name; the activity is started with request code 101.
				Uri uri = Uri.parse("market://details?id="+LAUNCHER_PACKAGE_NAME+"&referrer=utm_source%3Dkbtheme%26utm_medium%3Dappredirect%26utm_term%3D"+context.getPackageName()+"%26utm_content%3Dinhouse%26utm_campaign%3Dabcd");
                Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
                startActivityForResult(myApp, 101);
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				mainAppDialog.dismiss();
			}
			
		});
	}

	

	private static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, which is the only
			// path returning false.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	class CustomPagerAdapter extends PagerAdapter {

		Context mContext;
		LayoutInflater mLayoutInflater;

		public CustomPagerAdapter(Context context) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mResources.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The cast assumes pager_item's root is a LinearLayout; instantiateItem returns that
			// same view, so identity comparison matches it.
			return view == ((LinearLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// attachToRoot is false because the view is added to the container explicitly just
			// below.
			View itemView = mLayoutInflater.inflate(R.layout.pager_item,
					container, false);

			ImageView imageView = (ImageView) itemView
					.findViewById(R.id.imageView);
			imageView.setImageResource(mResources[position]);

			container.addView(itemView);

			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the exact view returned by instantiateItem for this position.
			container.removeView((LinearLayout) object);
		}
	}
}
