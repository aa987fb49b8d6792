/*
 * Reacts to a device's connection events through the context, activity and fragment manager given
 * to the constructor. When pairing is needed it shows a numbers-only PIN dialog whose OK sends the
 * PIN both to the Vizio service and to the device. When the device is ready it stores it in the
 * DeviceManager singleton and swaps the remote fragment into container_a. The failure, capability
 * and disconnect callbacks only log.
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
import lg.connectsdk.service.VizioService;
import lg.connectsdk.service.command.ServiceCommandError;

/**
 * Device listener for Vizio TVs: asks for the numeric PIN the TV shows and sends it to the TV's
 * Vizio service, then shows the remote screen once the device is ready.
 */
public class VizioPairingListener implements DeviceListener {

    Context context;
    Activity activity;
    /**
     * The last PIN dialog built; each pairing request replaces it.
     */
    AlertDialog codeDialog;
    public VizioPairingListener(Context context, Activity activity, FragmentManager fragment)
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
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, where commit would throw.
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
    public void onPairingRequired(final ConnectableDevice device, final DeviceService deviceService, DeviceService.PairingType pairingType) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pin = input.getText().toString().trim();
                // Vizio checks the PIN on its own service; the device completes its pending
                // connection with the same PIN.
                DeviceService vizio = deviceService != null ? deviceService : device.getServiceByName("Vizio");
                // A null service falls back to the device's service named Vizio; the key goes
                // there only when that service is a VizioService, but the device gets it either
                // way.
                if (vizio instanceof VizioService) {
                    ((VizioService) vizio).sendPairingKey(pin);
                }
                device.sendPairingKey(pin);
                // The keyboard opened for the field is hidden after either button.
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        };

        // The dialog cannot be dismissed by back or an outside touch, so it closes only through OK
        // or Cancel, and Cancel only hides the keyboard.
        codeDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.enterpairingcode))
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .create();
        // Showing a dialog on a finishing activity's window can fail, so in that case the dialog
        // is built but not shown.
        if (!activity.isFinishing()) {
            codeDialog.show();
        }
    }
}
