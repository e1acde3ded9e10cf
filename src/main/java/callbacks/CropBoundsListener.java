/*
 * Links the create fragment's crop image to its overlay: each ratio the image reports goes to
 * viewOverlay.setTargetAspectRatio, so the frame that is drawn matches the ratio the image crops
 * to.
 */
package callbacks;

import callback.CropBoundsChangeListener;

import com.melnenia.generator.fragments.AICreateFragment;

/** Create screen: the crop frame follows the picture's crop ratio. */
public final class CropBoundsListener implements CropBoundsChangeListener {

    public final AICreateFragment fragment;

    public CropBoundsListener(AICreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCropAspectRatioChanged(float cropRatio) {
        fragment.binding.viewOverlay.setTargetAspectRatio(cropRatio);
    }
}
