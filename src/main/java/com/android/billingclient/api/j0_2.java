package com.android.billingclient.api;

/**
 * A remote-config value (the shrunk name the code gives it): {@code a} is its source
 * (0 static, 1 default, 2 remote), {@code a()} the value as a long, {@code b()} as a string.
 */
public final class j0_2 {

    public static final int SOURCE_STATIC = 0;
    public static final int SOURCE_DEFAULT = 1;

    public final int a;
    private final String value;

    public j0_2(String value, int source) {
        this.value = value;
        this.a = source;
    }

    public long a() {
        if (a == SOURCE_STATIC) {
            return 0L;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "long"), e);
        }
    }

    public String b() {
        return value;
    }
}
