package db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The infrared code database: one table per brand, with the columns button and code, where code is
 * a Pronto hex string. The codes ship with the app in assets/ir_codes.txt, one "brand TAB button
 * TAB code" line each, and are loaded into the database the first time it is created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ir_codes.db";
    private static final String CODES_ASSET = "ir_codes.txt";
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Kept for reading the shipped asset in onCreate.
        this.context = context;
    }

    /** Builds the database from the shipped codes unless it is already built. */
    public void createDatabase() throws IOException {
        try {
            // onCreate runs only when the file does not exist yet. Later calls just open the
            // existing database.
            getWritableDatabase();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    /** Opens the built database for reading. */
    public void openDatabase() throws SQLException {
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(CODES_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                // Lines without exactly three tab-separated fields are skipped silently, blank
                // lines included. split drops trailing empties, so "a\tb\t" has two fields.
                if (fields.length != 3) continue;
                // The brand becomes a quoted identifier with inner quotes doubled, so any brand
                // text is a valid table name: Sony"X becomes "Sony""X".
                String table = "\"" + fields[0].replace("\"", "\"\"") + "\"";
                // A brand's first line creates its table. Repeated lines are inserted again, not
                // merged.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (button TEXT, code TEXT)");
                db.execSQL("INSERT INTO " + table + " (button, code) VALUES (?, ?)",
                        new Object[]{fields[1], fields[2]});
            }
        } catch (IOException e) {
            // Thrown out of onCreate, the creation is rolled back and retried on the next open.
            throw new SQLException("Cannot read " + CODES_ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version exists so far.
    }
}
