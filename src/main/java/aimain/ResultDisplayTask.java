/*
 * Restores the result fragment after an unearned result: sets adReady true, hides the processing
 * overlay, stops the loading overlay when one exists, and shows the fragment's current bitmaps
 * again.
 */
package aimain;

import android.view.View;

import com.melnenia.generator.fragments.AIMainFragment;

/**
 * Runs after a result the user did not earn (reward ad not watched) was stopped or dropped: the
 * overlay goes, the earlier results are shown again and delivery is open for the next look.
 */
public final class ResultDisplayTask implements Runnable {

    public final AIMainFragment fragment;

    public ResultDisplayTask(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adReady = true;
        fragment.binding.processingBinding.root.setVisibility(View.GONE);
        if (fragment.loadingOverlay != null) {
            fragment.loadingOverlay.stop();
        }
        fragment.showResultImages(fragment.bitmaps);
    }
}
