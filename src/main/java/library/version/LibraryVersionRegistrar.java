/*
 * Component factory that creates a LibraryVersion by passing the container's Context to the
 * extractor on each create call.
 */
package library.version;

import android.content.Context;

import component.ComponentContainer;
import component.ComponentFactory;
import component.ComponentRuntime;

public final class LibraryVersionRegistrar implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionExtractor<Context> extractor;
    
    public LibraryVersionRegistrar(final String libraryName, final LibraryVersionComponents.VersionExtractor<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }
    
    @Override
    public Object create(final ComponentContainer componentContainer) {
        // The container must be a ComponentRuntime or the cast throws; a null extracted version
        // makes LibraryVersion throw NullPointerException.
        return new LibraryVersion(this.libraryName, this.extractor.extract(((ComponentRuntime)componentContainer).get(Context.class)));
    }
}
