package app.telemetry;

import com.flurry.sdk.bc;

/**
 * Holds one bc value in a final field.
 */
public final class ReportingEvent {
    public final bc event;

    public ReportingEvent(bc event) {
        this.event = event;
    }
}
