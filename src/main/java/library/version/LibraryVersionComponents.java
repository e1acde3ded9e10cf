/*
 * Builds components that supply a LibraryVersionInfo, either from a fixed name and version or from
 * a version computed from the Android Context when the component is created.
 */
package library.version;

import android.content.Context;

import component.Component;
import component.Dependency;

public final class LibraryVersionComponents {
    public static Component<?> libraryVersionComponent(final String libraryName, final String version) {
        // Built immediately, so a null name or version throws here, when the component is defined.
        final LibraryVersion syncInit = new LibraryVersion(libraryName, version);
        final Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.instantiation = 1;
        builder.factory = new FixedLibraryVersionFactory(syncInit);
        return builder.build();
    }
    
    public static Component<?> libraryVersionComponentWithContext(final String libraryName, final VersionExtractor<Context> versionExtractor) {
        final Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.instantiation = 1;
        // Declaring Context as required lets LibraryVersionRegistrar fetch it from the container
        // when it creates the version.
        builder.add(Dependency.required(Context.class));
        builder.factory = new LibraryVersionRegistrar(libraryName, versionExtractor);
        return builder.build();
    }
    
    public interface VersionExtractor<T>
    {
        String extract(final T source);
    }
}
