/*
 * HashSet is not thread-safe, so writers also have to hold this set's lock.
 */
package library.version;

import java.util.HashSet;
import java.util.Set;

/** Library versions registered at run time; the set is also the lock its readers take. */
public final class VersionRegistry {
    public final Set<LibraryVersionInfo> versions = new HashSet<>();
}
