package streaming;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Serves the latest mirrored frame as a JPEG on port 8085, at any path ending in ".jpg" (the
 * service names them &lt;id&gt;_&lt;n&gt;.jpg, a new name per frame, so the TV fetches each one).
 * {@link #start()} starts the server, {@link #stop()} stops it.
 */
public class WebStreamer {
    private static final int PORT = 8085;
    private HttpServer server;
    /**
     * Frames are replaced as whole arrays. Volatile makes the array that updateFrame last stored
     * visible to the server thread that answers requests.
     */
    private volatile byte[] frame;

    private final HttpServer.Handler frameHandler = (path, out) -> {
        // Read once into a local, so the null check and the response use the same array even if
        // updateFrame swaps it in between.
        byte[] current = frame;
        if (current == null) {
            HttpServer.respond(out, "404 Not Found", "text/plain", "No frame yet".getBytes(StandardCharsets.ISO_8859_1));
        } else {
            HttpServer.respond(out, "200 OK", "image/jpeg", current);
        }
    };

    public void start() throws IOException {
        // A second start while running keeps the existing server instead of binding the port
        // again.
        if (server != null) return;
        server = new HttpServer(PORT) {
            @Override
            protected Handler findHandler(String path) {
                return path.endsWith(".jpg") ? frameHandler : null;
            }
        };
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public void updateFrame(Bitmap bitmap) {
        // A null bitmap keeps the previous frame.
        if (bitmap == null) return;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 80 on the 0–100 JPEG scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        frame = jpeg.toByteArray();
    }
}
