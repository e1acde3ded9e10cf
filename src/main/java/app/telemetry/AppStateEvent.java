/*
 * An immutable wrapper that carries one state value to subscribers.
 */
package app.telemetry;

import com.flurry.sdk.p_2;

/**
 * App state change (foreground / background) published by the app state source.
 */
public final class AppStateEvent {

    public final p_2 state;

    public AppStateEvent(p_2 state) {
        this.state = state;
    }
}
