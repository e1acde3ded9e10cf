/*
 * An immutable carrier of what the star dialog needs from the ask step. All fields are set once in
 * the constructor, and the object is handed on as the ask dialog's listener.
 */
package ratedialog;

import android.app.Activity;

import com.miribex.face.rate.dialog.LibRate2RateDialog;
import com.miribex.face.rate.dialog.LibRate2StarDialogLottie;

/** What the ask dialog needs to hand over to the star dialog. */
public final class RateDialogParams implements LibRate2RateDialog.RateDialogListener {

    public final RateDialogHolder holder;
    public final int source;
    public final Activity activity;
    public final String appName;
    public final String email;
    public final LibRate2StarDialogLottie.StarRateListener rateListener;

    public RateDialogParams(RateDialogHolder holder, int source, Activity activity, String appName, String email,
            LibRate2StarDialogLottie.StarRateListener rateListener) {
        this.holder = holder;
        this.source = source;
        this.activity = activity;
        this.appName = appName;
        this.email = email;
        this.rateListener = rateListener;
    }
}
