/*
 * Wraps one-line reads and writes of string values in private preference files.
 */
package utils;

import android.content.Context;

/** Reads and writes one string value in a named preferences file. */
public final class SharedPrefHelper {

    private SharedPrefHelper() {
    }

    public static String getString(Context context, String fileName, String key) {
        // A missing key gives "" rather than null, so callers cannot tell an unset key from an
        // empty stored value.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String fileName, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getString already sees the value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
