/*
 * Acts only when the album list's fade-out ends: it hides the list and, when the picker is not in
 * arrow-icon mode, shows the title bar again.
 */
package helper;

import android.view.View;
import android.view.animation.Animation;

import com.zenrilix.melnenia.ai.generator.anime.R;

import org.obvivex.photoselector.SinglePhotoSelectorActivity;

/** Hides the album list once its fade-out ends and shows the title bar again when it was hidden. */
public class HideListAnimationListener implements Animation.AnimationListener {

    private final SinglePhotoSelectorActivity activity;

    public HideListAnimationListener(SinglePhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.listView != null) {
            // The finished animation is cleared first. INVISIBLE, rather than GONE, keeps the
            // list's space in the layout.
            activity.listView.clearAnimation();
            activity.listView.setVisibility(View.INVISIBLE);
        }
        // In arrow-icon mode the title bar is left as it is.
        if (!activity.useArrowIcon) {
            activity.findViewById(R.id.top_title_layout).setVisibility(View.VISIBLE);
        }
    }
}
