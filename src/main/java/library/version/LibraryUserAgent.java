/*
 * Builds a user-agent string of "name/version" tokens. The versions given at construction are
 * joined once, and the versions currently held in the registry's set are appended on each call
 * after a space.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryUserAgent implements UserAgentSource {

  public final String libraryVersions;

  public final VersionRegistry container;

  public LibraryUserAgent(Set<LibraryVersionInfo> versions, VersionRegistry container) {
    this.libraryVersions = joinVersions(versions);
    this.container = container;
  }

  /**
   * Tokens follow the set's iteration order with single spaces between them: versions a 1 and b 2
   * give "a/1 b/2", and an empty set gives "".
   */
  public static String joinVersions(Set<LibraryVersionInfo> versions) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersionInfo> iterator = versions.iterator();
    while (iterator.hasNext()) {
      LibraryVersionInfo info = iterator.next();
      sb.append(info.getLibraryName()).append('/').append(info.getVersion());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public String getUserAgent() {
    Set<LibraryVersionInfo> versions;
    synchronized (container.versions) {
      versions = Collections.unmodifiableSet(container.versions);
    }
    // With an empty registry, only the fixed part is returned, which avoids a trailing space.
    if (versions.isEmpty()) {
      return libraryVersions;
    }
    Set<LibraryVersionInfo> registered;
    synchronized (container.versions) {
      registered = Collections.unmodifiableSet(container.versions);
    }
    return libraryVersions + ' ' + joinVersions(registered);
  }
}
