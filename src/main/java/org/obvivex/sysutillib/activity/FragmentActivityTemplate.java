/*
 * An activity base that holds at most one progress dialog, in dialogFragment.
 */
package org.obvivex.sysutillib.activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** Base of the app's screens: a FragmentActivity that can hold one progress dialog. */
public class FragmentActivityTemplate extends FragmentActivity {

    public DialogFragment dialogFragment;

    public void dismissProcess() {
        // The field is cleared before dismissing, so a second call finds null and does nothing.
        // dismissAllowingStateLoss also works after the activity's state has been saved.
        DialogFragment dialog = dialogFragment;
        dialogFragment = null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
