/*
 * Dismisses the dialog whichever button was pressed, since which is ignored, and does nothing
 * else.
 */
package dialog;

import android.content.DialogInterface;

/**
 * Negative button of a confirm dialog: closes the dialog and changes nothing else.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
