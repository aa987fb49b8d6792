/*
 * Shares one JPEG and a frame counter, guarded by this object's monitor, between the thread that
 * pushes frames and one thread per viewer. Each handle call remembers the counter it last sent and
 * waits for it to change, so a slow viewer jumps to the newest frame instead of queueing old ones.
 * A viewer's stream ends when its thread is interrupted or a write fails.
 */
package streaming;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The MJPEG stream of the mirrored screen: each pushed frame is compressed to JPEG once and sent
 * to every connected viewer as the next part of a multipart/x-mixed-replace response.
 */
public class MjpegStream implements HttpServer.Handler {
    private static final String BOUNDARY = "frame";
    private byte[] frame;
    private long frameNumber;

    public void pushFrame(Bitmap bitmap) {
        if (bitmap == null) return;
        // Compressing before the lock is taken keeps viewers from waiting on the JPEG encoding.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        synchronized (this) {
            frame = jpeg.toByteArray();
            frameNumber++;
            notifyAll();
        }
    }

    @Override
    public void handle(String path, OutputStream out) throws IOException {
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=" + BOUNDARY
                + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        // Starting at 0 sends a late viewer the current frame at once, but makes an early one wait
        // for the first push.
        long sent = 0;
        while (true) {
            byte[] next;
            synchronized (this) {
                try {
                    while (frameNumber == sent) wait();
                } catch (InterruptedException e) {
                    // The server stopped.
                    return;
                }
                next = frame;
                sent = frameNumber;
            }
            out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + next.length
                    + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(next);
            out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }
}
