package app.remote2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PremiumManager implements y3.i_2.m_2 {
    private static volatile PremiumManager instance;
    private y3.i_2 billing;
    private Context context;
    private d7.a_2 interstitialAd;
    public boolean premiumChecked = false;
    public boolean billingReady = false;
    public boolean adLoading = false;
    public boolean showAdOnLoad = false;
    public static long adIntervalMs = 1 * 60 * 1000;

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
    public void a() {
        sendCheckPremium();
    }

    @Override
    public void b() {
    }

    @Override
    public void c(String sku, y3.k_2 purchase) {
        onPurchaseChanged();
        if (sku.equals("sensustech.universal.tv.remote.control.premium")) {
            AppPrefs.getInstance(context).putBoolean("isPremium", Boolean.TRUE);
        }
        sendCheckPremium();
        sendClosePremium();
    }

    @Override
    public void d(int responseCode, Throwable debugMessage) {
    }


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

    public y3.i_2 getBilling() {
        return this.billing;
    }

    public void initBilling(Context context2) {
        this.context = context2;
        y3.i_2 billingClient = new y3.i_2(context2, null, this);
        this.billing = billingClient;
        billingClient.U();
    }

    public boolean isPremium(Context context2) {
        if (this.billing == null) {
            initBilling(context2);
        }
        if (AppPrefs.getInstance(context2).getBoolean("isPremium").booleanValue()) {
            return true;
        }
        y3.i_2 billingClient = this.billing;
        return billingClient != null && billingClient.Y("sensustech.universal.tv.remote.control.premium");
    }

    public void showAdIfDue() {
        long now = System.currentTimeMillis();
        long lastAdNext = AppPrefs.getInstance(context).getLong("lastAdsTime");

        if (now >= lastAdNext) {
            if (interstitialAd != null) {
                interstitialAd.d((Activity) context);
                AppPrefs.getInstance(context).putLong("lastAdsTime", System.currentTimeMillis() + adIntervalMs);
            } else {
                showAdOnLoad = true;
                loadInterstitialAd();
            }
        }
    }


    public void loadInterstitialAd() {
        d7.a_2.a(context, "ca-app-pub-0000000000000000/0000000000", new w6.f_2.a_2().c(), new d7.b_2() {
            @Override
            public void a(w6.k_2 ad) {
                interstitialAd = null;
            }

            @Override
            public void b(d7.a_2 ad) {
                interstitialAd = ad;

                interstitialAd.b(new w6.j_2() {
                    @Override
                    public void c(w6.a_2 e) {
                    }

                    @Override
                    public void e() {
                        onAdClosed();
                        interstitialAd = null;
                    }

                    @Override
                    public void b() {
                    }
                });


                if (showAdOnLoad) {
                    showAdOnLoad = false;
                    interstitialAd.d((Activity) context);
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
