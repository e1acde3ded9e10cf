/*
 * Holds a Context and the rate dialog now showing; instance stays null until code assigns it.
 */
package ratedialog;

import android.content.Context;

import com.miribex.face.rate.dialog.LibRate2RateDialog;

/** Process-wide holder of the app Context and the rate dialog now showing. */
public final class RateDialogHolder {

    public static RateDialogHolder instance;

    public final Context context;
    public LibRate2RateDialog rateDialog;

    public RateDialogHolder(Context context) {
        this.context = context;
    }
}
