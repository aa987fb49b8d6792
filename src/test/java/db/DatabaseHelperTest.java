package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.quasanor.tclrokutvremote.remotecontrol.IRCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void shippedCodeKeepsTheTclPageTimingsAndCarrier() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        helper.openDatabase();
        // TCLTV8's "zero" button: 39000 Hz, 52 durations starting 850, 800, 1675, 825.
        try (Cursor cursor = helper.getReadableDatabase().query("TCLTV8", null, "button = ?",
                new String[]{"button0"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            IRCommand ir = new IRCommand(cursor.getString(cursor.getColumnIndex("code"))).hex2ir();
            assertEquals(39000, ir.getmFreq(), 150);
            assertEquals(52, ir.getmPattern().length);
            int[] page = {850, 800, 1675, 825};
            for (int i = 0; i < page.length; i++) assertEquals(page[i], ir.getmPattern()[i], 30);
        }
    }
}
