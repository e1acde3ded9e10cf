/*
 * Runs as an AsyncTask. doInBackground validates the inputs, renders the crop through one matrix,
 * writes the compressed file and records offsets and size in fields. onPostExecute then reads
 * those fields on the main thread and calls exactly one of the callback's two methods. Failures
 * are returned rather than thrown, so they also reach the callback.
 */
package task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import callback.CropCallback;
import model.CropParameters;
import model.ImageState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Cuts the crop frame out of the picture as the view shows it (scale and angle), at the source's
 * resolution capped to the largest output size, writes it to the output path and reports back on
 * the main thread.
 */
public class BitmapCropTask extends AsyncTask<Void, Void, Throwable> {

    public final Context context;
    /**
     * Set to null after a successful crop so the task drops its reference; the bitmap is never
     * recycled here.
     */
    public Bitmap viewBitmap;
    public final ImageState imageState;
    public final CropParameters cropParameters;
    public final CropCallback cropCallback;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes these writes visible to
     * the main thread.
     */
    public int offsetX, offsetY, croppedWidth, croppedHeight;

    public BitmapCropTask(Context context, Bitmap viewBitmap, ImageState imageState,
                          CropParameters cropParameters, CropCallback cropCallback) {
        this.context = context;
        this.viewBitmap = viewBitmap;
        this.imageState = imageState;
        this.cropParameters = cropParameters;
        this.cropCallback = cropCallback;
    }

    /**
     * Draws the crop frame's part of {@code source} into a new bitmap. The view drew the source
     * scaled by currentScale and turned by currentAngle, with the result's bounding box at
     * currentImageRect; the output is that picture seen through cropRect, resized to source pixels
     * (1 / currentScale) and then shrunk further to fit maxX x maxY (0 = no cap).
     */
    public static Bitmap crop(Bitmap source, ImageState state, int maxX, int maxY) {
        RectF crop = state.cropRect;
        float resize = 1f / state.currentScale;
        // Example: scale 0.5 and a 200x100 crop give resize 2, so 400x200. With a cap of 300x300,
        // 400 exceeds 300, and resize becomes min(1.5, 3) = 1.5, giving 300x150.
        if (maxX > 0 && maxY > 0 && (crop.width() * resize > maxX || crop.height() * resize > maxY)) {
            resize = Math.min(maxX / crop.width(), maxY / crop.height());
        }
        // At least 1 pixel, because createBitmap throws on a width or height of 0.
        int width = Math.max(1, Math.round(crop.width() * resize));
        int height = Math.max(1, Math.round(crop.height() * resize));

        Matrix matrix = new Matrix();
        matrix.setScale(state.currentScale, state.currentScale);
        // Rotation turns about the origin, so mapRect finds the turned box, whose left or top may
        // be negative.
        matrix.postRotate(state.currentAngle);
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(bounds);
        // Moves the box's corner onto currentImageRect and then shifts by the crop corner.
        // Example: unrotated, image rect at (100,50), crop at (150,100), scale 0.5: source pixel
        // (100,100) maps to (50,50), then to (0,0).
        matrix.postTranslate(state.currentImageRect.left - bounds.left - crop.left,
                state.currentImageRect.top - bounds.top - crop.top);
        matrix.postScale(resize, resize);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return output;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        // Both checks return early, so crop never sees a missing bitmap or an empty frame.
        if (viewBitmap == null || viewBitmap.isRecycled()) {
            return new NullPointerException("There is no bitmap to crop");
        }
        if (imageState.cropRect.isEmpty()) {
            return new IllegalStateException("The crop frame is empty");
        }
        try {
            Bitmap cropped = crop(viewBitmap, imageState,
                    cropParameters.maxResultImageSizeX, cropParameters.maxResultImageSizeY);
            File file = new File(cropParameters.imageOutputPath);
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 90 only affects lossy formats; PNG ignores it.
                cropped.compress(cropParameters.compressFormat, 90, out);
            }
            float scale = imageState.currentScale;
            // Offsets are in source pixels and ignore rotation. Example: crop left 150, image left
            // 100, scale 0.5 gives (150 - 100) / 0.5 = 100.
            offsetX = Math.round((imageState.cropRect.left - imageState.currentImageRect.left) / scale);
            offsetY = Math.round((imageState.cropRect.top - imageState.currentImageRect.top) / scale);
            // Width and height are the written output's, so after a cap they can be smaller than
            // the source region.
            croppedWidth = cropped.getWidth();
            croppedHeight = cropped.getHeight();
            cropped.recycle();
            viewBitmap = null;
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    @Override
    protected void onPostExecute(Throwable t) {
        if (t == null) {
            // The URI points to the file just written at imageOutputPath.
            cropCallback.onBitmapCropped(Uri.fromFile(new File(cropParameters.imageOutputPath)),
                    offsetX, offsetY, croppedWidth, croppedHeight);
        } else {
            cropCallback.onCropFailure(t);
        }
    }
}
