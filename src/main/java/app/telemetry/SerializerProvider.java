package app.telemetry;

/**
 * Picks the serializer for a given format version number.
 */
public interface SerializerProvider<T> {
    Serializer<T> getSerializer(int version);
}
