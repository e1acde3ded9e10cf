/*
 * Takes a raw Class and returns the config itself, so registrations can be chained.
 */
package json.encoder;

import com.google.firebase.encoders.ObjectEncoder;

/** Registration side of an encoder registry: maps a class to the object encoder that writes it. */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class type, ObjectEncoder encoder);
}
