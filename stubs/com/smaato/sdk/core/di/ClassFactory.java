// Stand-in for com.smaato.sdk.core.di.ClassFactory (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
