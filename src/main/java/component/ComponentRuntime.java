/*
 * A container that checks each component's declared dependencies against the values handed in, and
 * then lets the component's factory build it. get reads a handed-in value by its class.
 */
package component;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the values handed in (such as the Context) and creates the registered components from
 * them.
 */
public final class ComponentRuntime implements ComponentContainer {
    /**
     * A private copy of the caller's map, so later changes to that map are not seen here.
     */
    public final Map<Class<?>, Object> values = new HashMap<>();
    public final List<Component<?>> components;

    public ComponentRuntime(List<Component<?>> components, Map<Class<?>, Object> values) {
        this.components = components;
        this.values.putAll(values);
    }

    public <T> T get(Class<T> type) {
        // The lookup matches the exact class: a value stored under a subclass or superclass key is
        // not found, and a missing key returns null.
        return type.cast(values.get(type));
    }

    /** Creates every component registered for {@code type}, in registration order. */
    public <T> Set<T> getAll(Class<T> type) {
        Set<T> all = new LinkedHashSet<>();
        for (Component<?> component : components) {
            // Compares by identity, so a component registered under a subtype or supertype of the
            // requested type is skipped.
            if (component.type != type) {
                continue;
            }
            for (Dependency dependency : component.dependencies) {
                // Only the handed-in values count here; one registered component does not satisfy
                // another component's dependency.
                if (!values.containsKey(dependency.type)) {
                    throw new IllegalArgumentException("Unsatisfied dependency for component " + type.getName() + ": " + dependency.type.getName());
                }
            }
            // Every call builds a fresh instance, and the LinkedHashSet keeps registration order
            // while dropping an instance equal to one already added.
            all.add(type.cast(component.factory.create(this)));
        }
        return all;
    }
}
