/*
 * Clears the multi picker's chosen-photo strip in one tap by emptying its view container and both
 * of its backing lists.
 */
package listener;

import android.view.View;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;
import org.obvivex.photoselector.view.PhotoChooseScrollView;

/** Remove button of the multi picker: empties the chosen-photo bar. */
public class RemoveClickListener implements View.OnClickListener {

    private final MultiPhotoSelectorActivity activity;

    public RemoveClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoChooseScrollView scrollView = activity.chooseBarView.scrollView;
        scrollView.container.removeAllViews();
        // The holders and bitmaps are cleared together with the views so the three collections
        // stay in step; clearing only the views would leave stale entries behind.
        scrollView.viewHolders.clear();
        scrollView.viewBitmaps.clear();
        // Called after the clearing, so the bar updates from its now-empty state.
        activity.chooseBarView.onItemRemoved();
    }
}
