/*
 * A single-method factory; ComponentRuntime passes itself as the container when it builds each
 * component.
 */
package component;

/** Creates a component's instance from the container that holds its dependencies. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
