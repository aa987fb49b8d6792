// Stand-in for the ads SDK's logger behind ads/core (play-services-ads, not served): one instance,
// writing to the Android log.
package services;

import android.util.Log;

public final class AdsLogger {
    private static final AdsLogger INSTANCE = new AdsLogger();

    private AdsLogger() {
    }

    public static void warmUp() {
    }

    public static AdsLogger getInstance() {
        return INSTANCE;
    }

    public String getTag() {
        return "Ads";
    }

    public void logException(Throwable error, String where) {
        Log.w(getTag(), where, error);
    }
}
