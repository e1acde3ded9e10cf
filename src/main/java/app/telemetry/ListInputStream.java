package app.telemetry;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads the count header from a caller's stream; the caller keeps responsibility for closing it.
 */
public final class ListInputStream extends DataInputStream {
    public ListInputStream(InputStream inputStream) {
        super(inputStream);
    }

    // Leaves the wrapped stream open
    @Override // java.io.FilterInputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
