/*
 * Stores a string as its UTF-8 bytes with no length or terminator, and reads one back by decoding
 * everything up to end of stream. It therefore needs a bounded stream, such as a ListSerializer
 * record.
 */
package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StringSerializer implements Serializer {
    @Override
    public final void serialize(OutputStream outputStream, Object obj) throws IOException {
        String str = (String) obj;
        // A null string writes nothing and reads back as an empty string.
        if (str != null) {
            byte[] bytes = str.getBytes("utf-8");
            outputStream.write(bytes, 0, bytes.length);
        }
    }

    @Override
    public final Object deserialize(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read < 0) {
                // Decoded as UTF-8, matching the writer.
                return byteArrayOutputStream.toString("utf-8");
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }
}
