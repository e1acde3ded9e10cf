/*
 * Value encoder that writes a Boolean as JSON true or false; any other type fails the cast with
 * ClassCastException.
 */
package json.encoder;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder<Object> {
    public static final BooleanEncoder instance = new BooleanEncoder();

    @Override
    public final void encode(@NonNull final Object obj, @NonNull final ValueEncoderContext ctx) throws IOException {
        // Unboxing selects the add(boolean) overload.
        ctx.add(((Boolean) obj));
    }
}
