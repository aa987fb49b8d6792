package com.quasanor.tclrokutvremote.utils.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lg.google.polo.wire.protobuf.RemoteProto.RemoteMessage;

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
        Field instance = AndroidTVManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void rightCodePairsThenKeysGoAsKeyInjectAndALostLinkAsksToReconnect() throws Exception {
        manager.sendPairingCode(tv.code);
        await("connected", 1);
        manager.sendKeyCode(19);
        manager.sendKeyCode(20);

        List<Integer> keys = new ArrayList<>();
        List<RemoteMessage.RequestCase> kinds = new ArrayList<>();
        while (keys.size() < 2 || !kinds.contains(RemoteMessage.RequestCase.PINGRESPONSE)) {
            RemoteMessage message = tv.received.poll(10, TimeUnit.SECONDS);
            if (message == null) fail("keys or ping reply missing: " + kinds);
            kinds.add(message.getRequestCase());
            if (message.getRequestCase() == RemoteMessage.RequestCase.PINGRESPONSE) {
                assertEquals(5, message.getPingResponse().getVal1());
            } else if (message.getRequestCase() == RemoteMessage.RequestCase.KEYINJECT) {
                keys.add(message.getKeyInject().getKeyCode());
            }
        }
        assertEquals(Arrays.asList(19, 20), keys);
        assertTrue(kinds.contains(RemoteMessage.RequestCase.CONFIGURE));

        tv.dropRemote();
        for (long end = System.currentTimeMillis() + 10000; !reconnectSent(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no ANDROID_RECONNECT");
        }

        // The kept certificate is known now: a new connect goes straight to the remote port.
        manager.connect("127.0.0.1", tv.remotePort(), true);
        await("connected", 2);
        assertEquals(Arrays.asList("code", "connected", "connected"), events);
    }

    @Test
    public void wrongCodeEndsInConnectionFailed() throws Exception {
        String wrong = String.format("%02X", Integer.parseInt(tv.code.substring(0, 2), 16) ^ 1) + tv.code.substring(2);
        manager.sendPairingCode(wrong);
        await("failed", 1);
        assertEquals(Arrays.asList("code", "failed"), events);
    }

    private boolean reconnectSent() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ANDROID_RECONNECT".equals(intent.getAction())) return true;
        }
        return false;
    }

    private void await(String event, int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.stream().filter(event::equals).count() >= count) return;
        }
        fail("no " + event + " in " + events);
    }
}
