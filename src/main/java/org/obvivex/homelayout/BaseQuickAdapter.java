/*
 * A generic RecyclerView adapter: onCreateViewHolder inflates getLayoutId(viewType) and wires a
 * click that reports the holder's current position. onBindViewHolder passes each item of dataList
 * to the subclass's convert. Subclasses may override getLayoutId per view type.
 */
package org.obvivex.homelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items drawn with one layout: a subclass binds each item in
 * convert(holder, item). A tap on a cell goes to onItemClickListener with the cell's position.
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Tap on a cell. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, int position);
    }

    /**
     * Never null after the constructor or setNewData. The caller's list is kept, not copied, so
     * its later changes show after a notify.
     */
    public List dataList;
    /** Context of the list the cells are drawn in; set when the first cell is made. */
    public Context context;
    /** Cell width and height, as a subclass sizes its cells. */
    public int cellWidth;
    public int cellHeight;
    /** Span of each position when the list is laid out by a GridLayoutManager. */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    public OnItemClickListener onItemClickListener;
    private final int layoutResId;

    public BaseQuickAdapter(int layoutResId, @Nullable List data) {
        this.layoutResId = layoutResId;
        this.dataList = data == null ? new ArrayList() : data;
    }

    public abstract void convert(@NonNull BaseViewHolder helper, Object item);

    /** Shows this adapter in the list. */
    public void bindToRecyclerView(@NonNull RecyclerView recyclerView) {
        // setAdapter attaches the adapter, which runs onAttachedToRecyclerView and so applies
        // spanSizeLookup.
        recyclerView.setAdapter(this);
    }

    /** Shows these items instead of the current ones (null: none). */
    public void setNewData(@Nullable List data) {
        this.dataList = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        // A position out of range, e.g. -1 or one equal to the size, answers null instead of
        // throwing.
        return position >= 0 && position < dataList.size() ? (T) dataList.get(position) : null;
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This is applied only at attach time: spanSizeLookup and a GridLayoutManager must both be
        // in place before the adapter is set, or the lookup is ignored.
        if (spanSizeLookup != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent so that convert can use it; it is set again for
        // every new cell.
        context = parent.getContext();
        int layout = getLayoutId(viewType);
        // A type without a layout gets an empty cell rather than failing to inflate.
        View view = layout == 0 ? new View(context) : LayoutInflater.from(context).inflate(layout, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at creation, because a holder is reused
                // for other items. NO_POSITION, e.g. during a pending data change, drops the tap.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, dataList.get(position));
    }
}
