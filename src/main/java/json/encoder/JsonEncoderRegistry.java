/*
 * Holds per-class JSON encoders in two maps. One map holds object encoders, whose output is
 * wrapped in braces; the other holds value encoders, which write a single value. Each registration
 * removes the class from the other map, so a class sits in at most one map and the latest
 * registration wins. String, Boolean and Date get value encoders at construction. Types with no
 * encoder go to UnknownTypeEncoder, which throws.
 */
package json.encoder;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonEncoderRegistry implements EncoderConfig {
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final HashMap<Class<?>, ValueEncoder<?>> valueEncoders;
    public UnknownTypeEncoder fallbackEncoder;
    public boolean ignoreNullValues;

    public JsonEncoderRegistry() {
        this.objectEncoders = new HashMap<>();
        this.valueEncoders = new HashMap<>();
        this.fallbackEncoder = UnknownTypeEncoder.instance;
        this.ignoreNullValues = false;
        this.registerValueEncoder(String.class, StringEncoder.instance);
        this.registerValueEncoder(Boolean.class, BooleanEncoder.instance);
        this.registerValueEncoder(Date.class, dateEncoder);
    }

    @Override
    @NonNull
    public final EncoderConfig registerEncoder(@NonNull final Class type, @NonNull final ObjectEncoder encoder) {
        // The raw Class and ObjectEncoder parameters come from the EncoderConfig signature, so the
        // entry's type is not checked against the encoder.
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    @NonNull
    public final <T> JsonEncoderRegistry registerValueEncoder(@NonNull final Class<T> type, @NonNull final ValueEncoder<? super T> encoder) {
        valueEncoders.put(type, encoder);
        objectEncoders.remove(type);
        return this;
    }

    /**
     * Writes a Date as an ISO 8601 UTC string with milliseconds; for example, the epoch instant
     * becomes "1970-01-01T00:00:00.000Z".
     */
    public static final class DateEncoder implements ValueEncoder<Date> {
        public static final SimpleDateFormat isoFormat;

        @Override
        public void encode(@NonNull Date value, @NonNull ValueEncoderContext ctx) throws IOException {
            String isoDate = isoFormat.format(value);
            ctx.add(isoDate);
        }

        static {
            // The "Z" is literal text, and it is correct only because the time zone is set to UTC
            // on the next line. Locale.US keeps the digits ASCII whatever the device locale.
            isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }
}
