/*
 * Resets the grey star row's rotation once the shake animation stops, so that the last animated
 * angle does not stay on screen.
 */
package staranim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miribex.face.rate.view.StarAnimView;

/** Puts the stars straight again when the shake ends. */
public final class StarAnimatorListener extends AnimatorListenerAdapter {

    private final StarAnimView starAnimView;

    public StarAnimatorListener(StarAnimView starAnimView) {
        this.starAnimView = starAnimView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after cancel(), so a shake that is cut short is straightened as
        // well.
        starAnimView.grayStarList.setRotation(0);
    }
}
