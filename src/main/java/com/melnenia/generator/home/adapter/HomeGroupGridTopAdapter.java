/*
 * Shows labels of which one position is selected at a time. On binding, a label is marked selected
 * when its position equals selectedPosition. A tap moves the selection and notifies both the old
 * and the new position so that each is rebound with its new state.
 */
package com.melnenia.generator.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class HomeGroupGridTopAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 0, so the first label is selected until a tap changes it. The value is never
     * checked against the item count.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView textView = ((TopViewHolder) holder).textView;
        textView.setSelected(position == selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the item layout's root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.item_type_group_grid_top, null);
        return new TopViewHolder(view);
    }

    public final class TopViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.txt_main);
            this.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // NO_POSITION is returned while the holder has no current adapter
                        // position, e.g. during removal, so a tap at that time changes nothing;
                        // any exception in the handler is ignored.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // refresh the previously selected item, then the new one
                            notifyItemChanged(selectedPosition);
                            selectedPosition = position;
                            notifyItemChanged(selectedPosition);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }
}
