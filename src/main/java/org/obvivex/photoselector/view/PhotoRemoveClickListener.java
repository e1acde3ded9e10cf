package org.obvivex.photoselector.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.obvivex.photoselector.service.ImageMediaItem;

public final class PhotoRemoveClickListener implements View.OnClickListener {
    public final View view;
    public final PhotoChooseScrollView scrollView;

    public PhotoRemoveClickListener(PhotoChooseScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.view = view;
    }


    @Override
    public final void onClick(View v) {
        // Holders are keyed by the clicked view, bitmaps by the holder's deleteButton; a click
        // with no holder entry does nothing.
        PhotoChooseScrollView.ItemHolder holderObj = scrollView.viewHolders.get(v);
        if (holderObj != null) {
            final Bitmap oldBitmap = scrollView.viewBitmaps.get(holderObj.deleteButton);
            if (oldBitmap != null) {
                // The image is cleared before recycling so the button never draws a recycled
                // bitmap; the isRecycled check prevents a second recycle.
                ImageView imageView = holderObj.deleteButton;
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                }
                if (!oldBitmap.isRecycled()) {
                    oldBitmap.recycle();
                }
            }
            scrollView.viewBitmaps.remove(holderObj.deleteButton);
            // The item leaves the container before the callback runs, so the callback sees the
            // reduced child count.
            scrollView.container.removeView(view);


            PhotoChooseScrollView.SelectionCallback callback = scrollView.listener;
            // The listener must be a PhotoChooseBarView or the cast throws.
            if (callback != null) {
                ImageMediaItem tag = (ImageMediaItem) view.getTag();
                ((PhotoChooseBarView) callback).onItemRemoved();
            }
            scrollView.viewHolders.remove(v);
        }
    }
}
