package com.flurry.sdk;

import app.telemetry.AppStateEvent;

/**
 * Stand-in for the Flurry analytics SDK's shrunk app state source (com.flurry.sdk.p0_2):
 * publishes an AppStateEvent to its subscribers each time the app changes state.
 */
public class p0_2 extends o0_2<AppStateEvent> {
    public p0_2() {
        super("AppStateProvider");
    }
}
