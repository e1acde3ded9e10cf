package app.telemetry;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads the header from a caller's stream; the caller keeps responsibility for closing it.
 */
public final class SignatureInputStream extends DataInputStream {
    public SignatureInputStream(InputStream inputStream) {
        super(inputStream);
    }

    // Leaves the wrapped stream open
    @Override // java.io.FilterInputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
