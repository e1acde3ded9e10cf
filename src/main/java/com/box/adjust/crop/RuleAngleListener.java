/*
 * Rotates the editor's image from a ruler value, reaching the view through the transform
 * listener's cutView, and shows the resulting crop size; it mirrors the listener that
 * setCropBitmap installs, with any exception caught and printed.
 */
package com.box.adjust.crop;

import android.animation.ObjectAnimator;
import android.view.View;

import com.box.adjust.crop.view.LibCrop_RuleView;

public final class RuleAngleListener implements LibCrop_RuleView.OnValueChangeListener {

    public final LibCrop_CutEditView.TransformListener owner;

    public RuleAngleListener(LibCrop_CutEditView.TransformListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChange(float angle) {
        try {
            owner.cutView.cropImageView.cancelAllAnimations();
            // ruler value 9 is the centre; 0..18 maps to -45..45 degrees
            float newAngle;
            float value = angle - 9;
            if (value >= 0) {
                newAngle = value / 9 * 45;
            } else {
                newAngle = (9 - angle) / 9 * -45;
            }

            float oldAngle = owner.cutView.cropImageView.getCurrentAngle();
            // postRotate is relative, so the gap to the current angle is applied; for example
            // ruler 0 gives -45 degrees, and from -40 the image turns by -5.
            float angel = newAngle - oldAngle;

            owner.cutView.cropImageView.postRotate(angel);

            float scale = owner.cutView.cropImageView.getCurrentScale();
            owner.cutView.cropSizeText.setVisibility(View.VISIBLE);
            owner.cutView.cropSizeText.setText((int) (owner.cutView.imageWidth / scale) + "x" + (int) (owner.cutView.imageHeight / scale));
            ObjectAnimator.ofFloat(owner.cutView.cropSizeText, "alpha", 1f, 0f).setDuration(2000).start();

            owner.cutView.cropImageView.setImageToWrapCropBounds(true);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
