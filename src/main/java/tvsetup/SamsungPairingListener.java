/*
 * Pairs and opens the remote for devices reached through the "samsungtv" key, which sets PIN_CODE
 * before connecting. onPairingRequired shows a confirm dialog for FIRST_SCREEN or a code-entry
 * dialog for PIN_CODE and MIXED, whose OK sends the trimmed code with sendPairingKey. When the
 * device is ready it is stored in DeviceManager and RemoteRouter connects; the first ready event
 * for a getKey() value shows an authorization hint whose OK swaps in NetworkRemoteFragment, and
 * later ones swap it in directly. A flag in AppPrefs keyed by that value selects between the two
 * paths.
 */
package tvsetup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.remote.NetworkRemoteFragment;
import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.RemoteRouter;

import com.quasanor.tclrokutvremote.R;

import device.ConnectableDevice;
import device.DeviceListener;

import java.util.List;

import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.command.ServiceCommandError;

public class SamsungPairingListener implements DeviceListener {

    Context context;
    Activity activity;
    /**
     * Hold the most recently built dialogs; each onPairingRequired call overwrites the matching
     * field.
     */
    AlertDialog confirmDialog, codeDialog;
    public SamsungPairingListener(Context context, Activity activity, FragmentManager fragment)
    {
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragment;
    }

    @Override
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError error) {
        Log.v(">>>>cdl", ">>>onConnectionFailed");
    }



    @Override
    public void onDeviceReady(ConnectableDevice device) {

        DeviceManager.getInstance(context).setDevice(device);
        // RemoteRouter connects with the address from getIpAddress(), the getKey() value and the name from getModelName().
        RemoteRouter.getInstance(context).connect(device.getIpAddress(), device.getKey(), device.getModelName());
        Log.v(">>model", ">>"+device.getModelName());
        // A finishing or destroyed activity stops here after the connect call, with no fragment
        // swap and no flag write.
        if (activity.isFinishing() || activity.isDestroyed())
            return;

        // The authorization hint is shown only once per device
        if (AppPrefs.getInstance(context).getBooleanOr("samsung_"+device.getKey()+"_alertShown", false) == false) {
            // For a device whose getKey() is "k1" the key is "samsung_k1_alertShown"; it is
            // written before the dialog is built, so it counts as shown even if OK is never
            // pressed.
            AppPrefs.getInstance(context).putBoolean("samsung_"+device.getKey()+"_alertShown", true);
            // Themed with AlertDialogTheme through ContextThemeWrapper, unlike the pairing dialogs
            // below, which use the plain context.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.v(">>>>cdl", ">>>onDeviceReady");
                            NetworkRemoteFragment remoteFragment = new NetworkRemoteFragment();
                            // The swap waits for OK and uses commit(), which needs the activity
                            // not to have saved its state; the else branch allows state loss.
                            fragmentManager.beginTransaction()
                                    .replace(R.id.container_a, remoteFragment)
                                    .commit();
                        }
                    }).setCancelable(false);
            // Html.fromHtml renders the markup in the samsungauth string as styled text.
            alertDialog.setMessage(Html.fromHtml(context.getString(R.string.samsungauth)));
            AlertDialog dialog = alertDialog.create();
            // The hosting activity was checked above, before the flag was saved.
            dialog.show();
        } else
        {
            NetworkRemoteFragment remoteFragment = new NetworkRemoteFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.container_a, remoteFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> added, List<String> removed) {
        Log.v(">>>>cdl", ">>>onCapabilityUpdated");
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
        Log.v(">>>>cdl", ">>>onDeviceDisconnected");
    }

    FragmentManager fragmentManager;

    @Override
    public void onPairingRequired(final ConnectableDevice device, DeviceService deviceService, DeviceService.PairingType pairingType) {

        Log.v(">>>>cdl", ">>>onPairingRequired");
        // Pairing types other than FIRST_SCREEN, PIN_CODE and MIXED fall to default and show
        // nothing.
        switch (pairingType) {
            case FIRST_SCREEN:
                // Both buttons of the confirm dialog only dismiss it: the positive one has a null
                // listener and this negative one does nothing.
                DialogInterface.OnClickListener btnListener1 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                confirmDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.pairingwithtv))
                        .setMessage(context.getString(R.string.confirmconnection))
                        .setPositiveButton(context.getString(R.string.ok), null)
                        .setCancelable(false)
                        .setNegativeButton(context.getString(R.string.cancel), btnListener1)
                        .create();

                // A finishing activity gets no dialog, though confirmDialog is still assigned.
                if (!activity.isFinishing())
                    confirmDialog.show();

                break;
            case PIN_CODE:
            case MIXED:
                final EditText input = new EditText(context);
                // Plain text input unless the service id equals "vizio" exactly, case included.
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.requestFocus();
                try
                {
                    // This "vizio" check runs here too; a null getServiceId() throws, and the catch keeps
                    // text input.
                    if ( device.getServiceId().equals("vizio")) {
                        input.setInputType(InputType.TYPE_CLASS_NUMBER);
                        input.requestFocus();
                    }
                }
                catch (Exception ex){}

                final InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);

                DialogInterface.OnClickListener btnListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null device nothing runs here, so the dialog closes without
                        // sending a code or hiding the keyboard.
                        if (device != null) {
                            // The trimmed code goes to sendPairingKey() only when the OK button is pressed;
                            // Cancel just hides the keyboard.
                            device.sendPairingKey(input.getText().toString().trim());
                            inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        }
                    }
                };
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                };

                // Not cancelable, so only the two buttons close it and each hides the keyboard.
                codeDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.enterpairingcode))
                        .setView(input)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, btnListener2)
                        .setNegativeButton(android.R.string.cancel, cancelListener)
                        .create();

                if (!activity.isFinishing())
                {
                    codeDialog.show();
                    // SHOW_FORCED opens the keyboard with the dialog; only the button handlers
                    // hide it again.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }

                break;
            default:
                break;
        }

    }

}
