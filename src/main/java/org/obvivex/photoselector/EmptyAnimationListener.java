/*
 * Animation listener whose three callbacks do nothing, for use where a listener must be supplied
 * but no reaction is wanted.
 */
package org.obvivex.photoselector;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
