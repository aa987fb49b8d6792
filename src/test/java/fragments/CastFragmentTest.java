/*
 * Checks casting from the phone. A picked file goes to the connected TV as a command carrying a
 * URL on the fragment's HTTP server at port 8080, and that server then returns the file whole or
 * in the byte ranges asked for. The photo goes through cast() and the video through the video
 * button's picker, and both end at the same static server.
 */
package fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import com.quasanor.tclrokutvremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.remote2.DeviceManager;
import device.ConnectableDevice;

@RunWith(RobolectricTestRunner.class)
public class CastFragmentTest {

    @Test
    public void aPickedFileGoesToTheTvAsAUrlOnThePhonesServerWhichServesTheRangesAskedFor() throws Exception {
        // Robolectric's MimeTypeMap starts empty, so the jpg mapping is added for the command to
        // carry image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), photo);
        byte[] video = new byte[5000];
        // Byte i is i * 7 cut to a byte. For example, index 40 holds 280 - 256 = 24, so a slice
        // read from the wrong offset fails to match.
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 7);
        File clip = new File(Files.createTempDirectory("picked").toFile(), "clip.mp4");
        Files.write(clip.toPath(), video);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConnectableDevice tv = new ConnectableDevice("127.0.0.1", "TV", "webOS", "1");
        tv.connect();
        // The TV is made the manager's device before the fragment exists, so both casts are
        // recorded in its commands.
        DeviceManager.getInstance(activity).setDevice(tv);
        CastFragment cast = CastFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, cast).commitNow();
        try {
            cast.cast(Uri.fromFile(file));
            List<String> commands = tv.getCommands();
            String[] sent = commands.get(commands.size() - 1).split(" ");
            assertEquals("MediaPlayer.displayImage", sent[0]);
            assertEquals("image/jpeg", sent[2]);
            assertTrue(sent[1], sent[1].matches("http://[^/]+:8080/cast\\d+\\.jpg"));
            try (InputStream in = get(new URL("http://127.0.0.1:8080" + new URL(sent[1]).getPath()), null).getInputStream()) {
                assertArrayEquals(photo, in.readAllBytes());
            }

            // A video, through the video button's picker as the user does it, is served in the ranges the player asks for.
            cast.requireView().findViewById(R.id.btn_cast_video).performClick();
            ShadowActivity shadow = shadowOf(activity);
            // Answering the picker's intent with the clip's URI plays the part of the user
            // choosing it.
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
            commands = tv.getCommands();
            sent = commands.get(commands.size() - 1).split(" ");
            assertEquals("MediaPlayer.playMedia", sent[0]);
            URL local = new URL("http://127.0.0.1:8080" + new URL(sent[1]).getPath());
            // An open range from 4990 in 5000 bytes covers 4990 to 4999, so the answer is a 206
            // with those 10 bytes.
            HttpURLConnection tail = get(local, "bytes=4990-");
            assertEquals(206, tail.getResponseCode());
            assertEquals("bytes 4990-4999/5000", tail.getHeaderField("Content-Range"));
            try (InputStream in = tail.getInputStream()) {
                assertArrayEquals(Arrays.copyOfRange(video, 4990, 5000), in.readAllBytes());
            }
            // Range ends are inclusive: bytes=10-19 is 10 bytes, the same as copyOfRange(10, 20).
            try (InputStream in = get(local, "bytes=10-19").getInputStream()) {
                assertArrayEquals(Arrays.copyOfRange(video, 10, 20), in.readAllBytes());
            }
            // A range starting at the length, 5000, holds no bytes, hence 416.
            assertEquals(416, get(local, "bytes=5000-").getResponseCode());
            // A path nothing was cast under.
            assertEquals(404, get(new URL("http://127.0.0.1:8080/none.jpg"), null).getResponseCode());
        } finally {
            // The server is static, so it is stopped and cleared even after a failure, and a later
            // test does not meet this one's server.
            CastFragment.server.stop();
            CastFragment.server = null;
        }
    }

    /**
     * The request is only sent when the caller reads the code or body, so the Range header, set
     * when range is not null, goes with it.
     */
    private static HttpURLConnection get(URL url, String range) throws Exception {
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setConnectTimeout(5000);
        http.setReadTimeout(5000);
        if (range != null) http.setRequestProperty("Range", range);
        return http;
    }
}
