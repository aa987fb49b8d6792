/*
 * Handles devices connected with no pairing type, such as the "roku" key in the device list. When
 * the device reports ready it becomes the current device in DeviceManager, and TvControlFragment
 * replaces the content of container_a through the fragment manager given to the constructor. The
 * other DeviceListener callbacks only log or do nothing.
 */
package tvsetup;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.remote.TvControlFragment;
import app.remote2.DeviceManager;

import com.quasanor.tclrokutvremote.R;

import device.ConnectableDevice;
import device.DeviceListener;

import java.util.List;

import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.command.ServiceCommandError;

public class ConnectedDeviceListener implements DeviceListener {

    Context context;
    Activity activity;
    public ConnectedDeviceListener(Context context, Activity activity, FragmentManager fragment)
    {
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragment;
    }
    @Override
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError error) {
        Log.v(">>>>cdl", ">>>onConnectionFailed");
    }

    FragmentManager fragmentManager;

    @Override
    public void onDeviceReady(ConnectableDevice device) {
        // The device is stored before the fragment swap is queued.
        DeviceManager.getInstance(context).setDevice(device);
        Log.v(">>>>cdl", ">>>onDeviceReady");
        TvControlFragment tvControlFragment = new TvControlFragment();
        // commit() needs the activity not to have saved its state yet; WebOsPairingListener and
        // AndroidTvPairingListener use commitAllowingStateLoss() for the same swap.
        fragmentManager.beginTransaction().replace(R.id.container_a, tvControlFragment).commit();
    }

    /**
     * Left empty, since connections that use this listener set no pairing type.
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
