/*
 * Compresses a bitmap to JPEG and stores it under LookCache.getCacheDir() with the same
 * "<key>_<index>" name that BitmapLoadTask reads, unless that file already exists.
 */
package app.ai;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapWriteTask implements Runnable {
    public final String key;
    public final int index;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        boolean exists = false;
        try {
            // If the existence check itself throws, the file is treated as absent and the write is
            // still attempted.
            if (new File(LookCache.getCacheDir(), key + "_" + index).exists())
                exists = true;
        } catch (Exception ignore) {
        }
        // An existing file is never overwritten, so a later bitmap for the same key and index is
        // dropped.
        if (!exists) {
            String path = LookCache.getCacheDir() + File.separator + key + "_" + index;
            FileOutputStream out = null;
            try {
                final ByteArrayOutputStream os = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting. The whole compressed image is held in
                // memory before any file is opened.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                byte[] bitmapdata = os.toByteArray();
                //write the bytes in file
                out = new FileOutputStream(path);
                out.write(bitmapdata, 0, bitmapdata.length);
                out.close();
                os.close();
            } catch (Exception | Error ignored) {
            } finally {
                // Every Exception and Error from compressing or writing is swallowed. The stream
                // is closed here again in case a step threw before the close in the try block ran.
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    public BitmapWriteTask(String key, int index, Bitmap bitmap) {
        this.key = key;
        this.index = index;
        this.bitmap = bitmap;
    }
}
