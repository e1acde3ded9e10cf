package app.telemetry;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Writes the header onto a caller's stream; the caller keeps responsibility for closing it.
 */
public final class SignatureOutputStream extends DataOutputStream {
    public SignatureOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    // Leaves the wrapped stream open
    @Override // java.io.FilterOutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
