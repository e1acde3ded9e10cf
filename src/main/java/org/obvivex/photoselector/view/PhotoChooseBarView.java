/*
 * A FrameLayout wrapping a PhotoChooseScrollView that holds the chosen photos. The bar registers
 * itself as the scroll view's SelectionCallback, so a removal there calls onItemRemoved, which
 * pushes the new count and list back into the picker screen.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;
import org.obvivex.photoselector.service.ImageMediaItem;

/** Bar of the photos chosen in the multi picker; a removal refreshes the picker's counter, buttons and grid marks. */
public class PhotoChooseBarView extends FrameLayout implements PhotoChooseScrollView.SelectionCallback {

    /** What the multi picker takes from its grid: choices, previews and the first visible row. */
    public interface OnChooseClickListener {
        void onPhotoSelected(ImageMediaItem item);

        void showPreview(ImageMediaItem item);

        void updateTopButton(int pos);
    }

    public PhotoChooseScrollView scrollView;
    public int maxItemCount = 9;
    public OnChooseClickListener listener;

    public PhotoChooseBarView(Context context) {
        this(context, null);
    }

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new PhotoChooseScrollView(context);
        // The scroll view fills the bar. The callback is set at construction, so the bar hears
        // every removal.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setCallback(this);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return scrollView.getCount();
    }

    public List<ImageMediaItem> getMediaItem() {
        return scrollView.getChoosedMeidiaItem();
    }

    public void onItemRemoved() {
        // Acts only when the listener is a MultiPhotoSelectorActivity; any other listener gets no
        // refresh.
        if (listener instanceof MultiPhotoSelectorActivity) {
            MultiPhotoSelectorActivity activity = (MultiPhotoSelectorActivity) listener;
            int count = getItemCount();
            // selectedTextFormat is filled with the remaining count, then the activity's maxCount.
            activity.middleText.setText(String.format(activity.selectedTextFormat, count, activity.maxCount));
            // The buttons are enabled while at least one photo stays chosen.
            activity.updateButtons(activity.mode, count >= 1);
            if (activity.gridFragment != null) {
                // The grid's marks are rebuilt from the bar's current list.
                activity.gridFragment.setChosenItems(getMediaItem());
            }
        }
    }
}
