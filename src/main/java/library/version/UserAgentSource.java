/*
 * Supplies a user-agent string on request; LibraryUserAgent is one implementation.
 */
package library.version;

public interface UserAgentSource {
    String getUserAgent();
}
