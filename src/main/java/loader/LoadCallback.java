/*
 * One-method callback that PhotoLoader calls with the finished AlbumList.
 */
package loader;

/** Receives the albums of a media load on the main thread. */
public interface LoadCallback {
    void onLoaded(AlbumList albumList);
}
