/*
 * Links the create fragment's overlay back to its crop image: each frame the overlay reports goes,
 * with its animate flag, to imageViewCrop.setCropRect, which refits the picture to cover it.
 */
package callbacks;

import android.graphics.RectF;

import callback.OverlayViewChangeListener;

import com.melnenia.generator.fragments.AICreateFragment;

/** Create screen: the picture wraps the crop frame the user set or dragged. */
public final class OverlayChangeListener implements OverlayViewChangeListener {

    public final AICreateFragment fragment;

    public OverlayChangeListener(AICreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCropRectUpdated(RectF cropRect, boolean animate) {
        fragment.binding.imageViewCrop.setCropRect(cropRect, animate);
    }
}
