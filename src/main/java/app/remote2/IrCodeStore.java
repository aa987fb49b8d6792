/*
 * Loads infrared codes from a table of a bundled SQLite database into a map from button name to a
 * comma-separated number string. loadCodes stores the table name and starts an AsyncTask that
 * opens the database, reads every row, and fills codes with the button column mapped to
 * parseIrCode of the code column. The map is ready only after the background task finishes, and it
 * is replaced only when the table has rows. parseIrCode turns a space-separated hex code into a
 * leading frequency value followed by per-entry values scaled according to the Android version.
 */
package app.remote2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import db.DatabaseHelper;

public class IrCodeStore {
    private static Context appContext;
    private static IrCodeStore instance;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private String tableName;
    public HashMap<String, String> codes = new HashMap<>();

    /**
     * Every call replaces the static context; openDatabase builds its helper from whichever
     * context is current on its first run.
     */
    public static IrCodeStore getInstance(Context contex) {
        appContext = contex;
        if (instance == null) {
            instance = new IrCodeStore();
        }
        return instance;
    }

    // open database
    public void openDatabase() {
        // The helper is created only once; IOException and SQLException are swallowed, so a failed
        // create or open still leaves the helper set and is never retried.
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(appContext);

            try {
                dbHelper.createDatabase();
            } catch (IOException e) {
            }
            try {
                dbHelper.openDatabase();
            } catch (SQLException e1) {
            }
        }
    }


    /**
     * Drops word 0, reads word 1 as the hex frequency value, drops words 2 and 3, and converts
     * each remaining hex word. Example "0000 006D 0000 0001 0010 0020": frequency 0x6D = 109; on
     * API 21+ 0x10 becomes round(16*109*0.241246) = 421 and 0x20 becomes 841; the prefix is
     * (int)(1000000/(0.241246*109)) = 38028, giving "38028,421,841,".
     */
    public String parseIrCode(String input) {
        List<String> list = new ArrayList<>(Arrays.asList(input.split(" ")));
        list.remove(0);
        int frequency = Integer.parseInt(list.remove(0), 16);
        list.remove(0);
        list.remove(0);
        for (int i = 0; i < list.size(); i++) {
            int temp = 0;
            // API 19 and 20 keep the raw hex value; API 21+ and HTC devices scale it; any other
            // device writes 0 for each entry.
            if (Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT == 20) {
                temp = Integer.parseInt(list.get(i), 16);
            } else {
                if (Build.VERSION.SDK_INT >= 21 || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                    temp = (int) Math.round(Integer.parseInt(list.get(i), 16) * frequency * 0.241246d);
                }
            }
            list.set(i, Integer.toString(temp));
        }
        double frequency2 = frequency;
        Double.isNaN(frequency2);
        Double.isNaN(frequency2);
        Double.isNaN(frequency2);
        list.add(0, Integer.toString((int) (1000000.0d / (0.241246d * frequency2))));
        String output = "";
        // Every number, including the last, is followed by a comma.
        for (String number : list) {
            output = new StringBuilder().append(output).append(number + ",").toString();
        }
        return output;
    }


    /**
     * Returns at once; codes is filled later on the background thread.
     */
    public void loadCodes(String tbl) {
        tableName = tbl;
        new LoadCodesTask().execute(new Void[0]);
    }

    private class LoadCodesTask extends AsyncTask<Void, Void, Void> {
        private Cursor cursor;

        @Override // android.os.AsyncTask
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override // android.os.AsyncTask
        public Void doInBackground(Void... params) {
            try {
                IrCodeStore.this.openDatabase();
                IrCodeStore.this.database = IrCodeStore.this.dbHelper.getReadableDatabase();
                try {
                    // Names containing a space go through a raw query with the name single-quoted
                    // and inner quotes doubled; other names use query(), which is also the
                    // fallback if the raw query throws.
                    if (IrCodeStore.this.tableName.contains(" ")) {
                        cursor = IrCodeStore.this.database.rawQuery("SELECT * FROM '" + IrCodeStore.this.tableName.replace("'", "''") + "';", null);
                    } else {
                        cursor = IrCodeStore.this.database.query(IrCodeStore.this.tableName, null, null, null, null, null, null);
                    }
                } catch (Exception e) {
                    cursor = IrCodeStore.this.database.query(IrCodeStore.this.tableName, null, null, null, null, null, null);
                }
                // Only a non-empty result replaces the map, so an empty table keeps the previously
                // loaded codes.
                if (cursor.getCount() > 0) {
                    IrCodeStore.this.codes = new HashMap();
                    while (cursor.moveToNext()) {
                        // Rows with the same button name overwrite earlier ones, so the last row
                        // wins.
                        IrCodeStore.this.codes.put(cursor.getString(cursor.getColumnIndex("button")), IrCodeStore.this.parseIrCode(cursor.getString(cursor.getColumnIndex("code"))));
                    }
                    cursor.close();
                    return null;
                }
                return null;
            } catch (Exception e2) {
                return null;
            }
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Void arg) {


        }
    }
}
