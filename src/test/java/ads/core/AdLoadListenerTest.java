/*
 * Checks on a Robolectric activity that an AdLoadListener given null leaves no alert dialog, and
 * that one given an fv whose b is set shows that text as the message with a neutral Dismiss
 * button.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.gms.internal.ads.fv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdLoadListenerTest {

    @Test
    public void adErrorShowsItsMessageInAnErrorDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fv error = new fv();
        error.b = "No fill";

        new AdLoadListener(new AdsManager(), activity).r2(null);
        // Runs the tasks queued on the main looper, so a dialog that is posted rather than shown
        // directly exists before the check.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A fresh listener keeps this case apart from the first.
        new AdLoadListener(new AdsManager(), activity).r2(error);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("No fill", message.getText().toString());
        assertEquals("Dismiss", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
    }
}
