/*
 * Forwards every tap straight to the activity's onPhotosReady and ignores which view was tapped.
 */
package listener;

import android.view.View;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;

/** OK button of the multi picker: hands the chosen photos to the subclass. */
public class OkClickListener implements View.OnClickListener {

    private final MultiPhotoSelectorActivity activity;

    public OkClickListener(MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPhotosReady();
    }
}
