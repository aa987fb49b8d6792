/*
 * Shows one row per saved remote from a cursor over the "pets" table, with the "name" column in
 * the row's text view. Tapping the row's image deletes that record and reloads the cursor, so the
 * list updates in place.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasanor.tclrokutvremote.R;
import database.DatabaseHelper;

public class PetCursorAdapter extends CursorAdapter {
    public PetCursorAdapter(Context context, Cursor c) {
        // Flag 0 registers no automatic content observer. The list refreshes only through the
        // explicit requery in the click handler.
        super(context, c, 0);
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_view, parent, false);
    }
    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        TextView nameTextView = (TextView) view.findViewById(R.id.name);
        String name = cursor.getString(cursor.getColumnIndex("name"));
        nameTextView.setText(name);
        // The position is captured at bind time because the shared cursor moves while other rows
        // bind. The click handler moves back to it to read this row's _id.
        final int position = cursor.getPosition();
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view)
            {
                // The cursor is requeried after the delete so the deleted row leaves the list.
                notifyDataSetChanged();
                DatabaseHelper mDbHelper;
                SQLiteDatabase db;
                // A new helper and writable database are opened on every tap.
                mDbHelper = new DatabaseHelper( context);
                db= mDbHelper.getWritableDatabase();
                cursor.moveToPosition(position);
                Log.w("getPos", String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
                // SQLite column names are case-insensitive, so "_ID" matches the _id column read
                // from the cursor.
                db.delete("pets", "_ID = ?", new String[]{cursor.getString(cursor.getColumnIndexOrThrow("_id"))});
                // Re-runs the cursor's query so the deleted row drops out of the list.
                cursor.requery();
                notifyDataSetChanged();

            }
        });

    }


}
