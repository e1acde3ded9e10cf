/*
 * Streams objects as JSON through android.util.JsonWriter. It serves both as the context that
 * object encoders write named fields into and as the context that value encoders write one value
 * into. encode chooses the output by runtime type: it recurses into arrays, collections and maps
 * and looks up registered encoders by exact class, so a subclass of a registered type is not
 * matched. The field forms of add write a name and then delegate to the matching value add,
 * widening int to long and float to double first. On a normal return, encode closes each object or
 * array it opens, so encoders write only fields or values, never braces.
 */
package json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    /**
     * Stored as given rather than copied, so encoders put into the same map later are still found.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    /**
     * Runs for any non-enum class with no registered encoder, both in encode and in inline.
     */
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    /**
     * checkActive throws once this is false. The constructor sets it to true.
     */
    public boolean active;

    public JsonObjectWriter(@NonNull final Writer writer, @NonNull final Map<Class<?>, ObjectEncoder<?>> objectEncoders, @NonNull final Map<Class<?>, ValueEncoder<?>> valueEncoders, final ObjectEncoder<Object> fallbackEncoder, final boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull final FieldDescriptor field, @Nullable final Object value) throws IOException {
        // Delegates to encodeField, which applies the null-omission rule.
        return this.encodeField(field.getName(), value);
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull final FieldDescriptor field, final long value) throws IOException {
        final String name = field.getName();
        this.checkActive();
        // Inside an object, JsonWriter requires each name to come before its value.
        this.writer.name(name);
        this.checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    @NonNull
    public final ValueEncoderContext add(@Nullable final String value) throws IOException {
        this.checkActive();
        // JsonWriter writes a null String as JSON null.
        this.writer.value(value);
        return this;
    }

    @Override
    @NonNull
    public final ValueEncoderContext add(final boolean value) throws IOException {
        this.checkActive();
        this.writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final String name, @Nullable final Object value) throws IOException {
        return this.encodeField(name, value);
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final String name, final double value) throws IOException {
        this.checkActive();
        this.writer.name(name);
        // Calls the value form add(double). JsonWriter rejects NaN and infinity there with
        // IllegalArgumentException unless it is lenient.
        this.add(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final String name, final int value) throws IOException {
        // Widened to long, so the int and long paths write the same digits.
        return this.add(name, (long) value);
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final String name, final long value) throws IOException {
        this.checkActive();
        this.writer.name(name);
        this.add(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final String name, final boolean value) throws IOException {
        this.checkActive();
        this.writer.name(name);
        this.add(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final FieldDescriptor field, final float value) throws IOException {
        // Widening a float to double exposes its binary value: 0.1f is written as
        // 0.10000000149011612.
        return this.add(field.getName(), (double) value);
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final FieldDescriptor field, final double value) throws IOException {
        return this.add(field.getName(), value);
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final FieldDescriptor field, final int value) throws IOException {
        return this.add(field.getName(), (long) value);
    }

    @NonNull
    @Override
    public final ObjectEncoderContext add(@NonNull final FieldDescriptor field, final boolean value) throws IOException {
        return this.add(field.getName(), value);
    }

    /** Writes the value's fields into the object being written, without braces of its own. */
    @NonNull
    @Override
    public final ObjectEncoderContext inline(@NonNull final Object value) throws IOException {
        // Lookup is by exact class. With no match the fallback runs, and by default that throws
        // EncodingException. No braces are written here, so inline must be called while an object
        // is already open.
        final ObjectEncoder objectEncoder = objectEncoders.get(value.getClass());
        (objectEncoder != null ? objectEncoder : this.fallbackEncoder).encode(value, this);
        return this;
    }

    /** Not offered: nested objects are written through registered object encoders instead. */
    @NonNull
    @Override
    public final ObjectEncoderContext nested(@NonNull final String name) {
        throw new UnsupportedOperationException("nested contexts are not supported");
    }

    @NonNull
    @Override
    public final ObjectEncoderContext nested(@NonNull final FieldDescriptor field) {
        // Delegates to the String form, so it throws UnsupportedOperationException too.
        return this.nested(field.getName());
    }

    @NonNull
    @Override
    public final ValueEncoderContext add(final float value) throws IOException {
        // Same widening as the float field form, so 0.1f again appears as 0.10000000149011612.
        return this.add((double) value);
    }

    @NonNull
    @Override
    public final ValueEncoderContext add(final double value) throws IOException {
        this.checkActive();
        this.writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ValueEncoderContext add(final int value) throws IOException {
        return this.add((long) value);
    }

    @NonNull
    @Override
    public final ValueEncoderContext add(final long value) throws IOException {
        this.checkActive();
        this.writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ValueEncoderContext add(@Nullable final byte[] value) throws IOException {
        // Goes through encode, so null becomes JSON null and the bytes become a Base64 string.
        return this.encode(value);
    }

    @NonNull
    public final JsonObjectWriter encode(@Nullable final Object obj) throws IOException {
        // Null is handled first, then Number. Every Number is written directly, so encoders
        // registered for number classes are never consulted.
        if (obj == null) {
            this.writer.nullValue();
        } else if (obj instanceof Number) {
            this.writer.value((Number) obj);
        } else {
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    // The bytes become one JSON string with no line breaks.
                    final String base64 = Base64.encodeToString((byte[]) obj, Base64.NO_WRAP);
                    // For example, the bytes 1, 2, 3 become "AQID".
                    this.checkActive();
                    this.writer.value(base64);
                } else {
                    // Primitive int, long, double and boolean arrays are written element by
                    // element inside one JSON array.
                    this.writer.beginArray();
                    if (obj instanceof int[]) {
                        for (final int element : (int[]) obj) {
                            this.writer.value(element);
                        }
                    } else if (obj instanceof long[]) {
                        for (final long element : (long[]) obj) {
                            this.checkActive();
                            this.writer.value(element);
                        }
                    } else if (obj instanceof double[]) {
                        for (final double element : (double[]) obj) {
                            this.writer.value(element);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (final boolean element : (boolean[]) obj) {
                            this.writer.value(element);
                        }
                    } else if (obj instanceof Number[]) {
                        // Number[] elements go through encode, so null elements become JSON null.
                        for (final Object element : (Number[]) obj) {
                            this.encode(element);
                        }
                    } else {
                        // Any other object array, including an array of arrays, recurses through
                        // encode for each element.
                        for (final Object element : (Object[]) obj) {
                            this.encode(element);
                        }
                    }
                    this.writer.endArray();
                }
            } else if (obj instanceof Collection) {
                // Elements appear in the collection's iteration order, and each one may itself be
                // any type encode accepts.
                this.writer.beginArray();
                for (final Object o : (Collection<?>) obj) {
                    this.encode(o);
                }
                this.writer.endArray();
            } else if (obj instanceof Map) {
                this.writer.beginObject();
                // Entries go through encodeField, so null values follow the same omission rule as
                // fields. Key order is the map's iteration order.
                for (final Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                    final Object key = entry.getKey();
                    try {
                        this.encodeField((String) key, entry.getValue());
                    } catch (ClassCastException cause) {
                        // A non-String key makes the cast fail, and that failure is reported as an
                        // EncodingException that names the key and its class.
                        throw new EncodingException(String.format(
                                "Only String keys are currently supported in maps, got %s of type %s instead.",
                                key, key.getClass()), cause);
                    }
                }
                this.writer.endObject();
            } else {
                // Registered object encoders are checked before value encoders, and the fields
                // they write are wrapped in a new JSON object.
                final ObjectEncoder objectEncoder = objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    this.writer.beginObject();
                    objectEncoder.encode(obj, this);
                    this.writer.endObject();
                } else {
                    final ValueEncoder valueEncoder = valueEncoders.get(obj.getClass());
                    if (valueEncoder != null) {
                        // Value encoders write a bare value without braces; for example, a String
                        // passes through StringEncoder and becomes a JSON string.
                        valueEncoder.encode(obj, this);
                    } else if (obj instanceof Enum) {
                        // ProtoEnum constants are written as their number. Other enums are written
                        // as their constant name, so a constant RED becomes "RED".
                        if (obj instanceof ProtoEnum) {
                            final int number = ((ProtoEnum) obj).getNumber();
                            this.checkActive();
                            this.writer.value(number);
                        } else {
                            final String name = ((Enum<?>) obj).name();
                            this.checkActive();
                            this.writer.value(name);
                        }
                    } else {
                        // With the default UnknownTypeEncoder this throws EncodingException after
                        // the opening brace has already been written.
                        this.writer.beginObject();
                        this.fallbackEncoder.encode(obj, this);
                        this.writer.endObject();
                    }
                }
            }
        }
        return this;
    }

    @NonNull
    public final JsonObjectWriter encodeField(@NonNull final String name, @Nullable final Object obj) throws IOException {
        // Trace for name "a" and a null value: with ignoreNullValues set nothing is written, not
        // even the name; otherwise the output gets "a": null.
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            this.checkActive();
            this.writer.name(name);
            return encode(obj);
        } else {
            this.checkActive();
            this.writer.name(name);
            if (obj == null) {
                this.writer.nullValue();
                return this;
            }
            return encode(obj);
        }
    }

    /**
     * Throws IllegalStateException, not an IOException, so callers that catch only IOException do
     * not intercept it.
     */
    public final void checkActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
