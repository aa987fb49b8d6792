package app.remote2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StreamingWebServerTest {
    private StreamingWebServer server;
    private final byte[] video = new byte[5000];

    @Before
    public void start() throws Exception {
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        File file = File.createTempFile("clip", ".mp4");
        file.deleteOnExit();
        Files.write(file.toPath(), video);
        server = new StreamingWebServer();
        server.addFile("clip.mp4", file.getAbsolutePath());
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static HttpURLConnection get(String range) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8080/clip.mp4").openConnection();
        http.setConnectTimeout(5000);
        http.setReadTimeout(5000);
        if (range != null) http.setRequestProperty("Range", range);
        return http;
    }

    private static byte[] body(HttpURLConnection http) throws Exception {
        try (InputStream in = http.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void rangeRequestsGetTheirPartAndOutOfRangeIsRefused() throws Exception {
        HttpURLConnection part = get("bytes=4990-");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 4990-4999/5000", part.getHeaderField("Content-Range"));
        assertArrayEquals(java.util.Arrays.copyOfRange(video, 4990, 5000), body(part));

        HttpURLConnection middle = get("bytes=10-19");
        assertArrayEquals(java.util.Arrays.copyOfRange(video, 10, 20), body(middle));

        assertEquals(416, get("bytes=5000-").getResponseCode());
    }
}
