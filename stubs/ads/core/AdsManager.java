// Stand-in for the ads SDK's ad manager behind ads/core (play-services-ads, not served): it shows
// the error dialog on the main thread.
package ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdsManager {

    public void showErrorDialog(Context context, String message, boolean isError,
            boolean neutralOnly) {
        new Handler(Looper.getMainLooper()).post(
                new ErrorDialogRunnable(this, context, message, isError, neutralOnly));
    }
}
