/*
 * Gives every item the same spacing on its left and right and twice that spacing below it; the top
 * offset is left as it comes in.
 */
package com.melnenia.generator.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        // E.g. spacing 15 px gives 15 px on each side and 30 px below each item.
        outRect.bottom = spacing * 2;
    }
}
