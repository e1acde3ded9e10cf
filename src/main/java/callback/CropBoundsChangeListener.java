/*
 * Ratio example: a 4:3 crop reports 1.333 and a square crop reports 1.
 */
package callback;

/**
 * Told by the crop image view when its crop ratio (width / height) changes, so the overlay can
 * frame the same ratio.
 */
public interface CropBoundsChangeListener {

    void onCropAspectRatioChanged(float cropRatio);
}
