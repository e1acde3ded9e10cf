/*
 * A component factory that ignores the container and always returns the LibraryVersion it was
 * built with.
 */
package library.version;

import component.ComponentContainer;
import component.ComponentFactory;

/** Component factory that hands out the LibraryVersion it was built with. */
public final class FixedLibraryVersionFactory implements ComponentFactory<LibraryVersion> {
    public final LibraryVersion version;

    public FixedLibraryVersionFactory(LibraryVersion version) {
        this.version = version;
    }

    @Override
    public LibraryVersion create(ComponentContainer container) {
        // The same instance on every call, so every getAll result shares that one object.
        return version;
    }
}
