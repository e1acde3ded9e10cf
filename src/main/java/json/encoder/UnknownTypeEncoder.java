/*
 * Fallback object encoder that writes nothing and throws EncodingException naming the value's
 * class, so encoding stops at the first type that has no registered encoder.
 */
package json.encoder;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnknownTypeEncoder implements ObjectEncoder<Object> {
    public static final UnknownTypeEncoder instance = new UnknownTypeEncoder();

    @Override
    public final void encode(@NonNull final Object obj, @NonNull final ObjectEncoderContext ctx) {
        // getCanonicalName returns null for anonymous and local classes, so the message then ends
        // in "null".
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
