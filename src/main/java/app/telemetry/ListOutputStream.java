package app.telemetry;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Writes the count header onto a caller's stream; the caller keeps responsibility for closing it.
 */
public final class ListOutputStream extends DataOutputStream {
    public ListOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    // Leaves the wrapped stream open
    @Override // java.io.FilterOutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
