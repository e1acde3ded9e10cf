/*
 * Pairs a BaseFrame, fixed at construction, with the type value that each subclass returns.
 */
package app.telemetry;

import com.flurry.sdk.jh;

/**
 * A base frame tagged with its frame type; each subclass names its type.
 */
public abstract class TypedFrame {

    public final BaseFrame frame;

    public TypedFrame(BaseFrame frame) {
        this.frame = frame;
    }

    public abstract jh getFrameType();
}
