/*
 * Immutable snapshot of the crop view's geometry, taken so a crop can use fixed values while the
 * view keeps changing.
 */
package model;

import android.graphics.RectF;

/**
 * Snapshot of the crop image view taken when a crop starts: the crop frame and the image's
 * bounding rectangle (view pixels), its scale and its angle in degrees.
 */
public final class ImageState {

    public final RectF cropRect;
    public final RectF currentImageRect;
    public final float currentScale;
    public final float currentAngle;

    public ImageState(RectF cropRect, RectF currentImageRect, float currentScale, float currentAngle) {
        // Both rectangles are copied, so later changes to the view's own RectF objects do not
        // alter the snapshot.
        this.cropRect = new RectF(cropRect);
        this.currentImageRect = new RectF(currentImageRect);
        this.currentScale = currentScale;
        this.currentAngle = currentAngle;
    }
}
