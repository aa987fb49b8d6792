package streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class WebStreamerTest {

    @Test
    public void aPushedFrameIsServedAsJpegAtItsFramePath() throws Exception {
        WebStreamer streamer = new WebStreamer();
        streamer.m();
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
            assertEquals(0xFFD8, ((jpeg[0] & 0xff) << 8) | (jpeg[1] & 0xff));
            Bitmap served = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertEquals(64, served.getWidth());
            assertEquals(48, served.getHeight());
            assertTrue(Color.red(served.getPixel(10, 10)) > 200 && Color.green(served.getPixel(10, 10)) < 50);
        } finally {
            streamer.p();
        }
    }
}
