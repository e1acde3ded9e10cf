/*
 * Runs on a background thread with the settings of a BitmapLoader. It reads the image twice
 * through the content resolver, first only for its size and then decoded at a power-of-two sample
 * size, and finally scales the result down exactly if it is still too large. Any exception leaves
 * the bitmap null, and the wrapped callback is told in either case.
 */
package bitmaploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/** Decodes the loader's uri so that its longest side is at most maxSize. */
public final class BitmapLoadTask implements Runnable {

    public final BitmapLoader loader;

    public BitmapLoadTask(BitmapLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Context context = loader.context;
        Uri uri = loader.uri;
        int maxSize = loader.maxSize;
        BitmapCallbackWrapper callback = loader.callback;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (loader.sampleMode == 1) {
                // Mode 1 stops while the sampled side is still at least maxSize: longest 3000 and
                // maxSize 1000 give sample 2, because 3000/4 = 750 would be too small, so the side
                // is 1500 and the exact scaling below brings it to 1000.
                while (longest / (options.inSampleSize * 2) >= maxSize) {
                    options.inSampleSize *= 2;
                }
            } else {
                // Otherwise sampling doubles until the side fits: the same 3000 and 1000 give
                // sample 4 and a side of 750, which is left as it is.
                while (longest / options.inSampleSize > maxSize) {
                    options.inSampleSize *= 2;
                }
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
                // Keeps the aspect ratio; each side is rounded and kept at least 1 pixel.
                float scale = maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
