// Stand-in for com.smaato.sdk.core.di.DiConstructor (Smaato ad SDK, not served): resolves entries of a
// DiRegistry; plain factories run on every lookup, singleton factories once.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public class DiConstructor {
    private final DiRegistry registry;
    private final Map<String, Object> singletons = new HashMap<>();

    public DiConstructor(DiRegistry registry) {
        this.registry = registry;
    }

    public <T> T get(Class<T> type) {
        return get(null, type);
    }

    public <T> T get(String name, Class<T> type) {
        String key = DiRegistry.key(name, type);
        ClassFactory<?> factory = registry.factories.get(key);
        if (factory == null) {
            throw new IllegalStateException("No factory registered for " + key);
        }
        if (!registry.singletons.contains(key)) {
            return type.cast(factory.get(this));
        }
        Object instance = singletons.get(key);
        if (instance == null) {
            instance = factory.get(this);
            singletons.put(key, instance);
        }
        return type.cast(instance);
    }
}
