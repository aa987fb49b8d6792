/*
 * Drives pairing for devices the list connects with a PIN_CODE pairing type and opens
 * NetworkRemoteFragment once they are ready. onPairingRequired shows a confirm dialog for
 * FIRST_SCREEN and a code-entry dialog for PIN_CODE or MIXED, whose OK sends the trimmed text to
 * sendPairingKey. onDeviceReady stores the device in DeviceManager and swaps the fragment; the
 * other callbacks only log.
 */
package tvsetup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.remote.NetworkRemoteFragment;
import app.remote2.DeviceManager;

import com.quasanor.tclrokutvremote.R;

import device.ConnectableDevice;
import device.DeviceListener;

import java.util.List;

import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.command.ServiceCommandError;

public class WebOsPairingListener implements DeviceListener {

    Context context;
    Activity activity;
    /**
     * Hold the latest dialogs built by onPairingRequired; each call overwrites the matching field.
     */
    AlertDialog confirmDialog, codeDialog;
    public WebOsPairingListener(Context context, Activity activity, FragmentManager fragment)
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
        Log.v(">>>>cdl", ">>>onDeviceReady");
        NetworkRemoteFragment remoteFragment = new NetworkRemoteFragment();
        // commitAllowingStateLoss lets the swap run even if the ready event arrives after the
        // activity saved its state.
        fragmentManager.beginTransaction()
                .replace(R.id.container_a, remoteFragment)
                .commitAllowingStateLoss();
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



        // Any other pairing type reaches default and shows nothing.
        switch (pairingType) {
            case FIRST_SCREEN:
                DialogInterface.OnClickListener btnListener1 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                // The positive button has no listener and the negative one an empty one, so both
                // only dismiss the dialog.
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
                // Text input unless the service id equals "vizio" exactly, in which case digits
                // are asked for.
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.requestFocus();
                // The check throws when getServiceId() is null; the catch then keeps plain text input.
                try
                {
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
                        // A null device leaves the handler empty, so the dialog closes without
                        // sending or hiding the keyboard.
                        if (device != null) {
                            // Surrounding spaces are trimmed, so " 1234 " is sent as "1234".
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

                // Not cancelable, so Back and outside taps leave it open until a button is
                // pressed.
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
                    // The keyboard is forced open only when the dialog is actually shown.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }

                break;
            default:
                break;
        }

    }

}
