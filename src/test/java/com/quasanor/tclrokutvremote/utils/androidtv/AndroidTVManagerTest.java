/*
 * Tests the Android TV manager's pairing against a FakeAndroidTv on loopback. Every test starts in
 * firstConnectAsksForTheCode, which makes a new fake TV and hooks a callback that records each
 * event name in events. It then connects until the TV asks for a code. tearDown closes the TV,
 * which also resets the manager's singleton for the next test.
 */
package com.quasanor.tclrokutvremote.utils.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidTVManagerTest {
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private FakeAndroidTv tv;
    private AndroidTVManager manager;

    @Before
    public void firstConnectAsksForTheCode() throws Exception {
        tv = new FakeAndroidTv();
        manager = AndroidTVManager.getInstance(app);
        manager.setCallback(new AndroidTVManager.AndroidTvCallback() {
            @Override public void onPairingCodeRequired() { events.add("code"); }
            @Override public void onConnectionFailed() { events.add("failed"); }
            @Override public void onConnected() { events.add("connected"); }
        });
        manager.connect("127.0.0.1", tv.remotePort(), true);
        await("code", 1);
    }

    @After
    public void tearDown() throws Exception {
        tv.close();
    }

    @Test
    public void wrongCodeEndsInConnectionFailed() throws Exception {
        // Flips the lowest bit of the first byte, the hash check byte, and keeps the nonce digits,
        // so code 4F129A becomes 4E129A and the secret cannot match.
        String wrong = String.format("%02X", Integer.parseInt(tv.code.substring(0, 2), 16) ^ 1) + tv.code.substring(2);
        manager.sendPairingCode(wrong);
        await("failed", 1);
        assertEquals(Arrays.asList("code", "failed"), events);
    }

    @Test
    public void aTvThatAcceptsButNeverAnswersEndsInConnectionFailed() throws Exception {
        // With backlog 1 on loopback, the system accepts the connection but no TLS reply ever
        // comes, so the manager has to give up on its own.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            manager.connect("127.0.0.1", silent.getLocalPort(), true);
            await("failed", 1);
        }
    }

    /**
     * Waits up to 20 seconds, idling the main looper every 20 ms so posted callbacks run, until
     * the event has been seen count times.
     */
    private void await(String event, int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.stream().filter(event::equals).count() >= count) return;
        }
        fail("no " + event + " in " + events);
    }
}
