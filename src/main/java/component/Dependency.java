/*
 * Names a class that ComponentRuntime.getAll must find among its values before it builds a
 * component; required is the only way to make one.
 */
package component;

/** A class that must be present in the container before a component can be created. */
public final class Dependency {
    public final Class<?> type;

    private Dependency(Class<?> type) {
        this.type = type;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type);
    }
}
