/*
 * Starts the two screen-mirroring outputs on loopback and checks that a pushed bitmap comes back
 * as a decodable JPEG of the same size. The first test reads the single frame WebStreamer serves
 * on port 8085. The second reads a part of the MJPEG stream served on port 8084.
 */
package streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MirroringTest {

    @Test
    public void aPushedFrameIsServedAsJpegAtItsFramePath() throws Exception {
        WebStreamer streamer = new WebStreamer();
        streamer.start();
        try {
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.RED);
            streamer.updateFrame(frame);
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8085/qwerty_3.jpg").openConnection();
            http.setConnectTimeout(5000);
            http.setReadTimeout(5000);
            assertEquals("image/jpeg", http.getContentType());
            byte[] jpeg;
            try (InputStream in = http.getInputStream()) {
                jpeg = in.readAllBytes();
            }
            // Bytes are signed, so each is masked before shifting. FF and D8 give (0xFF << 8) |
            // 0xD8 = 0xFFD8, the JPEG start marker.
            assertEquals(0xFFD8, ((jpeg[0] & 0xff) << 8) | (jpeg[1] & 0xff));
            Bitmap served = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertEquals(64, served.getWidth());
            assertEquals(48, served.getHeight());
            // JPEG is lossy, so the red is checked within bounds rather than as exactly 255 and 0.
            assertTrue(Color.red(served.getPixel(10, 10)) > 200 && Color.green(served.getPixel(10, 10)) < 50);
        } finally {
            streamer.stop();
        }
    }

    @Test
    public void aFramePushedIntoTheMjpegStreamReachesTheViewerAsAJpegPart() throws Exception {
        // As StreamingService serves any TV but a Roku.
        MjpegStream stream = new MjpegStream();
        HttpServer server = new HttpServer(8084);
        server.addHandler("stream.mjpeg", stream);
        try (Socket viewer = new Socket("127.0.0.1", 8084)) {
            // A stalled stream fails the read after 5 s instead of hanging the loop below.
            viewer.setSoTimeout(5000);
            // The viewer's request goes out before the frame is pushed.
            viewer.getOutputStream().write("GET /stream.mjpeg HTTP/1.0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            stream.pushFrame(frame);
            DataInputStream in = new DataInputStream(viewer.getInputStream());
            StringBuilder head = new StringBuilder();
            // Reads one byte at a time until the text ends with the part's type, length and blank
            // line. The (?s) flag lets .* span the status line and earlier headers.
            while (!head.toString().matches("(?s).*Content-Type: image/jpeg\r\nContent-Length: \\d+\r\n\r\n")) {
                head.append((char) in.readUnsignedByte());
            }
            assertTrue(head.toString(), head.toString().startsWith("HTTP/1.0 200 OK"));
            // The length taken from the headers tells how many JPEG bytes follow.
            byte[] jpeg = new byte[Integer.parseInt(head.toString().replaceAll("(?s).*Content-Length: (\\d+).*", "$1"))];
            in.readFully(jpeg);
            assertEquals(32, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        } finally {
            server.stop();
        }
    }
}
