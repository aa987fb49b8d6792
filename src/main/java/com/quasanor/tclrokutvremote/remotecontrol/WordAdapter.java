package com.quasanor.tclrokutvremote.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasanor.tclrokutvremote.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * {@link WordAdapter} is an {@link ArrayAdapter} that can provide the layout for each list item
 * based on a data source, which is a list of {@link Word} objects.
 */
public class WordAdapter extends ArrayAdapter<Word> implements Filterable {

    /**
     * List currently shown; getFilter replaces it with each published result, so getCount and
     * getItem follow the filter.
     */
    public ArrayList<Word> mproducts;
    /**
     * Snapshot of the full list, taken on the first filter run and then kept as the source for
     * every later filter.
     */
    public ArrayList<Word> mDisplayedValues;
    private int mLayout;


    /**
     * Create a new {@link WordAdapter} object.
     *
     * @param context  is the current context (i.e. Activity) that the adapter is being created in.
     * @param products is the list of {@link Word}s to be displayed.
     */
    public WordAdapter(Context context, ArrayList<Word> products,int resourceId) {
        // Resource id 0 is passed because getView inflates mLayout itself.
        super(context, 0, products);
        mLayout=resourceId;
        mproducts=products;
    }
    /**
     * Leaves mLayout 0, so getView throws unless the other constructor is used.
     */
    public WordAdapter(Context context, ArrayList<Word> products) {
        super(context, 0, products);
        mproducts=products;
    }

    @Override
    public int getCount() {
        return mproducts.size();
    }

    @Override
    public Word getItem(int position) {
        return mproducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    mLayout, parent, false);
        }

        // Get the {@link Word} object located at this position in the list
        Word currentWord = getItem(position);

        // Each view lookup is null-checked so one adapter serves layouts that hold only some of
        // these views.
        TextView defaultTextView = (TextView) listItemView.findViewById(R.id.default_text_view);
        if(defaultTextView != null) {
            defaultTextView.setText(currentWord.getmText());
        }

        ImageView imageView = (ImageView)listItemView.findViewById(R.id.image);
        if(imageView != null) {
            if (currentWord.hasImage()) {
                imageView.setImageResource(currentWord.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        // Set even when hasImage is false, unlike the view above.
        ImageView imageView1 = (ImageView)listItemView.findViewById(R.id.image1);
        if(imageView1 != null) {
            imageView1.setImageResource(currentWord.getImageResourceId());
        }

        TextView title = (TextView) listItemView.findViewById(R.id.txt_pdt_name);
        if(title != null) {
            title.setText(currentWord.getmText());
        }

        // Return the list item view so that it can be shown in the ListView.
        return listItemView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            // Runs on a Filter worker thread; publishResults runs on the main thread.
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<Word> FilteredArrList = new ArrayList<Word>();

                if (mDisplayedValues == null) {
                    // Copying before the first filter keeps the full list once mproducts is
                    // swapped for a filtered subset.
                    mDisplayedValues = new ArrayList<Word>(mproducts); // saves the original data
                }

                // A null or empty query restores the full snapshot rather than an empty list.
                if (constraint == null || constraint.length() == 0) {

                    results.count = mDisplayedValues.size();
                    results.values = mDisplayedValues;
                }
                else {
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mDisplayedValues.size(); i++) {
                        Word data = mDisplayedValues.get(i);
                        // Prefix match with both sides lowercased in the default locale, so "Ne"
                        // matches "netflix" but not "Go Net".
                        if (data.getmText().toLowerCase(Locale.getDefault()).startsWith(constraint.toString())) {
                            FilteredArrList.add(data);
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter now reads from the result list itself, so a later change to the
                // snapshot also changes what the empty query shows.
                mproducts = (ArrayList<Word>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
