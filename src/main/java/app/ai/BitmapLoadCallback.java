/*
 * A callback with one required success method and a failure method that does nothing unless
 * overridden.
 */
package app.ai;

import android.graphics.Bitmap;

/** Told by BitmapLoadTask what it read from the look cache (null when the file is missing). */
public interface BitmapLoadCallback {

    void onBitmapLoaded(Bitmap bitmap);

    default void onLoadFailed(Exception e) {
    }
}
