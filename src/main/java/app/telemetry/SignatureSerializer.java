/*
 * Adds a header to another serializer's output: a UTF signature string and a format version,
 * written before the payload. On read, the signature must match, and the version read from the
 * stream, not the one held here, picks the serializer for the payload. A null provider turns both
 * directions into no-ops.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SignatureSerializer<T> implements Serializer<T> {

    public final SerializerProvider<T> serializerProvider;

    public final int version;

    public final String signature;

    public SignatureSerializer(String signature, int version, SerializerProvider<T> serializerProvider) {
        this.signature = signature;
        this.version = version;
        this.serializerProvider = serializerProvider;
    }

    @Override
    public final void serialize(OutputStream outputStream, T value) throws IOException {
        if (this.serializerProvider == null) {
            return;
        }
        // The wrapper has an empty close, so the caller's stream stays open after the header and
        // payload are written.
        SignatureOutputStream signatureOutputStream = new SignatureOutputStream(outputStream);
        signatureOutputStream.writeUTF(this.signature);
        signatureOutputStream.writeInt(this.version);
        this.serializerProvider.getSerializer(this.version).serialize(signatureOutputStream, value);
        signatureOutputStream.flush();
    }

    @Override
    public final T deserialize(InputStream inputStream) throws IOException {
        if (this.serializerProvider == null) {
            return null;
        }
        SignatureInputStream signatureInputStream = new SignatureInputStream(inputStream);
        String readSignature = signatureInputStream.readUTF();
        // A mismatch throws an IOException naming the signature that was found, and the version is
        // never read.
        if (this.signature.equals(readSignature)) {
            int readVersion = signatureInputStream.readInt();
            return this.serializerProvider.getSerializer(readVersion).deserialize(signatureInputStream);
        }
        throw new IOException("Signature: " + readSignature + " is invalid");
    }
}
