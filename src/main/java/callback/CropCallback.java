/*
 * Success and failure are separate methods, so callers branch on which one is called; the failure
 * carries any Throwable, not only exceptions.
 */
package callback;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Result of a crop task: the written file with the crop's offset and size in source pixels, or
 * the error that stopped it.
 */
public interface CropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
