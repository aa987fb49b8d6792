/*
 * Lets the user pick a TV brand for infrared control from a filterable list, then records the
 * choice and closes. Typing in the search view filters BrandAdapter. Tapping a row switches the
 * shared DeviceManager into IR mode, stores the mode and brand in AppPrefs, loads that brand's
 * codes through IrCodeStore, logs analytics events and finishes. When billing is ready and the
 * user is not premium, a native ad is loaded into a placeholder and its container is made visible.
 */
package com.quasanor.tclrokutvremote.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quasanor.tclrokutvremote.R;

import com.facebook.appevents.AppEventsLogger;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.Arrays;

import adapters.BrandAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.IrCodeStore;
import app.remote2.ItemClickSupport;
import app.remote2.PremiumManager;

public class IRSearchActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private BrandAdapter adapter;
    private SearchView searchView;
    /**
     * Holds the ad currently shown, so that a newer ad can destroy it before replacing it.
     */
    private NativeAd nativeAd;
    /**
     * Container of the ad placeholder; it is made visible only once an ad has loaded.
     */
    private RelativeLayout adsLayout;

    // search fields
    private ArrayList<String> brandNames;

    @Override
	    public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);

		        setContentView(R.layout.activity_irsearch);
		        toolbar = (Toolbar)findViewById(R.id.toolbar);
		        setSupportActionBar(toolbar);
		        toolbar.setNavigationIcon(R.drawable.ic_back);
		        adsLayout = findViewById(R.id.rel_ads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getString(R.string.selecttvbrand));

		        // RecyclerView
		        brandNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.brands_array)));
		        // The adapter gets the full brand list from the brands_array resource, and the
		        // filter below narrows what it shows.
		        adapter = new BrandAdapter(this, brandNames);
		        recyclerView = (RecyclerView)findViewById(R.id.rec_tvs);
		        recyclerView.setLayoutManager(new LinearLayoutManager(this));
		        recyclerView.setAdapter(adapter);

		        // SearchView
		        searchView = (SearchView)findViewById(R.id.search_view);
		        searchView.setIconifiedByDefault(false);
		        searchView.setQueryHint(getString(R.string.searchtvbrand));
        // Submit returns false, so the search view does its default handling. Every text change
        // re-runs the adapter filter, so the list follows each keystroke.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

			            @Override
			            public boolean onQueryTextChange(String s) {
				                adapter.getFilter().filter(s);
				                return true;
				            }
        });

        ItemClickSupport.from(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Setting both flags makes MainActivity.updateBottomMenu rebuild the menu on
                // resume and choose the infrared layout, because irMode is true.
                DeviceManager.getInstance(IRSearchActivity.this).irMode = true;
                DeviceManager.getInstance(IRSearchActivity.this).pendingConnect = true;
                // These prefs survive restarts. With lastModeIR true, MainActivity's onCreate
                // restores IR mode with lastModeBrand instead of opening the device search.
                AppPrefs.getInstance(IRSearchActivity.this).putBoolean("lastModeIR", true);
                AppPrefs.getInstance(IRSearchActivity.this).putString("lastModeBrand", adapter.getBrandName(position));
                AppPrefs.getInstance(IRSearchActivity.this).putBoolean("connectedToDevice", true);

                // MainActivity saves showAdsAfterIrTV from Remote Config. When it is true,
                // premiumChecked makes MainActivity's next onResume clear the flag and call
                // showAdIfDue once.
                if (AppPrefs.getInstance(IRSearchActivity.this).getBooleanOr("showAdsAfterIrTV", false)) {
                    PremiumManager.getInstance().premiumChecked = true;
                }
                // The brand is read from the adapter at the tapped position each time, so the
                // codes, logs and prefs all use the same name.
                IrCodeStore.getInstance(IRSearchActivity.this).loadCodes(adapter.getBrandName(position));
                logTvSelected(adapter.getBrandName(position));
                logTvSelectedHq(adapter.getBrandName(position));
                IRSearchActivity.this.finish();
                // The broadcast is sent after finish() is requested. finish does not end the
                // activity at once, so this context can still send it.
                IRSearchActivity.this.sendBroadcast(new Intent("CLOSE_SEARCH"));
            }
        });

        // When billing is not ready, no ad is requested here and adsLayout keeps its layout
        // visibility.
        if (PremiumManager.getInstance().billingReady) {
            loadNativeAd();
        }
    }

    /**
     * Skipped for premium users. On load, the previous ad is destroyed, ad_unified_main is
     * inflated and filled, and it replaces whatever the placeholder held; a failed load does
     * nothing. Video starts muted.
     */
    private void loadNativeAd() {
        if (!PremiumManager.getInstance().isPremium(this)) {
            String adUnitId;
            adUnitId = "YOUR_IR_SEARCH_NATIVE_AD_UNIT_ID";
            AdLoader.Builder ads = new AdLoader.Builder(this, adUnitId);
            ads.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    NativeAdView adView = (NativeAdView)getLayoutInflater().inflate(R.layout.ad_unified_main, null);
                    populateNativeAdView(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    adsLayout.setVisibility(View.VISIBLE);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {

                }
            }).withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                    .build()).build().loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is handled like a back press; the
     * super call still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An IR choice has no model, name or services, so those fields carry the fixed value irda. Any
     * exception is swallowed, so logging cannot stop the selection flow.
     */
    public void logTvSelected(String pp) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("manufacturer", pp);
            bundle.putString("model", "irda");
            bundle.putString("friendlyName", "irda");
            bundle.putString("services", "irda");
            bundle.putString("mode", "irda");
            FirebaseAnalytics.getInstance(this).logEvent("tv_selected", bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the same event to Firebase and to the app-events logger. The content id is the brand followed by
     * "_irda". For example, "TCL" becomes "TCL_irda".
     */
    public void logTvSelectedHq(String pp) {
        // Exceptions from either logger are swallowed, as in logTvSelected.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("services", "irda");
            FirebaseAnalytics.getInstance(this).logEvent("tv_selected_hq", bundle);

            AppEventsLogger fbAnalytics = AppEventsLogger.newLogger(this);
            fbAnalytics.logEvent("tv_selected_hq", bundle);
            Bundle bundleFb = new Bundle();
            bundleFb.putString("fb_content_type", "product");
            bundleFb.putString("fb_content_id", pp + "_irda");
            fbAnalytics.logEvent("fb_mobile_content_view", bundleFb);
        }
        catch (Exception ignored) {

        }
    }

    /**
     * Registers each asset view on the ad view and fills the headline and media. A missing body or
     * call-to-action is set to INVISIBLE, so the layout keeps its space. setNativeAd comes last,
     * after all asset views are registered.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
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
        }
        else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setNativeAd(nativeAd);
    }
}
