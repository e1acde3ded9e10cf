/*
 * A helper that closes a stream at the end of a write.
 */
package app.telemetry;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtil {
    /**
     * Closes the stream (a gzip stream writes its trailer here), ignoring null and close errors.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is caught; a runtime exception from close still reaches the
                // caller.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
