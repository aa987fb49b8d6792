/*
 * Binds discovered devices to rows that each have one text view. Each row's text is built from the
 * device's name, model and address, with fallbacks when parts are missing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.tclrokutvremote.R;

import java.util.ArrayList;

import models.DeviceItem;

/**
 * Lists the TVs found on the network: name, then model and address, for each item.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private final Context context;
    /**
     * Read directly from the caller's list, so the count and order are whatever that list holds at
     * bind time.
     */
    private final ArrayList<DeviceItem> devices;

    public DeviceAdapter(Context context, ArrayList<DeviceItem> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceItem item = devices.get(position);
        // A missing friendly name shows as "TV".
        StringBuilder text = new StringBuilder(item.friendlyName == null ? "TV" : item.friendlyName);
        if (item.modelName != null) text.append('\n').append(item.modelName);
        // The address joins the model's line after two spaces, or takes its own line when there is
        // no model. Name N, model M and address A give "N\nM  A"; with no model they give "N\nA".
        if (item.ipAddress != null) text.append(item.modelName != null ? "  " : "\n").append(item.ipAddress);
        holder.name.setText(text);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
