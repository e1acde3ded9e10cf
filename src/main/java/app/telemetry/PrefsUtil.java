/*
 * Reads and writes long values in the private "telemetry" preferences file through ContextHolder's
 * Context. putLong saves with apply, which updates memory at once and writes the file in the
 * background.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Telemetry values kept in the app's shared preferences, reached through ContextHolder.
 */
public final class PrefsUtil {

    private static SharedPreferences prefs() {
        return ContextHolder.context.getSharedPreferences("telemetry", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
