/*
 * Binds channel names to rows, inflating each row with the hosting activity's layout inflater. The
 * count and each row's text come straight from the caller's list.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.Channel;

import com.quasanor.tclrokutvremote.R;

import java.util.ArrayList;

/** Shows the Roku channels by name; taps are handled through ItemClickSupport. */
public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Channel> channels;

    public ChannelsAdapter(Activity activity, ArrayList<Channel> channels) {
        this.activity = activity;
        // Kept by reference, so the rows reflect the caller's list as it stands whenever
        // RecyclerView asks for a count or a binding.
        this.channels = channels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView adds the view itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(channels.get(position).name);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
