/*
 * An ImageView in MATRIX mode in which every change to the picture's placement goes through
 * setImageMatrix. That method copies the matrix and maps the picture's original corners and centre
 * into view pixels. onImageLaidOut records those original points once both the drawable and the
 * view have sizes, and until then no mapping is done. postTranslate, postScale and postRotate add
 * to the current matrix, and the scale and rotate methods report the new scale or angle to the
 * listener. setCropBitmap loads a bitmap, shrinking it to maxBitmapSize first.
 */
package com.box.adjust.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import model.ExifInfo;

/**
 * Image view that keeps the picture's place as one matrix (scale, angle, offset) and tracks the
 * picture's corners and centre in view pixels, so it can be moved, zoomed and turned.
 */
public class LibCrop_TransformImageView extends ImageView {

    /**
     * Flattened x,y pairs for top left, top right, bottom right and bottom left, in view pixels,
     * refreshed on every matrix change.
     */
    public final float[] currentImageCorners = new float[8];
    public final float[] currentImageCenter = new float[2];
    public final Matrix currentImageMatrix = new Matrix();
    /**
     * Null until onImageLaidOut runs, which keeps updateCurrentImagePoints from mapping anything.
     */
    public float[] initialImageCorners;
    public float[] initialImageCenter;
    public boolean bitmapLaidOut;
    public int maxBitmapSize;
    public String imageInputPath;
    public String imageOutputPath;
    public ExifInfo exifInfo;
    public TransformImageListener transformImageListener;

    /**
     * Told whenever the picture's scale or angle changes.
     */
    public interface TransformImageListener {
        void onScale(float currentScale);

        void onRotate(float currentAngle);
    }

    public LibCrop_TransformImageView(Context context) {
        this(context, null);
    }

    public LibCrop_TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibCrop_TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX makes ImageView draw with the given matrix instead of fitting the picture itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    /**
     * Largest side, in pixels, the picture is kept at; a larger one is scaled down when set. 0
     * keeps it as it is.
     */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /**
     * Shows {@code bitmap} for cropping; the crop is later written to {@code outputPath}.
     */
    public void setCropBitmap(Bitmap bitmap, String outputPath) {
        // A bitmap comes with no source file, so the input path is cleared.
        imageInputPath = null;
        imageOutputPath = outputPath;
        exifInfo = new ExifInfo(0);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxBitmapSize > 0 && side > maxBitmapSize) {
            // For example, a 4000x3000 picture with a limit of 2000 gets ratio 0.5 and becomes
            // 2000x1500. Math.max keeps a very thin side at 1 px at least: 4000x1 with a limit of
            // 1000 would otherwise round to 0.
            float ratio = (float) maxBitmapSize / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // one drawable unit = one bitmap pixel, whatever the densities
        drawable.setTargetDensity(bitmap.getDensity());
        // Cleared so that onLayout lays out the new picture if the view has no size yet.
        bitmapLaidOut = false;
        setImageDrawable(drawable);
        // A view that already has its size may not lay out again, so the points are set up here.
        if (getWidth() > 0 && getHeight() > 0) {
            onImageLaidOut();
        }
    }

    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        // Null when no drawable is set or the drawable is not a BitmapDrawable.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public String getImageInputPath() {
        return imageInputPath;
    }

    public String getImageOutputPath() {
        return imageOutputPath;
    }

    public ExifInfo getExifInfo() {
        return exifInfo;
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        currentImageMatrix.getValues(v);
        // For scale s and angle θ, MSCALE_X = s·cosθ and MSKEW_Y = s·sinθ, so their hypot is s.
        // This holds while scaling stays uniform, as postScale keeps it.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /**
     * Degrees, clockwise on screen, in -180..180.
     */
    public float getCurrentAngle() {
        float[] v = new float[9];
        currentImageMatrix.getValues(v);
        // A 90° turn gives MSCALE_X = 0 and MSKEW_Y = s, so atan2 returns 90.
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // ImageView's own constructor may call this before the fields exist
        if (currentImageMatrix != null) {
            // The post methods pass currentImageMatrix itself, so set is then a copy onto itself,
            // and the mapped points follow every change.
            currentImageMatrix.set(matrix);
            updateCurrentImagePoints();
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        // Zero moves are skipped; moves never notify the listener.
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        // A factor of 0 would collapse the picture and 1 changes nothing, so both are skipped.
        if (deltaScale != 0 && deltaScale != 1) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs the first time a drawable and a non-empty size are both present, and again on each
        // size change.
        if ((changed || !bitmapLaidOut) && getDrawable() != null && right > left && bottom > top) {
            onImageLaidOut();
        }
    }

    /**
     * The picture and the view both have their sizes: the corners to track are known.
     */
    protected void onImageLaidOut() {
        Drawable drawable = getDrawable();
        // The target density set in setCropBitmap makes these intrinsic sizes equal the bitmap's
        // pixel size.
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        initialImageCorners = new float[]{0, 0, w, 0, w, h, 0, h};
        initialImageCenter = new float[]{w / 2, h / 2};
        bitmapLaidOut = true;
        updateCurrentImagePoints();
    }

    private void updateCurrentImagePoints() {
        if (initialImageCorners != null) {
            currentImageMatrix.mapPoints(currentImageCorners, initialImageCorners);
            currentImageMatrix.mapPoints(currentImageCenter, initialImageCenter);
        }
    }

    /**
     * The smallest upright rectangle holding the points {x0, y0, x1, y1, ...}.
     */
    public static RectF trapToRect(float[] points) {
        // Starts with inverted infinite edges so the first point sets all four; an empty array
        // returns this inverted rectangle.
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Odd indices are y values, and each pairs with the x just before it.
        for (int i = 1; i < points.length; i += 2) {
            rect.left = Math.min(rect.left, points[i - 1]);
            rect.right = Math.max(rect.right, points[i - 1]);
            rect.top = Math.min(rect.top, points[i]);
            rect.bottom = Math.max(rect.bottom, points[i]);
        }
        return rect;
    }
}
