/*
 * An immutable string value with a source code, convertible to a long.
 */
package remoteconfig;

/**
 * A remote-config value: {@code source} is where it came from (0 static, 1 default, 2 remote),
 * {@code asLong()} the value as a long, {@code asString()} as a string.
 */
public final class RemoteConfigValue {

    public static final int SOURCE_STATIC = 0;
    public static final int SOURCE_DEFAULT = 1;

    public final int source;
    private final String value;

    public RemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public long asLong() {
        // A static value is 0 whatever its text, so an unknown key never throws here.
        if (source == SOURCE_STATIC) {
            return 0L;
        }
        try {
            // Surrounding spaces are ignored, e.g. " 42 " gives 42. Any other text that is not a
            // number throws IllegalArgumentException.
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "long"), e);
        }
    }

    public String asString() {
        return value;
    }
}
