/*
 * Handles the confirm button of the result fragment's Back dialog: it dismisses the dialog when
 * one is showing, then finishes the host activity unless the fragment is detached and
 * getActivity() returns null.
 */
package aimain;

import android.view.View;

import com.melnenia.generator.fragments.AIMainFragment;

/** Confirm on the result screen's Back dialog: close the dialog and leave the effect screen. */
public final class BackClickListener implements View.OnClickListener {

    public final AIMainFragment fragment;

    public BackClickListener(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.backDialog != null && fragment.backDialog.isShowing()) {
            fragment.backDialog.dismiss();
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
