/*
 * Dismisses the dialog it is attached to, then calls onCancel on the cut view's listener when one
 * is set; with no listener the editor stays open after the dialog closes.
 */
package com.box.adjust.crop;

import android.content.DialogInterface;

/**
 * Positive button of the crop editor's Back dialog: closes the dialog and leaves the editor
 * through the host's onCancel.
 */
public final class BackConfirmListener implements DialogInterface.OnClickListener {

    public final LibCrop_CutEditView cutView;

    public BackConfirmListener(LibCrop_CutEditView cutView) {
        this.cutView = cutView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (cutView.cutListener != null) {
            cutView.cutListener.onCancel();
        }
    }
}
