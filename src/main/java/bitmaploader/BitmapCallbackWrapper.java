/*
 * Wraps a callback so that loader threads can report results: each onBitmapLoaded is posted to the
 * main looper's queue and delivered there later, in posting order, possibly with a null bitmap.
 */
package bitmaploader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Hands a loaded picture to its callback on the main thread, since callbacks touch views. */
public final class BitmapCallbackWrapper implements BitmapResultCallback {

    public final BitmapResultCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapCallbackWrapper(BitmapResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        mainHandler.post(() -> callback.onBitmapLoaded(bitmap));
    }
}
