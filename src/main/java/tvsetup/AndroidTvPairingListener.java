/*
 * Opens an Android TV remote session once a discovered device reports ready. onDeviceReady stores
 * the device in DeviceManager, picks the service port with isAndroidTv2, starts
 * AndroidTVManager.connect(), and gives the manager a callback bound to that device. That callback
 * drives the rest: a code request opens showPairingCodeDialog, a failure disconnects and shows a
 * toast, and a successful connection stores the device again and swaps in NetworkRemoteFragment
 * through showRemote. The dialog's OK sends the typed code to the same manager singleton, while
 * Cancel cancels pairing there and disconnects the device. The other DeviceListener callbacks only
 * log or do nothing.
 */
package tvsetup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.remote.NetworkRemoteFragment;
import app.remote2.DeviceManager;

import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.utils.androidtv.AndroidTVManager;

import device.ConnectableDevice;
import device.DeviceListener;

import java.util.List;

import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.command.ServiceCommandError;

/**
 * Keeps the context, activity and fragment manager from the constructor, so dialogs, UI-thread
 * posts and the fragment swap all use the same host.
 */
public class AndroidTvPairingListener implements DeviceListener {

    /**
     * Set on each showPairingCodeDialog run; a later call builds a new dialog and overwrites this
     * reference.
     */
    AlertDialog pairingDialog;
    Context context;
    Activity activity;
    FragmentManager fragmentManager;
    public AndroidTvPairingListener(Context context, Activity activity, FragmentManager fragment)
    {
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragment;
    }

    /**
     * True only when the value from getServiceId() contains "androidtv2" or the newer remote's service
     * type "androidtvremote2", ignoring case; a null device or null getServiceId() counts as the
     * older protocol.
     */
    public boolean isAndroidTv2(ConnectableDevice device) {
        if (device != null) {
            String modelName = device.getServiceId();
            if (modelName != null) {
                // For example "AndroidTV2" lowers to "androidtv2" and matches,
                // "._androidtvremote2._tcp" matches through "androidtvremote2", and "AndroidTV"
                // matches neither, so it is treated as the older protocol.
                return modelName.toLowerCase().contains("androidtv2")
                        || modelName.toLowerCase().contains("androidtvremote2");
            }
        }
        return false;
    }

    /**
     * All view work is posted through runOnUiThread, so this may be called from any thread; the
     * device is captured only for the Cancel path.
     */
    public void showPairingCodeDialog(ConnectableDevice device)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText codeInput = new EditText(context);
                codeInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // AllCaps upper-cases typed and pasted text, so "ab12" reaches sendPairingCode as
                // "AB12".
                codeInput.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
                codeInput.requestFocus();
                final InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);

                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // An empty field sends nothing, but the positive button still dismisses
                        // the dialog and the keyboard is still hidden.
                        if ( codeInput.getText().toString().length() > 0)
                        {
                            AndroidTVManager.getInstance(context)
                                    .sendPairingCode(codeInput.getText().toString());
                        }
                        inputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                    }
                };
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                        AndroidTVManager.getInstance(context)
                                .cancelPairing();
                        // Cancel aborts the manager's pairing first, then calls disconnect() on the device.
                        device.disconnect();
                    }
                };

                pairingDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.enterpairingcode))
                        .setView(codeInput)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, okListener)
                        .setNegativeButton(android.R.string.cancel, cancelListener)
                        .create();

                // For a finishing activity the dialog is still built and stored but never shown,
                // and the keyboard is not forced open.
                if (!activity.isFinishing())
                {
                    pairingDialog.show();
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

    }


    /**
     * Only logs; failures of the remote session itself arrive through the manager callback's
     * onConnectionFailed below.
     */
    @Override
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError error) {
        Log.v(">>>>cdl", ">>>onConnectionFailed");
    }

    @Override
    public void onDeviceReady(ConnectableDevice device) {
        Log.v(">>>>cdl", ">>>onDeviceReady");
        // The device is stored before the session opens and stored again in onConnected.
        DeviceManager.getInstance(context).setDevice(device);

        final boolean isAndroidTv2 = isAndroidTv2(device);
        // The port comes from the "AndroidTV2" or "AndroidTV" service, chosen by isAndroidTv2; if
        // the device lacks that service, getServiceByName() has nothing to read the port from.
        final int port = isAndroidTv2 ? device.getServiceByName("AndroidTV2").getServiceDescription().getPort() :
                device.getServiceByName("AndroidTV").getServiceDescription().getPort();
        // The same flag that chose the service tells the manager which protocol to use on that
        // port.
        AndroidTVManager.getInstance(context)
                .connect(device.getIpAddress(), port, isAndroidTv2);
        // Each onDeviceReady gives the manager singleton a new callback that captures this device.
        AndroidTVManager.getInstance(context)
                .setCallback( new AndroidTVManager.AndroidTvCallback() {
                    @Override
                    public void onPairingCodeRequired() {
                        // No thread switch here; showPairingCodeDialog posts its own work to the
                        // UI thread.
                        showPairingCodeDialog(device);
                    }

                    @Override
                    public void onConnectionFailed() {
                        // Failure may come off the main thread; disconnect() and the toast are both posted
                        // to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (device != null)
                                {
                                    device.disconnect();
                                }
                                Toast.makeText(context,
                                        context.getString(R.string.connectionfailed), Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onConnected() {
                        // Posted to the UI thread because showRemote commits a fragment
                        // transaction.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DeviceManager.getInstance(context).setDevice(device);
                                Log.v(">>>>cdl", ">>>onDeviceReady");
                                showRemote(device);
                            }
                        });

                    }
                });
    }

    /** Called on the UI thread once the remote session connects: the remote screen replaces the list. */
    public void showRemote(ConnectableDevice device) {
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state;
        // that transaction is then not kept if the state is restored.
        NetworkRemoteFragment remoteFragment = new NetworkRemoteFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.container_a, remoteFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Left empty: code entry on this path is driven by the manager's onPairingCodeRequired
     * callback.
     */
    @Override
    public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService, DeviceService.PairingType pairingType) {

    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> added, List<String> removed) {
        Log.v(">>>>cdl", ">>>onCapabilityUpdated");
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
        Log.v(">>>>cdl", ">>>onDeviceDisconnected");
    }
}
