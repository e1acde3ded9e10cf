/*
 * Abstract pair of a name and a version string, both supplied by subclasses.
 */
package library.version;

/** A library name and its version, as listed in the user-agent string. */
public abstract class LibraryVersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
