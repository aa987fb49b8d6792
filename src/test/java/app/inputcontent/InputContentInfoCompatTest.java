package app.inputcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipDescription;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputContentInfoCompatTest {

    @Test
    public void wrapsThePlatformInfoItBuilt() {
        Uri content = Uri.parse("content://images/1");
        Uri link = Uri.parse("https://example.com/1.png");
        InputContentInfoCompat info = new InputContentInfoCompat(content,
                new ClipDescription("image", new String[] {"image/png"}), link);

        InputContentInfoCompat wrapped = InputContentInfoCompat.wrap(info.getPlatformInfo());

        assertEquals(content, wrapped.getContentUri());
        assertEquals(link, wrapped.getLinkUri());
        assertEquals("image/png", wrapped.getDescription().getMimeType(0));
        assertNull(InputContentInfoCompat.wrap(null));
    }
}
