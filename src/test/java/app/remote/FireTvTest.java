package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.FireTVTutorialActivity;
import com.quasanor.tclrokutvremote.activities.MainActivity;
import com.quasanor.tclrokutvremote.activities.PremiumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.FireTvController;
import device.ConnectableDevice;
import lg.connectsdk.discovery.DiscoveryManager;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;
import tvsetup.DeviceListFragment;

/** A Fire TV's ADB port on 127.0.0.1 (tv.adb.port): keeps each shell line, lists two packages. */
@RunWith(RobolectricTestRunner.class)
public class FireTvTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private ServerSocket server;
    private ConnectableDevice fireTv;

    @Before
    public void startTv() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("tv.adb.port", String.valueOf(server.getLocalPort()));
        Thread tv = new Thread(() -> {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = s.getOutputStream();
                for (String line; (line = in.readLine()) != null; lines.add(line)) {
                    if (line.equals("pm list packages -3")) {
                        out.write("package:com.example.games\npackage:com.example.utilities\n".getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception ignored) {
            }
        });
        tv.setDaemon(true);
        tv.start();
        ServiceDescription description = new ServiceDescription("FireTV", "1", "127.0.0.1");
        fireTv = new ConnectableDevice(description);
        fireTv.addService(new DeviceService(description, new ServiceConfig(description)));
    }

    @After
    public void stopTv() throws Exception {
        FireTvController.getInstance(app).disconnect();
        System.clearProperty("tv.adb.port");
        server.close();
    }

    private String next() throws InterruptedException {
        return lines.poll(5, TimeUnit.SECONDS);
    }

    private static void layOut(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void firstTapShowsTutorialLaterTapConnectsAndKeysArriveAsKeyevents() throws Exception {
        System.setProperty("tv.ssdp.address", "127.0.0.1");
        AppCompatActivity host = Robolectric.buildActivity(com.quasanor.tclrokutvremote.MainActivity.class).setup().get();
        try {
            DeviceListFragment list = (DeviceListFragment) host.getSupportFragmentManager()
                    .findFragmentById(R.id.container_a);
            list.onDeviceAdded(DiscoveryManager.getInstance(), fireTv);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            RecyclerView devices = host.findViewById(R.id.recycler_devices);
            layOut(devices);
            devices.getChildAt(0).performClick();
            assertEquals(FireTVTutorialActivity.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());

            devices.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            host.findViewById(R.id.btn_up).performClick();
            host.findViewById(R.id.btn_home).performClick();
            host.findViewById(R.id.btn_mute).performClick();
            assertEquals("input keyevent 19", next());
            assertEquals("input keyevent 3", next());
            assertEquals("input keyevent 164", next()); // volume mute, not the microphone's 91
        } finally {
            DiscoveryManager.getInstance().stop();
        }
    }

    @Test
    public void pressWithoutConnectionSaysNotConnected() throws Exception {
        fireTv.connect();
        DeviceManager.getInstance(app).setDevice(fireTv);
        FireTvController.getInstance(app).disconnect();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NetworkRemoteFragment.newInstance()).commitNow();
        host.findViewById(R.id.btn_up).performClick();
        assertEquals("No Fire TV Device Connected", ShadowToast.getTextOfLatestToast());
        assertNull(lines.poll());

        // A TV that refuses ADB: keys sent while the refusal closes the connection are dropped,
        // and the Apps tab opens.
        server.close();
        FireTvController tv = FireTvController.getInstance(app);
        tv.connect(fireTv.getIpAddress());
        for (int i = 0; i < 20; i++) {
            tv.reconnect();
            for (int sent = 0; sent < 10000 && !tv.isDisconnected(); sent++) {
                tv.sendOkKey();
            }
        }
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, AppsFragment.newInstance()).commitNow();
    }

    /** Opens the shell's Apps tab for the Fire TV and waits for "my apps" to fill from the reply. */
    private MainActivity openApps() throws Exception {
        AppPrefs.getInstance(app).putBoolean("lastModeIR", false);
        fireTv.connect();
        DeviceManager.getInstance(app).setDevice(fireTv);
        DeviceManager.getInstance(app).pendingConnect = true;
        FireTvController.getInstance(app).connect(fireTv.getIpAddress());
        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) shell.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.apps);
        ShadowLooper.idleMainLooper();
        assertEquals("input keyevent 23", next());
        assertEquals("pm list packages -3", next());
        RecyclerView apps = shell.findViewById(R.id.recycler);
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && apps.getAdapter().getItemCount() < 2; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        layOut(apps);
        return shell;
    }

    @Test
    public void packagesListedByTheTvFillMyApps() throws Exception {
        RecyclerView apps = openApps().findViewById(R.id.recycler);
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("Games Example", ((TextView) apps.getChildAt(0).findViewById(R.id.item_name)).getText());
        assertEquals("Utilities Example", ((TextView) apps.getChildAt(1).findViewById(R.id.item_name)).getText());
    }

    @Test
    public void unpaidTapOpensPremiumAndSendsNothing() throws Exception {
        MainActivity shell = openApps();
        RecyclerView apps = shell.findViewById(R.id.recycler);
        shadowOf(shell).clearNextStartedActivities();
        shell.findViewById(R.id.btn_store_apps).performClick();
        layOut(apps);
        assertEquals(14, apps.getAdapter().getItemCount());
        apps.getChildAt(1).performClick();
        Intent started = shadowOf(shell).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());
        // The next line the TV gets is the list asked for by "My apps", not an "am start".
        shell.findViewById(R.id.btn_my_apps).performClick();
        assertEquals("pm list packages -3", next());
        assertNull(lines.poll());
    }
}
