/*
 * Holds a result code and the screen it belongs to, so the check can run later on whichever thread
 * the runnable is posted to.
 */
package runnables;

import android.widget.Toast;

import com.melnenia.generator.billing.BillingActivity;

/** Reports the purchase flow's launch on the paywall: any code but 0 (OK) shows "Connect Failure". */
public final class BillingResponseRunnable implements Runnable {

    public final BillingActivity activity;
    public final int responseCode;

    public BillingResponseRunnable(BillingActivity activity, int responseCode) {
        this.activity = activity;
        this.responseCode = responseCode;
    }

    @Override
    public void run() {
        // Toast needs a thread with a Looper, so this must run on the main thread.
        if (responseCode != 0) {
            Toast.makeText(activity, "Connect Failure", Toast.LENGTH_SHORT).show();
        }
    }
}
