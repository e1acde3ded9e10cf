// Stand-in for com.smaato.sdk.core.util.fi.Consumer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
