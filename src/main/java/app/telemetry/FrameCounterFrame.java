/*
 * Wraps a base frame in TypedFrame and tags it with jh.FRAME_COUNTER.
 */
package app.telemetry;

import com.flurry.sdk.jh;

public final class FrameCounterFrame extends TypedFrame {
    public FrameCounterFrame(BaseFrame baseFrame) {
        super(baseFrame);
    }

    @Override
    public final jh getFrameType() {
        return jh.FRAME_COUNTER;
    }
}
