/*
 * Runs the main remote screen, where a bottom navigation bar swaps fragments into host_fragment.
 * The menu and the remote fragment depend on the mode and device kind held by the shared
 * DeviceManager. onCreate counts the launch, registers two broadcast receivers, starts billing,
 * either restores a saved infrared brand or opens SearchActivity, fetches Remote Config and may
 * ask for a Play review. onResume rebuilds the menu when DeviceManager.pendingConnect is set and
 * runs a one-shot ad check. A native ad is preloaded and later shown inside the exit dialog for
 * non-premium users.
 */
package com.quasanor.tclrokutvremote.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quasanor.tclrokutvremote.R;

import com.facebook.appevents.AppEventsLogger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import app.remote.AppsFragment;
import fragments.CastFragment;
import app.remote.ControlFragment;
import app.remote.IrControlFragment;
import app.remote.RemoteFragment;
import app.remote.NetworkRemoteFragment;
import fragments.SettingsFragment;
import app.remote.TvControlFragment;

import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.IrCodeStore;
import app.remote2.PremiumManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView bottomNav;
    private FrameLayout hostFragment;
	/**
	 * Holds the last loaded native ad and stays null until a load succeeds; showExitDialog is the
	 * only place it is put into a view.
	 */
	private NativeAd nativeAd;
	/**
	 * Assigned in onCreate just before fetchRemoteConfig, which is its only reader.
	 */
	private FirebaseRemoteConfig remoteConfig;

    /**
     * Loads a native ad whenever an ADS_LOADED broadcast arrives; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver adsLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNativeAd();
        }
    };
    /**
     * On ANDROID_RECONNECT it opens SearchActivity again, posting the start to the UI thread.
     */
    BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, SearchActivity.class));
                }
            });
        }
    };

	/**
	 * Asks for a review only when all three hold: the launch count, already incremented in
	 * onCreate, is at least 3; a device has been connected; and no request has succeeded yet. For
	 * example, the third launch after a connection qualifies.
	 */
	private void checkReviewEligibility() {
		        int launchesCount = AppPrefs.getInstance(this).getInt("launchesCount", 0);
		        boolean isReviewShown = AppPrefs.getInstance(this).getBooleanOr("reviewRequestShown", false);
		        boolean isConnected = AppPrefs.getInstance(this).getBooleanOr("connectedToDevice", false);
		        
		        if (!isReviewShown && isConnected && launchesCount >= 3) {
			            requestReview();
			        }
		    }

	/**
	 * Fetches and activates Remote Config and handles the result in this activity. On success,
	 * showAdsAfterIrTV is stored in AppPrefs for IRSearchActivity and interstitialAdsInterval goes
	 * into PremiumManager.adIntervalMs; a failed fetch changes neither.
	 */
	private void fetchRemoteConfig() {
		        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
			            @Override
			            public void onComplete(Task<Boolean> task) {
				                if (task.isSuccessful()) {
					                    // Fetch values from Remote Config
					                    remoteConfig.getBoolean("showAdsOnLaunch");
					                    boolean showAdsAfterIrTV = remoteConfig.getBoolean("showAdsAfterIrTV");
					                    long interstitialAdsInterval = remoteConfig.getLong("interstitialAdsInterval");

					                    // Save values in AppPrefs
					                    AppPrefs.getInstance(MainActivity.this).putBoolean("showAdsAfterIrTV", showAdsAfterIrTV);
						                PremiumManager.getInstance().adIntervalMs = interstitialAdsInterval;
					
					                }
				            }
			        });
		    }

    /**
     * replace drops whatever fragment host_fragment held. Any exception from the transaction, such
     * as a commit after state is saved, is swallowed and the old fragment stays.
     */
    private void showFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.host_fragment, fragment);
            transaction.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Wires the ad the same way as IRSearchActivity, plus the icon. A missing icon is set to GONE
     * and takes no space, while a missing body or call-to-action is only INVISIBLE.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * For a non-premium user with a loaded ad, the dialog body is back_dialog with the ad in
     * back_ads, and an impression is logged; otherwise the dialog shows the backsure message. It
     * cannot be cancelled, so the user must pick yes, which destroys the ad and finishes, or no,
     * which just dismisses. If building or showing throws, the activity finishes at once.
     */
    public void showExitDialog() {

        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, R.style.AlertDialogTheme))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            destroyNativeAd();
                            MainActivity.this.finish();
                        }
                    }).setNegativeButton(getString(R.string.no), null)
                    .setCancelable(false);

            if (!PremiumManager.getInstance().isPremium(this) && nativeAd != null) {

                RelativeLayout adLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.back_dialog, null);

                NativeAdView adView = (NativeAdView)getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateNativeAdView(nativeAd, adView);

                FrameLayout frameLayout = adLayout.findViewById(R.id.back_ads);
                frameLayout.addView(adView);

                alertBuilder.setView(adLayout);
                logAdImpression();
            }
            else {
                alertBuilder.setMessage(getString(R.string.backsure));
            }

            alertBuilder.create();
            alertBuilder.show();
        }
        catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

	/**
	 * A read-modify-write of launchesCount; the first launch stores 1.
	 */
	public void incrementLaunchCount() {
		        int launchesCount = AppPrefs.getInstance(this).getInt("launchesCount", 0);
		        AppPrefs.getInstance(this).putInt("launchesCount", launchesCount+1);
		    }

    /**
     * Returning true marks the tapped item as selected, and an id not listed returns false. The
     * control tab shows IrControlFragment in infrared mode and ControlFragment otherwise.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.control: {
                if (!DeviceManager.getInstance(MainActivity.this).irMode) {
                    showFragment(ControlFragment.newInstance());
                }
                else {
                    showFragment(IrControlFragment.newInstance());
                }
                return true;
            }
            case R.id.remote: {
                // In infrared mode the remote tab shows RemoteFragment whatever the device type.
                if (DeviceManager.getInstance(MainActivity.this).irMode) {
                    showFragment(RemoteFragment.newInstance());
                }
                else {
                	// Outside infrared mode, a Roku device gets TvControlFragment and every other
                	// device gets NetworkRemoteFragment.
                	if (DeviceManager.getInstance(this).isRoku()) {
                		showFragment(TvControlFragment.newInstance());
					}
					else {
						showFragment(NetworkRemoteFragment.newInstance());
					}
                }
                return true;
            }
            case R.id.apps: {
                showFragment(AppsFragment.newInstance());
                return true;
            }
            case R.id.settings: {
                showFragment(SettingsFragment.newInstance());
                return true;
            }
            case R.id.cast: {
                showFragment(CastFragment.newInstance());
                return true;
            }
        }
        return false;
    }

    /**
     * Back never closes directly; it always goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // host
        hostFragment = (FrameLayout) findViewById(R.id.host_fragment);

        bottomNav = (BottomNavigationView) findViewById(R.id.bottom_view);
        bottomNav.setOnNavigationItemSelectedListener(this);
        bottomNav.setItemBackgroundResource(R.drawable.bg_transparent);

        // NetworkRemoteFragment is shown first, before any mode is known, and updateBottomMenu may
        // replace it.
        showFragment(NetworkRemoteFragment.newInstance());

        registerReceiver(adsLoadedReceiver, new IntentFilter("ADS_LOADED"));

        registerReceiver(reconnectReceiver, new IntentFilter("ANDROID_RECONNECT"));

        // An adLoading flag left by destroyNativeAd, when the exit dialog closed an earlier
        // instance, makes this instance reload the ad. Billing errors are ignored.
        try {
            PremiumManager.getInstance().initBilling(this);
            if (PremiumManager.getInstance().adLoading) {
                PremiumManager.getInstance().adLoading = false;
                loadNativeAd();
            }
        }
        catch (Exception ignored) {
        }

	    // Counting happens before checkReviewEligibility at the end of onCreate, so that check
	    // sees this launch.
	    incrementLaunchCount();

        // Without a saved infrared mode, the device search opens on top. With one, IR mode and the
        // saved brand's codes are restored, and pendingConnect is set so updateBottomMenu rebuilds
        // the menu right away.
        if (!AppPrefs.getInstance(MainActivity.this).getBooleanOr("lastModeIR", false)) {
            MainActivity.this.startActivity(new Intent(MainActivity.this, SearchActivity.class));
        }
        else {
            DeviceManager.getInstance(this).pendingConnect = true;
            DeviceManager.getInstance(this).irMode = true;
            IrCodeStore.getInstance(this).loadCodes(AppPrefs.getInstance(this).getString("lastModeBrand"));
            updateBottomMenu();
        }
        
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // A minimum fetch interval of 0 lets each launch fetch fresh values, and the
            // remote_config_defaults values apply until a fetch activates. Any exception here
            // skips Remote Config.
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
            remoteConfig.setConfigSettingsAsync(settings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            fetchRemoteConfig();

        } catch (Exception ignored) {
        }
	    checkReviewEligibility();
    }

    @Override
    public void onDestroy() {
        // The two receivers registered in onCreate are released here, one unregister for each
        // registration.
        super.onDestroy();
        unregisterReceiver(adsLoadedReceiver);
        unregisterReceiver(reconnectReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // PremiumManager gets this activity as its current context before the one-shot check
        // below.
        PremiumManager.getInstance().attachContext(MainActivity.this);
        updateBottomMenu();
        // premiumChecked, set in IRSearchActivity, is cleared before showAdIfDue so the check runs
        // on one resume only.
        if (PremiumManager.getInstance().premiumChecked) {
            PremiumManager.getInstance().premiumChecked = false;
            PremiumManager.getInstance().showAdIfDue();
        }
    }

    /**
     * Sets adLoading so the next onCreate reloads an ad, then destroys the current ad and ignores
     * any error.
     */
    public void destroyNativeAd() {
        PremiumManager.getInstance().adLoading = true;
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Called by the ad listener in loadNativeAd on each click.
     */
    public void logAdClick() {
        AppEventsLogger fbAnalytics = AppEventsLogger.newLogger(this);
        Bundle fb = new Bundle();
        fb.putString("ad_type", "native");
        fbAnalytics.logEvent("AdClick", fb);
    }

    /**
     * Logged each time the exit dialog embeds the ad.
     */
    public void logAdImpression() {
        AppEventsLogger fbAnalytics = AppEventsLogger.newLogger(this);
        Bundle fb = new Bundle();
        fb.putString("ad_type", "native");
        fbAnalytics.logEvent("AdImpression", fb);
    }

    /**
     * Only stores the loaded ad, after destroying the previous one; the ad appears later in the
     * exit dialog. Skipped for premium users; failures are ignored and video starts unmuted.
     */
    public void loadNativeAd() {
        if (!PremiumManager.getInstance().isPremium(this)) {
            String adUnitId;
            adUnitId = "YOUR_MAIN_NATIVE_AD_UNIT_ID";
            AdLoader.Builder ads = new AdLoader.Builder(this, adUnitId);
            ads.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                
                }
    
                @Override
                public void onAdClicked() {
                   logAdClick();
                }
            }).withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build()).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Acts only when pendingConnect is set and clears it first, so repeated resumes don't rebuild
     * the menu. The menu is chosen in this order: infrared mode, Roku, Fire TV, Android TV or
     * Vizio (which share the infrared menu), then the default menu.
     */
    public void updateBottomMenu() {
        if (DeviceManager.getInstance(this).pendingConnect) {
            DeviceManager.getInstance(this).pendingConnect = false;
            bottomNav.getMenu().clear();

            if (DeviceManager.getInstance(this).irMode) {
                bottomNav.inflateMenu(R.menu.bottom_nav_menu_ir);
            }
            else {
					if (DeviceManager.getInstance(this).isRoku()) {
						bottomNav.inflateMenu(R.menu.bottom_nav_menu_roku);
					}
					else if (DeviceManager.getInstance(this).isFireTv()) {
						bottomNav.inflateMenu(R.menu.bottom_nav_menu_firetv);
					}
					else if (DeviceManager.getInstance(this).isAndroidTv() || DeviceManager.getInstance(this).isVizio()) {
                	bottomNav.inflateMenu(R.menu.bottom_nav_menu_ir);
            	}
            	else {
                	bottomNav.inflateMenu(R.menu.bottom_nav_menu);
            	}
            }
            // After a rebuild, the remote fragment is refreshed for the new mode.
            showRemoteFragment();
        }
    }

    public void showRemoteFragment() {
        // Acts only while the remote tab is selected; otherwise the current fragment is left
        // alone. The choice matches the remote case in onNavigationItemSelected.
        if (bottomNav.getSelectedItemId() != R.id.remote) {
            return;
        }
        if (DeviceManager.getInstance(this).irMode) {
            showFragment(RemoteFragment.newInstance());
        }
        else {
           	if (DeviceManager.getInstance(this).isRoku()) {
        		showFragment(TvControlFragment.newInstance());
			}
			else {
				showFragment(NetworkRemoteFragment.newInstance());
			}
        }
    }

	/**
	 * The review request is logged first. On success the review flow is launched and the request
	 * recorded as shown; a failed request is tried again on a later launch.
	 */
	public void requestReview() {
		        FirebaseAnalytics.getInstance(this).logEvent("requestReview", null);
		        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
		        reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener() {
			            @Override
			            public final void onComplete(Task task) {
				                if (task.isSuccessful()) {
					                    // The flag is written before launchReviewFlow, whose
					                    // outcome is not awaited, so a successful request counts
					                    // as shown even if the flow displays nothing.
					                    AppPrefs.getInstance(MainActivity.this).putBoolean("reviewRequestShown", true);
					                    reviewManager.launchReviewFlow(MainActivity.this, (ReviewInfo) task.getResult());
				                }
				            }
			        });
		    }
}
