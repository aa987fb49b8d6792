package com.quasanor.tclrokutvremote.remotecontrol;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.quasanor.tclrokutvremote.R;
import database.DatabaseHelper;

import java.util.StringTokenizer;

/**
 * Shared button handling for remote fragments: saves the current fragment's name into the "pets"
 * table or moves to the next remote page.
 */
@Keep
public class RepeatedCode {

    Activity mGetActivity;
    View mView;
    String mActivity;
    Fragment mFragment;
    SQLiteDatabase db;
    Cursor cursor;
    private DatabaseHelper mDbHelper;
    String first;
    LinearLayout mLinearLayout;
    ClickListener clickListener;
    int x = 0;
    public RepeatedCode(View view, String activity, Fragment fragment, Activity act){
        mGetActivity=act;
        mView=view;
        mActivity=activity;
        mFragment=fragment;
    }

    public void dataBase() {
        mDbHelper = new DatabaseHelper(mGetActivity);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "name"};
        // Passed as the WHERE clause, so the filter is just the value of _ID. This returns every
        // row whose _ID is non-zero and non-null.
        String selection = "_ID";
        cursor = db.query("pets",   // The table to query
                projection,            // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                  // don't group the rows
                null,                  // don't filter by row groups
                null);
    }


    public void deleteFragment() {
        mDbHelper = new DatabaseHelper(mGetActivity);
        db = mDbHelper.getWritableDatabase();
        // The stored name is everything before the first "{" in the fragment's toString(). If the
        // string has no "{", the whole string is used. If it starts with "{", nextToken returns
        // the text after it. An empty string throws NoSuchElementException.
        String firstString=mFragment.toString();
        StringTokenizer tokens = new StringTokenizer(firstString, "{");
        first = tokens.nextToken();

        String[] projection1= {"_id",
                "name"};
        String selection1 = "_ID";
        cursor = db.query("pets",   // The table to query
                projection1,            // The array of columns to return (pass null to get all)
                selection1,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                  // don't group the rows
                null,                  // don't filter by row groups
                null);
        // Deletes by name, so all rows saved for this fragment go, including duplicates.
        db.delete("pets", "name = ?", new String[]{first});
        SharedPreferences.Editor setTimer = mGetActivity.getSharedPreferences("Activity",0).edit();
        // Writes "0" under an empty key in the "Activity" preferences. Any reader must use that
        // same empty key.
        setTimer.putString("","0");
        setTimer.apply();
        Intent intent = new Intent(mGetActivity, MainActivity.class);
        mGetActivity.startActivity(intent);
    }

    public  void sameCode() {
        // On the saved-remotes screen the Working and Not Working buttons are hidden, so their
        // listeners set below cannot be triggered there.
        if("TempleteActivity".equals(mActivity)) {
            mView.findViewById(R.id.notworking).setVisibility(View.GONE);
            mView.findViewById(R.id.working).setVisibility(View.GONE);
            mView.findViewById(R.id.text1).setVisibility(View.GONE);
        }
        else if ("LgActivity".equals(mActivity)) {

        }
        mView.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //First Function for Working Remote
                Log.v("packagename>>>", ">>>>>>>>>>>"+String.valueOf(mFragment.getClass()));
                dataBase();

                while (cursor.moveToNext()) {

                    String getDatabase = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    // This compares against getSimpleName(), while saving uses the toString()
                    // prefix. The two match only when toString() has not been overridden to
                    // something other than the simple name before "{".
                    first=mFragment.getClass().getSimpleName();
                    if (getDatabase.equals(first)) {

                        Toast.makeText(mGetActivity, "Already store: ",
                                Toast.LENGTH_LONG).show();
                        mDbHelper.getWritableDatabase().delete("pets", "name = ?", new String[]{first});
                    }
                }
                // Runs even after a match was removed, so the fragment ends up stored exactly once
                // per Working tap on a match.
                saveFragment();
                Intent intent = new Intent(mGetActivity, TempleteActivity.class);
                mGetActivity.startActivity(intent);
            }
        });
        mView.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LgActivity) mGetActivity).setCurrentItem(1, true);

            }
        });

    }
    public void saveFragment(){
        mDbHelper = new DatabaseHelper(mGetActivity);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String[] projection1= {"_id",
                "name"};
        String selection1 = "_ID";
        // This query's result is assigned to the cursor field but never read before the insert.
        cursor = db.query("pets",   // The table to query
                projection1,            // The array of columns to return (pass null to get all)
                selection1,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                  // don't group the rows
                null,                  // don't filter by row groups
                null);
        ContentValues values = new ContentValues();
        String firstString=mFragment.toString();
        StringTokenizer tokens = new StringTokenizer(firstString, "{");
        first = tokens.nextToken();
        Log.v("Haier1", "ID is: "+first );
        values.put("name", first);
        db.insert("pets", null, values);
        SharedPreferences.Editor setTimer = mGetActivity.getSharedPreferences("Activity",0).edit();
        setTimer.putString("","0");
        setTimer.apply();
    }
}
