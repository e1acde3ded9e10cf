/*
 * A dialog cancel listener that logs one event for each cancel.
 */
package ratedialog;

import android.content.DialogInterface;

import eventlog.EventLogger;

/** Logs that the ask dialog of the given ask count was cancelled. */
public final class RateCancelListener implements DialogInterface.OnCancelListener {

    private final int askTimes;

    public RateCancelListener(int askTimes) {
        this.askTimes = askTimes;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Both strings carry the ask count; e.g. askTimes 2 logs "ask_rate_2" with "ask_cancel_2".
        EventLogger.logEvent("ask_rate_" + askTimes, "ask_cancel_" + askTimes);
    }
}
