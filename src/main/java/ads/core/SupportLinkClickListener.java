/*
 * Handles the Learn More button by opening a fixed support page through AdsUtils. It uses the
 * context held by the ErrorDialogRunnable it was built with.
 */
package ads.core;

import services.AdsLogger;

import android.content.DialogInterface;
import android.net.Uri;

final class SupportLinkClickListener implements DialogInterface.OnClickListener  {
    final ErrorDialogRunnable owner;
    SupportLinkClickListener(ErrorDialogRunnable owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	AdsLogger.warmUp();
        AdsUtils.openUri(owner.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
    }
}
