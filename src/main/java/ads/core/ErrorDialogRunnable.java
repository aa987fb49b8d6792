/*
 * Builds and shows an AlertDialog when run. isError chooses an Error or Info title, and
 * neutralOnly chooses between a single Dismiss button and a Learn More and Dismiss pair.
 */
package ads.core;

import android.app.AlertDialog;
import android.content.Context;

final class ErrorDialogRunnable implements Runnable {
    final String message;
    final boolean isError;
    final boolean neutralOnly;
    final Context context;
    ErrorDialogRunnable(AdsManager owner, Context context, String msg, boolean isAlert, boolean isConfirm) {
        this.context = context;
        this.message = msg;
        this.isError = isAlert;
        this.neutralOnly = isConfirm;
    }
    @Override
    public void run() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setMessage(message);
        if (isError) {
            dlg.setTitle("Error");
        } else {
            dlg.setTitle("Info");
        }
        // When neutralOnly is false, Learn More passes this runnable to SupportLinkClickListener,
        // which reads its context.
        if (neutralOnly) {
            dlg.setNeutralButton("Dismiss", null);
        } else {
            dlg.setPositiveButton("Learn More", new SupportLinkClickListener(this));
            dlg.setNegativeButton("Dismiss", null);
        }
        // The dialog is only created and shown here, so callers must run it on a thread that can
        // show windows.
        dlg.create().show();
    }
}
