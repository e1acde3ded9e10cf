// Stand-in for com.smaato.sdk.core.util.fi.BiConsumer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
