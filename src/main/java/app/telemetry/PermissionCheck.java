/*
 * Asks the held Context whether a runtime permission is granted and returns true only for
 * PERMISSION_GRANTED.
 */
package app.telemetry;

import android.content.pm.PackageManager;

/** Permission check used by the telemetry LocationProvider. */
public final class PermissionCheck {
    public static boolean isGranted(String permission) {
        return ContextHolder.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
