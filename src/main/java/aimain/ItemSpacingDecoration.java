/*
 * Gives every child of the strip except the last an 8 dp bottom offset.
 */
package aimain;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DisplayUtils;

/** Puts an 8 dp gap below each thumbnail of the result strip but the last. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position and the last item keep a zero offset; with 5 items,
        // positions 0 to 3 get the gap.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = DisplayUtils.dpToPx(8f);
        }
    }
}
