/*
 * Applies each animated value to the grey star row as its rotation, so the row tilts back and
 * forth while the animator runs.
 */
package staranim;

import android.animation.ValueAnimator;

import com.miribex.face.rate.view.StarAnimView;

/** Shakes the grey stars by the animated angle. */
public final class StarShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final StarAnimView starAnimView;

    public StarShakeUpdateListener(StarAnimView starAnimView) {
        this.starAnimView = starAnimView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator such as ValueAnimator.ofInt; a float animator would throw
        // ClassCastException here. Rotation is in degrees.
        starAnimView.grayStarList.setRotation((Integer) animation.getAnimatedValue());
    }
}
