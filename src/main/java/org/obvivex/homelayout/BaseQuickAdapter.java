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
 * c(holder, item). A tap on a cell goes to b_4 with the cell's position.
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Tap on a cell. */
    public interface c_2 {
        void a(BaseQuickAdapter adapter, int position);
    }

    public List dataList;
    /** Context of the list the cells are drawn in; set when the first cell is made. */
    public Context d_3;
    /** Cell width and height, as a subclass sizes its cells. */
    public int i;
    public int j;
    /** Span of each position when the list is laid out by a GridLayoutManager. */
    public GridLayoutManager.SpanSizeLookup k;
    public c_2 b_4;
    private final int layoutResId;

    public BaseQuickAdapter(int layoutResId, @Nullable List data) {
        this.layoutResId = layoutResId;
        this.dataList = data == null ? new ArrayList() : data;
    }

    public abstract void c(@NonNull BaseViewHolder helper, Object item);

    /** Shows this adapter in the list. */
    public void a(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /** Shows these items instead of the current ones (null: none). */
    public void n(@Nullable List data) {
        this.dataList = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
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
        if (k != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(k);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        d_3 = parent.getContext();
        int layout = getLayoutId(viewType);
        // A type without a layout gets an empty cell rather than failing to inflate.
        View view = layout == 0 ? new View(d_3) : LayoutInflater.from(d_3).inflate(layout, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (b_4 != null && position != RecyclerView.NO_POSITION) {
                    b_4.a(BaseQuickAdapter.this, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        c(holder, dataList.get(position));
    }
}
