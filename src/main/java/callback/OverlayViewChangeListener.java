/*
 * The animate flag tells the receiver whether to move the picture at once or over an animation.
 */
package callback;

import android.graphics.RectF;

/**
 * Told by the crop overlay when its frame is set or dragged, so the image can wrap the new crop
 * rectangle.
 */
public interface OverlayViewChangeListener {

    void onCropRectUpdated(RectF cropRect, boolean animate);
}
