package app.remote2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandQueueTest {

    @Test
    public void keysGoToTheDeviceLastGiven() throws Exception {
        try (FakeRoku tv = new FakeRoku("")) {
            CommandQueue.getInstance().pressKey("127.0.0.1", "Home");
            assertEquals("127.0.0.1 POST /keypress/Home", tv.next());

            CommandQueue.getInstance().pressKey("localhost", "Select");
            assertEquals("localhost POST /keypress/Select", tv.next());
        }
    }
}
