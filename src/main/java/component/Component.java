/*
 * Describes one registrable component as a snapshot of a Builder. Callers start with
 * builder(type), add dependencies, set instantiation and factory on the public fields, and then
 * call build.
 */
package component;

import java.util.ArrayList;
import java.util.List;

/** A registered component: the type it provides, its dependencies and the factory that builds it. */
public final class Component<T> {
    public final Class<T> type;
    public final List<Dependency> dependencies;
    public final int instantiation;
    public final ComponentFactory<?> factory;

    private Component(Builder<T> builder) {
        this.type = builder.type;
        // The builder's list is kept by reference, not copied, so a dependency added to the
        // builder after build() also shows up in the built component.
        this.dependencies = builder.dependencies;
        this.instantiation = builder.instantiation;
        this.factory = builder.factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    public static final class Builder<T> {
        public final Class<T> type;
        public final List<Dependency> dependencies = new ArrayList<>();
        public int instantiation;
        /**
         * Stays null unless it is set before build(). ComponentRuntime.getAll calls create on it
         * for every matching component.
         */
        public ComponentFactory<?> factory;

        Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Component<T> build() {
            return new Component<>(this);
        }
    }
}
