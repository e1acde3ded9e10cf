/*
 * A thin static wrapper over Log.println that returns the number of bytes written.
 */
package logging;

import android.util.Log;

public final class LogUtil {
    /**
     * Writes msg at the given android.util.Log level (3 = DEBUG).
     */
    public static int log(int level, String tag, String msg) {
        return Log.println(level, tag, msg);
    }
}
