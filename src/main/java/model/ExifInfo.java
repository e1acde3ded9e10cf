/*
 * Immutable holder of a single rotation value in degrees.
 */
package model;

/**
 * Orientation of the picture being cropped, as its EXIF data gives it. A bitmap handed in from
 * memory is already upright: 0 degrees.
 */
public final class ExifInfo {

    public final int exifDegrees;

    public ExifInfo(int exifDegrees) {
        this.exifDegrees = exifDegrees;
    }
}
