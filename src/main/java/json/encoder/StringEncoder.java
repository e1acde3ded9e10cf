/*
 * Value encoder that writes its argument as a JSON string; a non-String argument fails the cast
 * with ClassCastException.
 */
package json.encoder;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder<Object> {
    public static final StringEncoder instance = new StringEncoder();

    @Override
    public final void encode(@NonNull final Object obj, @NonNull final ValueEncoderContext ctx) throws IOException {
        // Reaches ValueEncoderContext.add(String), which JsonObjectWriter passes to
        // JsonWriter.value.
        ctx.add((String) obj);
    }
}
