package app.remote;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.remote2.CommandQueue;

import com.quasanor.tclrokutvremote.R;

import device.ConnectableDevice;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import tvsetup.ConnectedDeviceListener;

/**
 * A Roku's HTTP control API on 127.0.0.1 for tests: keeps each request as "host METHOD path" and
 * answers every request with the given body. The app's Roku port (tv.roku.port) points at it.
 */
public class FakeRoku implements AutoCloseable {
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public FakeRoku(String body) throws IOException {
        // Port 0 lets the system choose a free port. Backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            requests.add(host + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(UTF_8);
            // -1 sends no body for an empty response. 0 would switch to chunked encoding.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start, when the real port is known. The app's Roku requests then come here.
        System.setProperty("tv.roku.port", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Shows an activity with the remote's container and connects a Roku at the address as the
     * device list does (ConnectedDeviceListener), which puts the Roku remote in the container.
     */
    public static AppCompatActivity connect(AppCompatActivity activity, String address) {
        // With null, a new activity is made that holds only the remote's container.
        if (activity == null) {
            activity = Robolectric.setupActivity(AppCompatActivity.class);
            FrameLayout container = new FrameLayout(activity);
            container.setId(R.id.container_a);
            activity.setContentView(container);
        }
        ServiceDescription description = new ServiceDescription("Roku", address, address);
        ConnectableDevice device = new ConnectableDevice(description);
        device.addService(new DeviceService(description, new ServiceConfig(description)));
        device.addListener(new ConnectedDeviceListener(activity, activity, activity.getSupportFragmentManager()));
        device.connect();
        // Runs posted tasks, so the remote fragment is in place when this returns.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The next request the TV got, or null after 5 s without one. */
    public String next() throws InterruptedException {
        // Returns null on timeout, so a missing request fails the assertion instead of hanging the
        // test.
        return requests.poll(5, TimeUnit.SECONDS);
    }

    @Override
    public void close() throws Exception {
        // The queue's worker is stopped once it has sent all it holds, so none is left for the
        // next test; reset() would cut a request in flight and leave it queued.
        Field field = CommandQueue.class.getDeclaredField("queue");
        field.setAccessible(true);
        List<?> queue = (List<?>) field.get(CommandQueue.getInstance());
        // Waits up to 100 × 50 ms = 5 s for the queue to drain.
        for (int i = 0; i < 100 && !queue.isEmpty(); i++) {
            Thread.sleep(50);
        }
        CommandQueue.getInstance().reset();
        // The port property is cleared and the server stopped only after the queue has drained, so
        // commands still queued reach this server.
        System.clearProperty("tv.roku.port");
        server.stop(0);
    }
}
