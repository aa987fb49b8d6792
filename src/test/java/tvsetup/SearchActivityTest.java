/*
 * Drives the search screen against fake TVs on loopback. After each pick, the test presses Up in
 * the shell and checks that the key reached that TV. The Roku gets an HTTP keypress. The websocket
 * Samsung gets a KEY_UP text frame after a handshake the test plays. The legacy Samsung gets the
 * key over plain TCP, and the Android TV gets a key injection. Each pick builds a fresh
 * SearchActivity from the intent the shell started. The shell's controller is kept in a field so
 * pressUp can reach it between picks.
 */
package tvsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.FakeRoku;
import app.remote2.AppPrefs;
import app.remote2.RemoteRouterTest;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.MainActivity;
import com.quasanor.tclrokutvremote.activities.SearchActivity;
import com.quasanor.tclrokutvremote.utils.androidtv.FakeAndroidTv;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import lg.google.polo.wire.protobuf.RemoteProto.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The second shell's search screen, fed by TVs that answer SSDP on loopback (a Roku, two Samsungs,
 * an Android TV): each TV tapped there is handed to the shell, whose remote tab then reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Search target shared by both Samsung TVs, so one search finds the two.
     */
    private static final String SAMSUNG = "urn:samsung.com:device:RemoteControlReceiver:1";

    private ActivityController<MainActivity> shell;

    @Test
    public void aTappedTvIsHandedToTheShellWhoseRemoteReachesIt() throws Exception {
        // Discovery is stopped both before and after, so a run left from another test does not
        // feed or outlive this one.
        DeviceListFragmentTest.stopDiscovery();
        System.setProperty("tv.mdns.address", "127.0.0.1");
        // The resources close in reverse order when the test ends, whether it passes or fails.
        try (FakeSsdpTvs tvs = new FakeSsdpTvs(); FakeRoku roku = new FakeRoku("");
                ServerSocket samsung = RemoteRouterTest.tlsServer();
                ServerSocket legacySamsung = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
                FakeAndroidTv androidTv = new FakeAndroidTv()) {
            // Bounds each accept on the legacy port to 10 s.
            legacySamsung.setSoTimeout(10000);
            System.setProperty("tv.samsung.port", String.valueOf(samsung.getLocalPort()));
            System.setProperty("tv.samsung.legacy.port", String.valueOf(legacySamsung.getLocalPort()));
            System.setProperty("tv.androidtv.port", String.valueOf(androidTv.remotePort()));
            // Four TVs are announced, the count pick() waits to see listed.
            tvs.add("roku:ecp", "roku-1", "Den", "Roku", "Ultra");
            tvs.add(SAMSUNG, "samsung-1", "Lounge", "Samsung", "UN65TU8000");
            tvs.add(SAMSUNG, "samsung-2", "Kitchen", "Samsung", "UE40D5700");
            tvs.add("urn:dial-multiscreen-org:service:dial:1", "android-1", "Study", "Sony", "Android TV");
            AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
            // With lastModeIR false, setting up the shell starts the search, which is checked
            // next.
            prefs.putBoolean("lastModeIR", false);
            shell = Robolectric.buildActivity(MainActivity.class).setup();
            Intent search = shadowOf(shell.get()).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

            // An infrared brand chosen before gives way to the TV picked.
            prefs.putBoolean("lastModeIR", true);
            assertTrue(pick(search, "Den").isFinishing());
            assertFalse(prefs.getBooleanOr("lastModeIR", true));
            pressUp();
            BottomNavigationView nav = shell.get().findViewById(R.id.bottom_view);
            assertNotNull(nav.getMenu().findItem(R.id.apps));
            // The fake Roku records the keypress as source address, method and path.
            assertEquals("127.0.0.1 POST /keypress/Up", roku.next());

            // Samsung, after its PIN: a websocket model, then a legacy TCP one.
            pick(search, "Lounge");
            DeviceListFragmentTest.enterPin("1234");
            // The app's connection is accepted here. The test answers its upgrade request, read up
            // to the blank line, and then sends the connect event, after which the Up press
            // arrives as a text frame.
            Socket tv = samsung.accept();
            tv.setSoTimeout(10000);
            RemoteRouterTest.upgrade(tv, RemoteRouterTest.read(tv.getInputStream(), "\r\n\r\n"));
            RemoteRouterTest.writeText(tv.getOutputStream(), "{\"event\":\"ms.channel.connect\",\"data\":{}}");
            pressUp();
            RemoteRouterTest.assertKey(RemoteRouterTest.readText(tv.getInputStream()), "KEY_UP");
            pick(search, "Kitchen");
            DeviceListFragmentTest.enterPin("1234");
            pressUp();
            RemoteRouterTest.legacyKey(legacySamsung, "KEY_UP");

            // Android TV, after the code the TV shows.
            SearchActivity picked = pick(search, "Study");
            // The dialog for the TV's code appears later, so the test waits for it before entering
            // the code.
            await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
            DeviceListFragmentTest.enterPin(androidTv.code);
            await(picked::isFinishing);
            pressUp();
            awaitUpAndReplies(androidTv);
            // A lost link reopens the search; the TV picked again knows the app without a code.
            androidTv.dropRemote();
            // The shell starts the search again on its own once the link drops. peek leaves the
            // intent in place for the pick that follows.
            await(() -> shadowOf(shell.get()).peekNextStartedActivity() != null);
            picked = pick(shadowOf(shell.get()).getNextStartedActivity(), "Study");
            await(picked::isFinishing);
            pressUp();
            awaitUpAndReplies(androidTv);
        } finally {
            System.clearProperty("tv.samsung.port");
            System.clearProperty("tv.samsung.legacy.port");
            System.clearProperty("tv.androidtv.port");
            DeviceListFragmentTest.stopDiscovery();
        }
    }

    /** Opens the search, which lists each TV once, and taps the named one. */
    private static SearchActivity pick(Intent search, String name) throws InterruptedException {
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_devices);
        // Polls up to 100 times, sleeping 50 ms and idling the main looper 500 ms each time, until
        // the adapter holds all four TVs.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The list is measured and laid out at 1080 by 1920 so it creates its rows; without layout
        // it has no children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Four rows for four TVs means none is listed twice.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose text contains the name is clicked; the names are distinct, so only
            // one is.
            if (DeviceListFragmentTest.text(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        // Idling runs the work the click posted to the main thread before the caller checks the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Back in the shell, which shows the remote of the TV handed over, presses Up. */
    private void pressUp() {
        // The shell is paused and resumed, as on coming back from the search, before Up is
        // clicked.
        shell.pause().resume();
        shell.get().findViewById(R.id.btn_up).performClick();
    }

    /** Waits for the Up key (19) and the app's answers to the TV's configure and ping. */
    private static void awaitUpAndReplies(FakeAndroidTv tv) throws InterruptedException {
        List<RemoteMessage.RequestCase> kinds = new ArrayList<>();
        // Kinds gather in arrival order, repeats included, until all three have come. A KEYINJECT
        // with another key code fails the test.
        while (!kinds.containsAll(Arrays.asList(RemoteMessage.RequestCase.KEYINJECT,
                RemoteMessage.RequestCase.CONFIGURE, RemoteMessage.RequestCase.PINGRESPONSE))) {
            RemoteMessage message = tv.received.poll(10, TimeUnit.SECONDS);
            // poll waits up to 10 s; a null fails with the kinds seen so far.
            assertNotNull("got only " + kinds, message);
            kinds.add(message.getRequestCase());
            if (message.hasKeyInject()) {
                assertEquals(19, message.getKeyInject().getKeyCode());
            }
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks every 20 ms for up to 20 s, idling the main looper between checks so work posted
        // there can make done true.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
