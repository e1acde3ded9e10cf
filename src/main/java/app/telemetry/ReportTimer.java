/*
 * Holds a listener and an optional Timer. cancelTimer, synchronized on the instance, cancels and
 * clears the timer, and does nothing when no timer is set.
 */
package app.telemetry;

import com.flurry.sdk.de_2;

import java.util.Timer;

public final class ReportTimer {

    public Timer timer;

    public de_2 listener;

    public ReportTimer(de_2 listener) {
        this.listener = listener;
    }

    public final synchronized void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }
}
