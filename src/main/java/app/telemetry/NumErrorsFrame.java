package app.telemetry;

import com.flurry.sdk.jh;

/**
 * Wraps a base frame in TypedFrame and tags it with jh.NUM_ERRORS.
 */
public final class NumErrorsFrame extends TypedFrame {
    public NumErrorsFrame(BaseFrame baseFrame) {
        super(baseFrame);
    }

    @Override
    public final jh getFrameType() {
        return jh.NUM_ERRORS;
    }
}
