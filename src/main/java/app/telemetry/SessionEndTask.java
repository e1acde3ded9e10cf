/*
 * Task that calls ReportingProvider.recordSessionEvent with its held provider and state,
 * bc.SESSION_END and a flag that is always false.
 */
package app.telemetry;

import com.flurry.sdk.bc;
import com.flurry.sdk.bd_2;

public final class SessionEndTask extends Task {

    public final boolean flag;

    public final bd_2 state;

    public final ReportingProvider provider;

    public SessionEndTask(ReportingProvider provider, bd_2 state) {
        this.provider = provider;
        this.state = state;
        this.flag = false;
    }

    @Override
    public final void execute() throws Exception {
        this.state.name();
        ReportingProvider.recordSessionEvent(this.provider, this.state, bc.SESSION_END, this.flag);
    }
}
