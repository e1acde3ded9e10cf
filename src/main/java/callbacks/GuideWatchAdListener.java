/*
 * Calls the create fragment's loadAd first, then dismisses the guide dialog only when it exists
 * and is showing, so a dialog that is already closed is left alone.
 */
package callbacks;

import android.view.View;

import com.melnenia.generator.fragments.AICreateFragment;

/** Guide dialog on the create screen: Watch ad starts the reward ad and closes the dialog. */
public final class GuideWatchAdListener implements View.OnClickListener {

    public final AICreateFragment fragment;

    public GuideWatchAdListener(AICreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAd();
        if (fragment.guideDialog != null && fragment.guideDialog.isShowing()) {
            fragment.guideDialog.dismiss();
        }
    }
}
