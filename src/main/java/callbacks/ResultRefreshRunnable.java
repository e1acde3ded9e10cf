/*
 * Hides the create fragment's processing view and stops loadingView when one exists; the null
 * check lets this run even if the loading view was never created.
 */
package callbacks;

import android.view.View;

import com.melnenia.generator.fragments.AICreateFragment;

/**
 * Runs after a create result the user did not earn (reward ad not watched) was stopped or
 * dropped: the processing overlay and its tips go, the crop screen is back.
 */
public final class ResultRefreshRunnable implements Runnable {

    public final AICreateFragment fragment;

    public ResultRefreshRunnable(AICreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.viewAiProcessing.root.setVisibility(View.GONE);
        if (fragment.loadingView != null) {
            fragment.loadingView.stop();
        }
    }
}
