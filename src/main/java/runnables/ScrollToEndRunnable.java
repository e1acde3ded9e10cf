/*
 * Wraps one scroll call so that it can be posted and run later.
 */
package runnables;

import android.view.View;

import org.obvivex.photoselector.view.PhotoChooseScrollView;

/** Scrolls the chosen-photo bar to its end, where the newly added photo sits. */
public class ScrollToEndRunnable implements Runnable {

    private final PhotoChooseScrollView scrollView;

    public ScrollToEndRunnable(PhotoChooseScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // fullScroll uses the content width at the moment it runs, so the newest photo is only
        // reached once layout has measured it.
        scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
