/*
 * Static helpers for runtime permission checks and permission request results.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/** Checks runtime permissions and permission results. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * Stops at the first permission not granted. An empty array answers true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean allGranted(int[] grantResults) {
        // Null or empty results count as not granted, unlike hasPermissions with no permissions.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
