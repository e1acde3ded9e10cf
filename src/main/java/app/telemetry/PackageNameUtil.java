/*
 * Returns the package name that PackageManager reports for the context's own package. It returns
 * an empty string when the context is null, the lookup fails, or the info has no name.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import logging.LogUtil;

public final class PackageNameUtil {
    public static String getPackageName(Context context) {
        PackageInfo packageInfo;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            try {
                // API 33 and later use the PackageInfoFlags overload; older versions use the
                // int-flags form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageInfo = packageManager.getPackageInfo(packageName,
                            PackageManager.PackageInfoFlags.of(0));
                } else {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The failure is logged at debug level and becomes the empty-string result instead
                // of being thrown.
                LogUtil.log(Log.DEBUG, "ContextUtil", "Cannot find package info for package: ".concat(String.valueOf(packageName)));
                packageInfo = null;
            }
        } else {
            packageInfo = null;
        }
        return (packageInfo == null || packageInfo.packageName == null) ? "" : packageInfo.packageName;
    }
}
