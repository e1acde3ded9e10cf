/*
 * A process-wide singleton created eagerly; its context field stays null until startup code
 * assigns it.
 */
package app;

import android.content.Context;

/** Holds the application Context for code that has none at hand; set when the app starts. */
public final class AppState {

    private static final AppState instance = new AppState();

    public Context context;

    public static AppState getInstance() {
        return instance;
    }
}
