/*
 * Turns app state changes into session tasks and records when the app first ran. Its observer,
 * given to the state provider's g method, passes a SessionStartTask to b on foreground and a
 * SessionEndTask on background. Each task calls recordSessionEvent, which passes a ReportingEvent
 * to f. The constructor also passes b a task that loads the stored initial run time.
 */
package app.telemetry;

import com.flurry.sdk.bc;
import com.flurry.sdk.bd_2;
import com.flurry.sdk.o0_2;
import com.flurry.sdk.p0_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class ReportingProvider extends o0_2<ReportingEvent> {

    public long initialRunTime;
    public AtomicLong startTime = new AtomicLong(0L);
    public AtomicLong endTime = new AtomicLong(0L);
    public AtomicBoolean firstRun = new AtomicBoolean(true);
    public EventObserver lifecycleListener = new EventObserver() {
        @Override
        public final void onEvent(Object obj) {
            AppStateEvent event = (AppStateEvent) obj;
            switch (event.state) {
                case FOREGROUND: {
                    ReportingProvider reportingProvider = ReportingProvider.this;
                    bd_2 state = bd_2.FOREGROUND;
                    Objects.requireNonNull(reportingProvider);
                    reportingProvider.b(new SessionStartTask(reportingProvider, state));
                    return;
                }
                case BACKGROUND: {
                    ReportingProvider reportingProvider = ReportingProvider.this;
                    bd_2 state = bd_2.FOREGROUND;
                    Objects.requireNonNull(reportingProvider);
                    reportingProvider.b(new SessionEndTask(reportingProvider, state));
                    break;
                }
                default:
                    break;
            }
        }
    };
    public ArrayList pendingReports = new ArrayList<>();

    public ReportingProvider(p0_2 stateProvider) {
        super("ReportingProvider");
        stateProvider.g(lifecycleListener);
        b(new Task() {
            @Override
            public final void execute() throws Exception {
                // Long.MIN_VALUE marks that no initial run time has been stored yet.
                ReportingProvider.this.initialRunTime = PrefsUtil.getLong("initial_run_time", Long.MIN_VALUE);
            }
        });
    }

    public static void recordSessionEvent(ReportingProvider reportingProvider, bd_2 state, bc event, boolean flag) {
        long currentTimeMillis = System.currentTimeMillis();
        // The first session event that finds no stored value saves the current time both in the
        // field and in preferences under the same key the constructor task reads.
        if (reportingProvider.initialRunTime == Long.MIN_VALUE) {
            reportingProvider.initialRunTime = currentTimeMillis;
            PrefsUtil.putLong("initial_run_time", currentTimeMillis);
        }
        state.equals(bd_2.FOREGROUND);
        reportingProvider.f(new ReportingEvent(event));
    }
}
