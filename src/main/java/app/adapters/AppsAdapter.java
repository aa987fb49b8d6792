/*
 * Lays out a mixed list in a grid. The view type is chosen from each item's class, and the span
 * lookup installed by the constructor reads that type to size each cell. A heading's holder is
 * made bold once, when it is created, so binding only has to set the text.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.models.ListItem;
import app.models.StoreApp;

import com.quasanor.tclrokutvremote.R;

import java.util.ArrayList;

/**
 * Shows the Fire TV apps in the grid: each {@link StoreApp} takes one cell, any other
 * {@link ListItem} is a heading that takes the whole row of the given span.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    private static final int TYPE_HEADING = 0;
    private static final int TYPE_APP = 1;
    private final ArrayList<ListItem> items;

    /**
     * The layout manager is changed in place. Headings fill a row only if span equals the grid's
     * span count, and the lookup reads items by position at layout time.
     */
    public AppsAdapter(ArrayList<ListItem> items, GridLayoutManager layoutManager, final int span) {
        this.items = items;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With span 3, a heading at position 0 takes 3 columns and each app after it takes
                // 1, so three apps fill the next row.
                return getItemViewType(position) == TYPE_HEADING ? span : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only StoreApp items are cells; every other ListItem subtype counts as a heading.
        return items.get(position) instanceof StoreApp ? TYPE_APP : TYPE_HEADING;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false));
        // The bold face is set only when the holder is made. RecyclerView reuses holders only
        // within the same view type, so an app row never inherits it.
        if (viewType == TYPE_HEADING) holder.name.setTypeface(Typeface.DEFAULT_BOLD);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
