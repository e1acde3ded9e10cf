/*
 * TypedFrame tagged jh.SESSION_ID; create builds a SessionFrame from the four session values and
 * wraps it in one step.
 */
package app.telemetry;

import com.flurry.sdk.jh;

public final class SessionIdFrame extends TypedFrame {
    public SessionIdFrame(BaseFrame baseFrame) {
        super(baseFrame);
    }

    public static SessionIdFrame create(long sessionId, long elapsedStartTime, long elapsedEndTime, int currentState) {
        return new SessionIdFrame(new SessionFrame(sessionId, elapsedStartTime, elapsedEndTime, currentState));
    }

    @Override
    public final jh getFrameType() {
        return jh.SESSION_ID;
    }
}
