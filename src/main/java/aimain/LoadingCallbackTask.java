/*
 * Chooses what the result fragment shows when run: with adLoading false it shows the fragment's
 * bitmaps and then runs AiMainErrorToast on the fragment; otherwise it only makes the processing
 * overlay visible.
 */
package aimain;

import android.view.View;

import com.melnenia.generator.fragments.AIMainFragment;
import com.melnenia.generator.fragments.AiMainErrorToast;

/**
 * Delivery on the result screen once the reward ad let the result through: as for a subscriber,
 * the results (or the error) when the task has ended, else the processing overlay stays up.
 */
public final class LoadingCallbackTask implements Runnable {

    public final AIMainFragment fragment;

    public LoadingCallbackTask(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.adLoading) {
            fragment.showResultImages(fragment.bitmaps);
            new AiMainErrorToast(fragment).run();
        } else {
            fragment.binding.processingBinding.root.setVisibility(View.VISIBLE);
        }
    }
}
