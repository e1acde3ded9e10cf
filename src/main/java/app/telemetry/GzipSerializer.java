/*
 * Wraps another serializer with gzip. serialize writes the inner output through a
 * GZIPOutputStream, and deserialize reads the inner input through a GZIPInputStream. On both
 * paths, the gzip stream is handed to StreamUtil.closeQuietly in finally, including after a
 * failure.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipSerializer<ObjectType> implements Serializer<ObjectType> {

    public final Serializer<ObjectType> serializer;

    public GzipSerializer(Serializer<ObjectType> serializer) {
        this.serializer = serializer;
    }

    @Override
    public final void serialize(OutputStream outputStream, ObjectType object) throws IOException {
        GZIPOutputStream gzipOutputStream = null;
        try {
            // The header is written when the stream is constructed, before the null checks, so a
            // null object or a null inner serializer still produces gzip bytes.
            gzipOutputStream = new GZIPOutputStream(outputStream);
            Serializer<ObjectType> serializer = this.serializer;
            if (serializer != null && object != null) {
                serializer.serialize(gzipOutputStream, object);
            }
        } finally {
            StreamUtil.closeQuietly(gzipOutputStream);
        }
    }

    @Override
    public final ObjectType deserialize(InputStream inputStream) throws IOException {
        GZIPInputStream gzipInputStream = null;
        try {
            // The GZIPInputStream constructor reads the gzip header at once and throws an
            // IOException if the input is not gzip data.
            gzipInputStream = new GZIPInputStream(inputStream);
            Serializer<ObjectType> serializer = this.serializer;
            return serializer != null ? serializer.deserialize(gzipInputStream) : null;
        } finally {
            StreamUtil.closeQuietly(gzipInputStream);
        }
    }
}
