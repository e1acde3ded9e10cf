/*
 * A plain holder of public fields with no checks. BitmapLoadTask reads context, uri, maxSize,
 * sampleMode and callback from it, so all of them must be set before the task runs.
 */
package bitmaploader;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

/**
 * Settings of the picture load that a BitmapLoadTask carries out: which uri, the longest side
 * wanted (maxSize), how to reach it (sampleMode 1: exact scaling after sampling, otherwise
 * power-of-two sampling only) and whom to tell.
 */
public final class BitmapLoader {

    public static BitmapLoader instance;

    public ExecutorService executor;
    public Context context;
    public Uri uri;
    public int maxSize;
    public int sampleMode;
    public BitmapCallbackWrapper callback;

    public BitmapLoader() {
    }
}
