/*
 * Tracks premium status and shows interstitial ads. initBilling creates a BillingHelper with this
 * object as its handler; purchase callbacks store the isPremium flag in AppPrefs and broadcast
 * CHECK_PREMIUM and CLOSE_PREMIUM through the shared context. isPremium checks the stored flag
 * before asking billing. showAdIfDue compares the current time with the stored lastAdsTime, the
 * earliest moment the next ad may appear, and shows a loaded ad or starts a load that shows as
 * soon as it finishes; every show pushes that moment forward by adIntervalMs.
 */
package app.remote2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import billing.BillingHelper;

public class PremiumManager implements BillingHelper.BillingHandler {
    private static volatile PremiumManager instance;
    private BillingHelper billing;
    private Context context;
    private InterstitialAd interstitialAd;
    public boolean premiumChecked = false;
    public boolean billingReady = false;
    public boolean adLoading = false;
    public boolean showAdOnLoad = false;
    /**
     * 1 * 60 * 1000 = 60000 ms, so ads are at least one minute apart.
     */
    public static long adIntervalMs = 1 * 60 * 1000;

    /**
     * Double-checked locking on the volatile instance ensures concurrent first calls share one
     * manager.
     */
    public static PremiumManager getInstance() {
        PremiumManager premiumManager;
        PremiumManager premiumManager2 = instance;
        if (premiumManager2 != null) {
            return premiumManager2;
        }
        synchronized (PremiumManager.class) {
            if (instance == null) {
                instance = new PremiumManager();
            }
            premiumManager = instance;
        }
        return premiumManager;
    }

    @Override
    public void onPurchaseHistoryRestored() {
        sendCheckPremium();
    }

    @Override
    public void onBillingInitialized() {
        billingReady = true;
    }

    @Override
    public void onProductPurchased(String sku, BillingHelper.PurchaseInfo purchase) {
        onPurchaseChanged();
        // Only the premium SKU sets the stored flag; the broadcasts that follow are sent for any
        // SKU.
        if (sku.equals("sensustech.universal.tv.remote.control.premium")) {
            AppPrefs.getInstance(context).putBoolean("isPremium", Boolean.TRUE);
        }
        sendCheckPremium();
        sendClosePremium();
    }

    @Override
    public void onBillingError(int responseCode, Throwable debugMessage) {
    }


    /**
     * Sends nothing until a context has been set, and swallows any broadcast exception.
     */
    public void sendCheckPremium() {
        try {
            Context context2 = this.context;
            if (context2 != null) {
                context2.sendBroadcast(new Intent("CHECK_PREMIUM"));
            }
        } catch (Exception e) {
        }
    }


    public void sendClosePremium() {
        try {
            Context context2 = this.context;
            if (context2 != null) {
                context2.sendBroadcast(new Intent("CLOSE_PREMIUM"));
            }
        } catch (Exception e) {
        }
    }

    public BillingHelper getBilling() {
        return this.billing;
    }

    /**
     * Sets the context used by the broadcasts and ad calls; each call builds and initializes a new
     * helper.
     */
    public void initBilling(Context context2) {
        this.context = context2;
        BillingHelper billingClient = new BillingHelper(context2, null, this);
        this.billing = billingClient;
        billingClient.initialize();
    }

    /**
     * The stored flag is checked first, so a recorded purchase counts without billing; the first
     * call also initializes billing with the given context.
     */
    public boolean isPremium(Context context2) {
        if (this.billing == null) {
            initBilling(context2);
        }
        if (AppPrefs.getInstance(context2).getBoolean("isPremium").booleanValue()) {
            return true;
        }
        BillingHelper billingClient = this.billing;
        return billingClient != null && billingClient.isPurchased("sensustech.universal.tv.remote.control.premium");
    }

    /**
     * getLong defaults to 0, so the first call is always due. Example: an ad shown at time t
     * stores t+60000, a call at t+30000 does nothing, and a call at t+60000 shows again. show()
     * casts the context to Activity, so it must be one.
     */
    public void showAdIfDue() {
        long now = System.currentTimeMillis();
        long lastAdNext = AppPrefs.getInstance(context).getLong("lastAdsTime");

        if (now >= lastAdNext) {
            if (interstitialAd != null) {
                interstitialAd.show((Activity) context);
                AppPrefs.getInstance(context).putLong("lastAdsTime", System.currentTimeMillis() + adIntervalMs);
            } else {
                // showAdOnLoad makes the next successful load display the ad at once.
                showAdOnLoad = true;
                loadInterstitialAd();
            }
        }
    }


    public void loadInterstitialAd() {
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError ad) {
                // A failed load leaves showAdOnLoad set, so a later successful load still shows
                // immediately.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError e) {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The dismissed ad is dropped, so the next due call loads a fresh one.
                        onAdClosed();
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });


                if (showAdOnLoad) {
                    // The flag is cleared before showing, so a later load does not show the ad on
                    // its own.
                    showAdOnLoad = false;
                    interstitialAd.show((Activity) context);
                    AppPrefs.getInstance(context).putLong("lastAdsTime", System.currentTimeMillis() + adIntervalMs);
                }
            }
        });
    }

    public void attachContext(Context contx) {
        this.context = contx;
    }

    public void onAdClosed() {
    }

    public void onPurchaseChanged() {
    }
}
