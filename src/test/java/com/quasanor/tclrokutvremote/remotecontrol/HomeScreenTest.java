/*
 * Opens the home screen under Robolectric and clicks each of its first three list entries. For
 * each, it checks that the started intent names the expected activity, then starts that activity
 * and checks that its content view is not empty. Because the first entry starts a TV search, SSDP
 * traffic goes to a loopback socket that never answers. The finally block stops discovery, closes
 * the socket and clears the port property even when a check fails.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quasanor.tclrokutvremote.R;

import org.junit.Test;

import java.net.DatagramSocket;
import java.net.InetAddress;

import lg.connectsdk.discovery.DiscoveryManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Each home entry opens its screen, and that screen starts and shows its layout. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        // The TV search the first entry starts goes to a silent socket on loopback.
        DatagramSocket silentTv = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // These properties send the search to that socket's address and port.
        System.setProperty("tv.ssdp.address", "127.0.0.1");
        System.setProperty("tv.ssdp.port", String.valueOf(silentTv.getLocalPort()));
        try {
            openEach();
        } finally {
            DiscoveryManager.getInstance().stop();
            silentTv.close();
            System.clearProperty("tv.ssdp.port");
        }
    }

    private void openEach() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.gridview);
        Class<?>[] screens = {com.quasanor.tclrokutvremote.MainActivity.class, LgActivity.class,
                TempleteActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The row view is taken straight from the adapter, and both position and id are i.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next)
                    .setup().get();
            // Idling runs work the new screen posted during setup before its content is checked.
            ShadowLooper.idleMainLooper();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertTrue(screens[i].getSimpleName(), content.getChildCount() > 0);
        }
    }
}
