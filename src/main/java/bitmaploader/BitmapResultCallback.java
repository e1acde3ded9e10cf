/*
 * A single-method callback; BitmapLoadTask passes null on any failure.
 */
package bitmaploader;

import android.graphics.Bitmap;

/** Told the decoded picture, or null when it could not be read. */
public interface BitmapResultCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
