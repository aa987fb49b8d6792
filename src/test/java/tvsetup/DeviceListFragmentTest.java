/*
 * Robolectric tests that walk from the launcher grid to the TV list activity, then wait until both
 * loopback TVs appear in its RecyclerView before checking the list, its buttons, recreation and
 * PIN pairing. Setup registers the fake TVs, clicks the first launcher item, starts the list
 * activity from the intent that click produced, and lays out the list so its rows exist as child
 * views. The item, text, enterPin and remote helpers let tests find rows by name and drive the
 * pairing dialog. stopDiscovery runs before and after every test, so no discovery singleton or
 * search thread carries over between tests.
 */
package tvsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.NetworkRemoteFragment;
import app.remote2.DeviceManager;

import com.quasanor.tclrokutvremote.MainActivity;
import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.IRSearchActivity;

import device.ConnectableDevice;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import lg.connectsdk.discovery.DiscoveryManager;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.VizioService;
import lg.connectsdk.service.config.ServiceDescription;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launcher → "TCL Roku Smart" → the TV list, fed by two TVs that answer SSDP on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {
    private FakeSsdpTvs tvs;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openTheListFromTheLauncher() throws Exception {
        // Reset first, so TVs found by an earlier test cannot already be in the list.
        stopDiscovery();
        tvs = new FakeSsdpTvs();
        // The third argument is the name that rows are later found by, such as "Living room" and
        // "Bedroom".
        tvs.add("urn:lge-com:service:webos-second-screen:1", "lg-1", "Living room", "LG", "OLED55");
        tvs.add("urn:dial-multiscreen-org:service:dial:1", "vizio-1", "Bedroom", "VIZIO", "M55");
        // Fully qualified because the list activity imported above is also named MainActivity.
        com.quasanor.tclrokutvremote.remotecontrol.MainActivity launcher = Robolectric
                .buildActivity(com.quasanor.tclrokutvremote.remotecontrol.MainActivity.class)
                .setup().get();
        ListView home = launcher.findViewById(R.id.gridview);
        shadowOf(home).performItemClick(0);
        // The launcher click only records the intent, so the list activity is built from it by
        // hand.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        list = waitForBothTvs();
        // RecyclerView attaches child rows only after measure and layout, so without these
        // getChildCount would stay zero; 1920 px is tall enough for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private RecyclerView waitForBothTvs() throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_devices);
        // At most 100 rounds of a real 50 ms sleep, giving the discovery thread time to receive
        // answers, plus 500 ms of main-looper time to run what it posted. If two TVs never arrive,
        // the list is still returned and the count assertions fail.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return list;
    }

    @After
    public void tearDown() throws Exception {
        tvs.close();
        stopDiscovery();
    }

    @Test
    public void bothAnnouncedTvsAreListedThenIrAndCloseButtonsWork() {
        assertEquals(2, list.getChildCount());
        assertTrue(text(item("Living room")).contains("OLED55"));
        // Both TVs answer from loopback, so the row shows that address.
        assertTrue(text(item("Bedroom")).contains("127.0.0.1"));
        // Passes if the title shows the device count anywhere in its text.
        assertTrue(((TextView) activity.findViewById(R.id.tv_title)).getText().toString()
                .contains("2"));
        activity.findViewById(R.id.btn_ir).performClick();
        assertEquals(IRSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRotatedScreenShowsOneListWithBothTvs() throws Exception {
        // Recreation stands in for a rotation; only one fragment may survive, not a second list
        // added next to the restored one.
        controller.recreate();
        activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(2, waitForBothTvs().getAdapter().getItemCount());
    }

    @Test
    public void webOsAsksForThePinThenItsRemoteSendsUpAndVolumeUp() {
        item("Living room").performClick();
        // Runs the click's posted work so the PIN dialog shows; until the PIN is accepted, no
        // remote fragment is in the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(remote());
        enterPin("1234");
        remote().getView().findViewById(R.id.btn_up).performClick();
        remote().getView().findViewById(R.id.btn_volup).performClick();
        ConnectableDevice tv = DeviceManager.getInstance(activity).getDevice();
        assertEquals("Living room", tv.getFriendlyName());
        // Commands are recorded in the order the buttons were pressed.
        assertEquals(Arrays.asList("KeyControl.up", "VolumeControl.volumeUp"), tv.getCommands());
    }

    @Test
    public void vizioPairsWithItsPinAndPowerReachesIt() {
        item("Bedroom").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enterPin("5678");
        remote().getView().findViewById(R.id.btn_onoff).performClick();
        ConnectableDevice tv = DeviceManager.getInstance(activity).getDevice();
        // The PIN reaches the Vizio service as a pairing key, while the power press is recorded on
        // the device itself.
        assertTrue(((VizioService) tv.getServiceByName("Vizio")).getCommands()
                .contains("pairingKey 5678"));
        assertEquals(Collections.singletonList("KeyControl.sendVizeoKeyCode POWER"),
                tv.getCommands());
    }

    @Test
    public void anAndroidTvFoundAsTheNewerRemoteServiceIsPairedWithTheNewerProtocol() {
        // Built by hand, without discovery; only the service type marks it as the newer remote
        // protocol.
        ConnectableDevice tv = new ConnectableDevice("127.0.0.1", "Den", "Android TV", "1");
        tv.addService(new DeviceService(new ServiceDescription("._androidtvremote2._tcp", "den", "127.0.0.1"), null));
        assertTrue(new AndroidTvPairingListener(activity, activity, null).isAndroidTv2(tv));
    }

    /**
     * Searches only rows that are laid out, so a name scrolled off screen counts as not listed.
     */
    private View item(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static String text(View item) {
        return ((TextView) item.findViewById(R.id.item_name)).getText().toString();
    }

    static void enterPin(String pin) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's posted work so the remote is in place before the test presses
        // its buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment remote() {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container_a);
        // Returns null while the container holds any other fragment, such as the list.
        return shown instanceof NetworkRemoteFragment ? shown : null;
    }

    /** Stops the search a test started and forgets the found TVs. */
    static void stopDiscovery() throws Exception {
        if (DiscoveryManager.getInstance() != null) {
            DiscoveryManager.getInstance().stop();
        }
        // Clearing the static field makes the next getInstance call build a fresh manager with no
        // remembered devices.
        Field instance = DiscoveryManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Waits up to 2 s for each search thread to end, so a late thread cannot add TVs to the
        // next test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ssdp-discovery")) {
                thread.join(2000);
            }
        }
    }
}
