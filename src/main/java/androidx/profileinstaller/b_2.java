package androidx.profileinstaller;

/**
 * String join used by the telemetry serializers (shrunk name kept).
 */
public final class b_2 {
    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
