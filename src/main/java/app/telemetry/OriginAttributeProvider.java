/*
 * Builds an o0_2 base under the name OriginAttributeProvider and adds no fields or methods.
 */
package app.telemetry;

import com.flurry.sdk.o0_2;

import java.util.HashMap;

public final class OriginAttributeProvider extends o0_2<Object> {
    public OriginAttributeProvider() {
        super("OriginAttributeProvider");
        new HashMap<>();
    }
}
