/*
 * All conversions go through the private metrics lookup, and the many aliases are only other names
 * for dpToPx and getScreenWidth.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The app's one density and screen-size helper (dp to pixels, screen width and height). */
public class DisplayUtils {

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the system resources, whose metrics ignore any
        // configuration the app or activity applies to itself.
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. Example: 10 dp at density 2.625 is 26.25, which rounds to
        // 26.
        return Math.round(dp * metrics(context).density);
    }

    public static int dpToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dp(float dp) {
        return dpToPx(null, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // Taken from the metrics at call time, so the value swaps with height after a rotation.
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int screenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
