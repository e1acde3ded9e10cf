/*
 * Spaces a single row of items. The first item gets the outer left margin, the last gets the outer
 * right margin, and each side facing a neighbour gets half the gap.
 */
package com.melnenia.generator.home.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeSortItemDecoration extends RecyclerView.ItemDecoration {
    public int halfGap;
    public int leftGap;
    public int rightGap;

    public HomeSortItemDecoration(int gap, int left, int right) {
        this.halfGap = gap / 2;
        this.leftGap = left;
        this.rightGap = right;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = leftGap;
            outRect.right = halfGap;
        } else if (position == state.getItemCount() - 1) {
            outRect.left = halfGap;
            outRect.right = rightGap;
        } else {
            outRect.left = halfGap;
            outRect.right = halfGap;
        }
    }
}
