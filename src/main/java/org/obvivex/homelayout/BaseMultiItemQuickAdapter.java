/*
 * A multi-layout variant of BaseQuickAdapter: each item's getItemType picks its view type, and
 * getLayoutId maps that type to the layout given to addItemType.
 */
package org.obvivex.homelayout;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import java.util.List;

import entity.ItemTyped;

/** BaseQuickAdapter whose items (ItemTyped) pick their layout by their item type, registered with addItemType(). */
public abstract class BaseMultiItemQuickAdapter extends BaseQuickAdapter {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List data) {
        // Layout 0 leaves the single-layout path unused, because getLayoutId below replaces it.
        super(0, data);
    }

    /** Draws items of this type with this layout. */
    public void addItemType(int viewType, int layoutResId) {
        layouts.put(viewType, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must implement ItemTyped, or this cast throws ClassCastException.
        return ((ItemTyped) dataList.get(position)).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type answers 0, which onCreateViewHolder turns into an empty View.
        return layouts.get(viewType, 0);
    }
}
