// Stand-in for com.smaato.sdk.core.di.DiRegistry (Smaato ad SDK, not served): holds factories by name and type.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DiRegistry {
    final Map<String, ClassFactory<?>> factories = new HashMap<>();
    final Set<String> singletons = new HashSet<>();

    static String key(String name, Class<?> type) {
        return name + "/" + type.getName();
    }

    public <T> void registerFactory(String name, Class<T> type, ClassFactory<T> factory) {
        factories.put(key(name, type), factory);
    }

    public <T> void registerFactory(Class<T> type, ClassFactory<T> factory) {
        registerFactory(null, type, factory);
    }

    public <T> void registerSingletonFactory(Class<T> type, ClassFactory<T> factory) {
        registerFactory(type, factory);
        singletons.add(key(null, type));
    }
}
