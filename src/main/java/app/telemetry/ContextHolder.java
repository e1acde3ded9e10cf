/*
 * A static, mutable Context slot; PermissionCheck and PrefsUtil dereference it, so it must not be
 * null when they run.
 */
package app.telemetry;

import android.content.Context;

/**
 * The application Context the telemetry classes use; set it before starting them.
 */
public final class ContextHolder {
    public static Context context;
}
