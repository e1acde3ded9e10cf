/*
 * A DialogFragment whose dialog is an indeterminate ProgressDialog.
 */
package org.obvivex.sysutillib.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A progress dialog shown while a screen loads. */
public class ProcessDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setIndeterminate(true);
        // The back key and outside taps do not cancel it, so code must dismiss it, e.g. through
        // FragmentActivityTemplate.dismissProcess.
        dialog.setCancelable(false);
        return dialog;
    }
}
