// Stand-in for com.smaato.sdk.core.util.Objects (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util;

public class Objects {
    public static <T> void onNotNull(T value, com.smaato.sdk.core.util.fi.Consumer<T> action) { if (value != null) action.accept(value); }
}
