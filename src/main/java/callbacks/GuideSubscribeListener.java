/*
 * Starts BillingActivity from the create fragment's activity, then dismisses the guide dialog when
 * it is showing. requireActivity throws if the fragment is detached, and the dialog is then left
 * as it is.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.fragments.AICreateFragment;

/** Guide dialog on the create screen: Subscribe opens the paywall and closes the dialog. */
public final class GuideSubscribeListener implements View.OnClickListener {

    public final AICreateFragment fragment;

    public GuideSubscribeListener(AICreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.requireActivity(), BillingActivity.class));
        if (fragment.guideDialog != null && fragment.guideDialog.isShowing()) {
            fragment.guideDialog.dismiss();
        }
    }
}
