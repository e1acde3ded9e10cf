/*
 * Removes one thumbnail from a PhotoChooseScrollView when its remove control is clicked. It
 * detaches and recycles the thumbnail bitmap, drops both map entries, removes the item view from
 * the container, then notifies the strip's listener.
 */
package org.obvivex.photoselector.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class PhotoRemoveClickListener implements View.OnClickListener {
    public final View view;
    public final PhotoChooseScrollView scrollView;

    public PhotoRemoveClickListener(PhotoChooseScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.view = view;
    }


    @Override
    public final void onClick(View v) {
        // Holders are keyed by the clicked view, bitmaps by the holder's iconButton; a click
        // with no holder entry does nothing.
        PhotoChooseScrollView.ItemHolder holder = scrollView.viewHolders.get(v);
        if (holder != null) {
            final Bitmap oldBitmap = scrollView.viewBitmaps.get(holder.iconButton);
            if (oldBitmap != null) {
                ImageView imageView = holder.iconButton;
                if (imageView != null) {
                    // The bitmap is detached from the ImageView before recycling, because drawing
                    // a recycled bitmap throws.
                    imageView.setImageBitmap(null);
                }
                if (!oldBitmap.isRecycled()) {
                    oldBitmap.recycle();
                }
            }
            scrollView.viewBitmaps.remove(holder.iconButton);
            // Removes the view given to the constructor, which can differ from the clicked view v.
            scrollView.container.removeView(view);


            // The view is already removed at this point, so onItemRemoved sees the reduced
            // getCount.
            PhotoChooseScrollView.SelectionCallback callback = scrollView.listener;
            if (callback != null) {
                ((PhotoChooseBarView) callback).onItemRemoved();
            }
            scrollView.viewHolders.remove(v);
        }
    }
}
