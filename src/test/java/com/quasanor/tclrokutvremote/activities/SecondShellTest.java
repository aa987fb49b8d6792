/*
 * Checks which fragment the shell's bottom navigation shows for each tab, in infrared mode and for
 * Roku, FireTV and webOS TV devices. For one device type, tabs sets the saved mode preferences and
 * the device manager's fields, and builds a connected device with one service of that type. It
 * then opens the shell and selects each menu item in turn, recording the item title together with
 * the fragment found in the host container.
 */
package com.quasanor.tclrokutvremote.activities;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.tclrokutvremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.remote.AppsFragment;
import app.remote.ControlFragment;
import app.remote.IrControlFragment;
import app.remote.RemoteFragment;
import app.remote.NetworkRemoteFragment;
import app.remote.TvControlFragment;
import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import device.ConnectableDevice;
import fragments.CastFragment;
import fragments.SettingsFragment;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;

@RunWith(RobolectricTestRunner.class)
public class SecondShellTest {

    /** Opens the shell for a device type (null: infrared mode) and names each tab's fragment. */
    private List<String> tabs(String service) {
        DeviceManager manager = DeviceManager.getInstance(RuntimeEnvironment.getApplication());
        // lastModeIR is true only when no device type is given; the brand is set either way.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("lastModeIR", service == null);
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("lastModeBrand", "TCLTV8");
        // Both manager fields are set on every call, so a value left by an earlier call cannot
        // carry over.
        manager.irMode = false;
        manager.pendingConnect = service != null;
        if (service != null) {
            ServiceDescription description = new ServiceDescription(service, "1", "127.0.0.1");
            ConnectableDevice device = new ConnectableDevice(description);
            device.addService(new DeviceService(description, new ServiceConfig(description)));
            // The device is connected and handed to the manager before the shell is built, so it
            // is in place when the shell sets up its tabs.
            device.connect();
            manager.setDevice(device);
        }
        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = shell.findViewById(R.id.bottom_view);
        List<String> shown = new ArrayList<>();
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Selecting an item swaps the fragment; idling the main looper lets that transaction
            // commit before the host container is read.
            nav.setSelectedItemId(menu.getItem(i).getItemId());
            ShadowLooper.idleMainLooper();
            Fragment f = shell.getSupportFragmentManager().findFragmentById(R.id.host_fragment);
            shown.add(menu.getItem(i).getTitle() + "=" + f.getClass().getSimpleName());
        }
        return shown;
    }

    @Test
    public void swapsFragmentsPerItemAndDeviceType() {
        // Infrared mode has three tabs. Roku has five, with Channels, Cast and its own remote
        // fragment. FireTV adds Apps and webOS TV adds Cast. Every network type uses
        // ControlFragment for Keypad.
        assertEquals(Arrays.asList("Remote=" + RemoteFragment.class.getSimpleName(),
                "Keypad=" + IrControlFragment.class.getSimpleName(),
                "Settings=" + SettingsFragment.class.getSimpleName()), tabs(null));
        assertEquals(Arrays.asList("Remote=" + TvControlFragment.class.getSimpleName(),
                "Keypad=" + ControlFragment.class.getSimpleName(),
                "Channels=" + AppsFragment.class.getSimpleName(),
                "Cast=" + CastFragment.class.getSimpleName(),
                "Settings=" + SettingsFragment.class.getSimpleName()), tabs("Roku"));
        assertEquals(Arrays.asList("Remote=" + NetworkRemoteFragment.class.getSimpleName(),
                "Keypad=" + ControlFragment.class.getSimpleName(),
                "Apps=" + AppsFragment.class.getSimpleName(),
                "Settings=" + SettingsFragment.class.getSimpleName()), tabs("FireTV"));
        assertEquals(Arrays.asList("Remote=" + NetworkRemoteFragment.class.getSimpleName(),
                "Keypad=" + ControlFragment.class.getSimpleName(),
                "Cast=" + CastFragment.class.getSimpleName(),
                "Settings=" + SettingsFragment.class.getSimpleName()), tabs("webOS TV"));
    }
}
