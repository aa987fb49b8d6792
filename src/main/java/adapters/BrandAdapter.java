/*
 * Binds a list of brand names to RecyclerView rows and filters it. A copy of the full list is
 * taken at construction, and each filter pass searches that copy off the main thread.
 * publishResults then swaps the matching list into the field that the row methods read, and
 * redraws. getBrandName, onBindViewHolder and getItemCount all read that same current list, so a
 * clicked position maps to the name on screen.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.tclrokutvremote.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the TV brands of the infrared search. The filter narrows the list to the brands whose name
 * contains the query, ignoring case; positions refer to the filtered list.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> implements Filterable {
    private final Context context;
    private final ArrayList<String> allBrands;
    private ArrayList<String> brands;

    public BrandAdapter(Context context, ArrayList<String> brands) {
        this.context = context;
        // Every filter pass searches this copy, so narrowing never loses names. It is taken once,
        // so later changes to the caller's list are not seen by the filter.
        this.allBrands = new ArrayList<>(brands);
        // Until the first filter result is published, the rows show the caller's own list object.
        this.brands = brands;
    }

    public String getBrandName(int position) {
        return brands.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(brands.get(position));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null query becomes empty, and every string contains "", so a null, empty or
                // blank query brings back all brands. Example: " SaM " becomes "sam" and matches
                // "Samsung".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<String> found = new ArrayList<>();
                for (String brand : allBrands) {
                    if (brand.toLowerCase(Locale.ROOT).contains(query)) found.add(brand);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering always stores an
                // ArrayList<String>. Replacing the field rather than editing it keeps the full
                // copy untouched.
                brands = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
