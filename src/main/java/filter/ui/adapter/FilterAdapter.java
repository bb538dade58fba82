/*
 * Backs the filter picker. It makes one plain TextView per FilterConfigs entry and passes the
 * tapped position to the listener, which uses it as an index into FilterConfigs.configs.
 */
package filter.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filter.ui.FilterConfigs;

/**
 * One labelled item per entry of FilterConfigs.configs; a tap on item i tells the listener i.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    /**
     * May stay null; taps are then ignored.
     */
    public Listener listener;

    public interface Listener {
        void onFilterSelected(int i);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // The padding values are in pixels, not dp.
        label.setPadding(24, 16, 24, 16);
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(position == 0 ? "None" : "Filter " + position);
        // Captures the bound position. Item 0 is labelled "None", and item 3 shows "Filter 3" and
        // reports 3 when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFilterSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the array length exactly, so every reported position is a valid index into
        // configs.
        return FilterConfigs.configs.length;
    }
}
