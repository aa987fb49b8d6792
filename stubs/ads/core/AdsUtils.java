// Stand-in for the ads SDK's utilities behind ads/core (play-services-ads, not served): logs an
// error, opens a link.
package ads.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class AdsUtils {
    private AdsUtils() {
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, "Ad error", error);
    }

    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
