/*
 * Sets the spacing around each card of the home grid. Full-width rows get the outer left and right
 * margins, and rows split into thirds or halves get the outer margin on their edge side and half
 * the gap toward a neighbour. Every item gets the same bottom gap. The column of a split item
 * comes from the listIndex stored in its HomeListInfo entry, read through the HomeAdapter's
 * dataList, not from its adapter position.
 */
package com.melnenia.generator.home.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.HomeListInfo;
import com.melnenia.generator.home.bean.ViewTypeEnum;

import util.DisplayUtils;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Half of the gap between neighbours, so two touching items together make one full gap.
     * Integer division drops an odd remainder: a gap of 15 gives 7 per side, so 14 between items.
     */
    public int halfGap;
    public int leftGap;
    public int rightGap;
    /**
     * Fixed at 10 dp, converted to pixels once when the decoration is built.
     */
    public int bottomGap = DisplayUtils.dpToPx(10f);

    public HomeItemDecoration(int gap, int left, int right) {
        this.halfGap = gap / 2;
        this.leftGap = left;
        this.rightGap = right;
    }

    /**
     * The parent's adapter must be a HomeAdapter whose dataList holds a HomeListInfo at the view's
     * layout position, or the casts throw ClassCastException.
     */
    public final int getListIndex(RecyclerView parent, View view) {
        int position = parent.getChildLayoutPosition(view);
        return ((HomeListInfo) ((HomeAdapter) parent.getAdapter()).dataList.get(position)).listIndex;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout manager is cast to GridLayoutManager before the null check. A null manager
        // skips all side insets and only gets the bottom gap.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager != null) {
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
            // A span equal to the span count fills the row. Icon, square and rectangle list types
            // keep the zero side insets set by the super call, and every other full-width type
            // gets the outer margins.
            if (spanSize == layoutManager.getSpanCount()) {
                //Cover all width
                if (layoutManager.getItemViewType(view) == ViewTypeEnum.LIST_ICON_TYPE.getValue()) {

                } else if (layoutManager.getItemViewType(view) == ViewTypeEnum.LIST_SQUARE_TYPE.getValue() || layoutManager.getItemViewType(view) == ViewTypeEnum.LIST_RECTANGLE_TYPE.getValue()) {

                } else {
                    outRect.left = leftGap;
                    outRect.right = rightGap;
                }
            } else if (spanSize == 2) {
                // Three items share a row: left, middle, right by list index
                int listIndex = getListIndex(parent, view);
                // listIndex 0, 3 and 6 take the left slot. listIndex 2, 5 and 8 satisfy (listIndex
                // + 1) % 3 == 0 and take the right slot. listIndex 1, 4 and 7 fall through to the
                // middle with halfGap on both sides.
                if (listIndex % 3 == 0) {
                    outRect.left = leftGap;
                    outRect.right = halfGap;
                } else {
                    RecyclerView.LayoutManager manager = parent.getLayoutManager();
                    boolean isRightSpan = false;
                    if (manager instanceof GridLayoutManager) {
                        isRightSpan = (listIndex + 1) % 3 == 0;
                    } else if ((manager instanceof StaggeredGridLayoutManager)
                            && ((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                        isRightSpan = (listIndex + 1) % 3 == 0;
                    }
                    if (isRightSpan) {
                        outRect.left = halfGap;
                        outRect.right = rightGap;
                    } else {
                        outRect.right = outRect.left = halfGap;
                    }
                }
            } else if (spanSize == 3) {
                // Two items share a row: left and right by list index
                boolean isLeftSpan = (getListIndex(parent, view) % 2) == 0;
                // An even listIndex sits on the left and an odd one on the right: listIndex 4 gets
                // leftGap and halfGap, and listIndex 5 gets halfGap and rightGap.
                if (isLeftSpan) {
                    outRect.left = leftGap;
                    outRect.right = halfGap;
                } else {
                    outRect.left = halfGap;
                    outRect.right = rightGap;
                }
            }
        }
        // Applied after every branch, including a null layout manager and span sizes other than
        // the full count, 2 or 3, which get no side insets.
        outRect.bottom = bottomGap;
    }
}
