/*
 * Immutable bundle of everything a crop task needs in order to write its result: the input and
 * output file paths, the output size caps, the compression format, and the source orientation.
 */
package model;

import android.graphics.Bitmap;

/**
 * What a crop task writes: the largest output size (0 = no cap), the file format and the paths.
 */
public final class CropParameters {

    public final int maxResultImageSizeX;
    public final int maxResultImageSizeY;
    public final Bitmap.CompressFormat compressFormat;
    public final String imageInputPath;
    public final String imageOutputPath;
    /**
     * The orientation of the source image; a bitmap handed in from memory carries 0 here.
     */
    public final ExifInfo exifInfo;

    public CropParameters(int maxResultImageSizeX, int maxResultImageSizeY, Bitmap.CompressFormat compressFormat,
                          String imageInputPath, String imageOutputPath, ExifInfo exifInfo) {
        this.maxResultImageSizeX = maxResultImageSizeX;
        this.maxResultImageSizeY = maxResultImageSizeY;
        this.compressFormat = compressFormat;
        this.imageInputPath = imageInputPath;
        this.imageOutputPath = imageOutputPath;
        this.exifInfo = exifInfo;
    }
}
