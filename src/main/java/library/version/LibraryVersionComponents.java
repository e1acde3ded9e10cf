package library.version;

import android.content.Context;

import component.Component;
import component.Dependency;

public final class LibraryVersionComponents {
    /**
     * Registers a fixed name and version as a LibraryVersionInfo component with no dependencies.
     */
    public static Component<?> libraryVersionComponent(final String s, final String s2) {
        final LibraryVersion syncInit = new LibraryVersion(s, s2);
        final Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.instantiation = 1;
        builder.factory = new FixedLibraryVersionFactory(syncInit);
        return (Component<?>)builder.build();
    }
    
    /**
     * Declaring Context as required lets the container hand it to LibraryVersionRegistrar, which
     * derives the version from it.
     */
    public static Component<?> libraryVersionComponentWithContext(final String s, final VersionExtractor<Context> versionExtractor) {
        final Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.instantiation = 1;
        builder.add(Dependency.required(Context.class));
        builder.factory = new LibraryVersionRegistrar(s, versionExtractor);
        return (Component<?>)builder.build();
    }
    
    /**
     * Derives a version string from a dependency such as a Context.
     */
    public interface VersionExtractor<T>
    {
        String extract(final T p0);
    }
}
