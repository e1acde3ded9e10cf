/*
 * Serializer for raw byte arrays that writes the array as it is and reads by draining the stream
 * to its end. A record carries no length of its own, so it needs a bounded stream.
 */
package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArraySerializer implements Serializer<byte[]> {
    @Override
    public final void serialize(OutputStream outputStream, byte[] bytes) throws IOException {
        // A null array writes nothing and reads back as an empty array.
        if (bytes != null) {
            outputStream.write(bytes, 0, bytes.length);
        }
    }

    @Override
    public final byte[] deserialize(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            // read returns -1 only at end of stream; a zero-byte read just loops.
            if (read < 0) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }
}
