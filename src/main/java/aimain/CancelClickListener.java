/*
 * Dismisses the result fragment's Back dialog only when it exists and is showing; nothing else
 * changes, so the user stays on the result screen.
 */
package aimain;

import android.view.View;

import com.melnenia.generator.fragments.AIMainFragment;

/** Cancel on the result screen's Back dialog: close the dialog and stay. */
public final class CancelClickListener implements View.OnClickListener {

    public final AIMainFragment fragment;

    public CancelClickListener(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.backDialog != null && fragment.backDialog.isShowing()) {
            fragment.backDialog.dismiss();
        }
    }
}
