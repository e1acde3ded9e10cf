/*
 * Decodes a cached image file named "<key>_<index>" under LookCache.getCacheDir() and passes the
 * result to the callback; for key "abc" and index 2 the file name is "abc_2".
 */
package app.ai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapLoadTask implements Runnable {
    public final int index;
    public final String key;
    public final BitmapLoadCallback listener;

    @Override
    public final void run() {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(LookCache.getCacheDir() + File.separator + key + "_" + index);
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, so
            // onBitmapLoaded can receive null. onLoadFailed is reached only when an exception is
            // thrown.
            if (listener != null)
                listener.onBitmapLoaded(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onLoadFailed(e);
            }
        }
    }

    public BitmapLoadTask(int index, String key, BitmapLoadCallback listener) {
        this.index = index;
        this.key = key;
        this.listener = listener;
    }
}
