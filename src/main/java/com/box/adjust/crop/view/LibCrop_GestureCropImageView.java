/*
 * Turns touch gestures into changes of the image matrix kept by LibCrop_TransformImageView, and
 * keeps the crop rectangle, a frame of targetAspectRatio centred in the view, filled by the
 * picture. The scale bounds follow the frame: minScale is the smallest zoom that covers it and
 * maxScale is minScale times maxScaleMultiplier. The overlay and this view stay in step through
 * two paths: ratio changes go out through cropBoundsChangeListener and frame changes come in
 * through setCropRect. Gestures move the matrix freely while a finger is down; on release,
 * setImageToWrapCropBounds finds the smallest zoom and shift that bring the picture back over the
 * frame and applies them, animated or at once. getCropBitmap wraps without animation and crops
 * from the resulting state.
 */
package com.box.adjust.crop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.zenrilix.melnenia.ai.generator.anime.R;

import callback.CropBoundsChangeListener;
import model.ImageState;
import task.BitmapCropTask;

/**
 * The picture under the crop frame: pinch to zoom, drag to move, two fingers to turn (when
 * enabled). On release it moves and zooms back until it covers the crop frame again.
 */
public class LibCrop_GestureCropImageView extends LibCrop_TransformImageView {

    /**
     * The crop frame in view coordinates; it is set by setTargetAspectRatio, setCropRect and
     * onImageLaidOut, and read by wrapping and cropping.
     */
    public final RectF cropRect = new RectF();
    /** Crop width / height; 0 takes the picture's own ratio. */
    public float targetAspectRatio;
    /**
     * maxScale is minScale times this value, so 10 allows zooming to ten times the covering scale.
     */
    public float maxScaleMultiplier = 10f;
    /**
     * Recomputed by calculateImageScaleBounds whenever the frame or the picture changes; only
     * maxScale caps pinch zoom, and minScale is reached again by wrapping on release.
     */
    public float minScale;
    public float maxScale;
    /**
     * Upper bounds on the cropped bitmap's width and height, handed to BitmapCropTask.crop.
     */
    public int maxResultImageSizeX;
    public int maxResultImageSizeY;
    /**
     * In milliseconds; 0 or less makes wrapping jump without animation.
     */
    public long imageToWrapCropBoundsAnimDuration = 500;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public CropBoundsChangeListener cropBoundsChangeListener;
    /**
     * The running wrap animation, or null; it is cancelled on a new touch or a new wrap, so an old
     * animation does not fight the new state.
     */
    public ValueAnimator wrapAnimator;
    /** The last ratio asked for was 0: each new picture is framed at its own ratio. */
    private boolean sourceAspectRatio = true;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The angle of the line between the two fingers at the last move; NaN when no two-finger move
     * is under way.
     */
    private float lastFingerAngle = Float.NaN;

    public LibCrop_GestureCropImageView(Context context) {
        this(context, null);
    }

    public LibCrop_GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibCrop_GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Pinch zoom is capped at maxScale: at scale 3 with maxScale 4, a factor of 1.5 becomes
        // 4/3. There is no lower cap, so the picture may shrink below the frame until release.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getCurrentScale();
                if (scale * factor > maxScale) {
                    factor = maxScale / scale;
                }
                postScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    /**
     * Reads the crop ratio from the crop styleable (aspect ratio x and y; none = the picture's).
     */
    public void processStyledAttributes(TypedArray a) {
        float x = a.getFloat(R.styleable.LibCrop_UCropView_libcrop_aspect_ratio_x, 0);
        float y = a.getFloat(R.styleable.LibCrop_UCropView_libcrop_aspect_ratio_y, 0);
        // Example: x 16 and y 9 give 1.777; a missing or non-positive value on either gives 0,
        // which means the picture's own ratio.
        targetAspectRatio = x > 0 && y > 0 ? x / y : 0;
        sourceAspectRatio = targetAspectRatio == 0;
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener cropBoundsChangeListener) {
        this.cropBoundsChangeListener = cropBoundsChangeListener;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        imageToWrapCropBoundsAnimDuration = duration;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * Sets the crop ratio (0 = the picture's own), centres the largest frame of it in the view and
     * tells the overlay.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        sourceAspectRatio = targetAspectRatio == 0;
        Drawable drawable = getDrawable();
        // Before the picture is laid out, only the ratio is stored; onImageLaidOut applies it
        // later.
        if (drawable == null || !bitmapLaidOut) {
            this.targetAspectRatio = targetAspectRatio;
            return;
        }
        // A ratio of 0 becomes the picture's own: a 4000 by 3000 picture gives 1.333.
        this.targetAspectRatio = targetAspectRatio == 0
                ? (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : targetAspectRatio;
        // Only the frame and the scale bounds change here; the picture's matrix is left as it is.
        LibCrop_OverlayView.centerCropRect(getWidth(), getHeight(), this.targetAspectRatio, cropRect);
        calculateImageScaleBounds();
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(this.targetAspectRatio);
        }
    }

    /**
     * The overlay's frame moved to {@code rect}: the picture follows so that it covers it.
     */
    public void setCropRect(RectF rect, boolean animate) {
        // The ratio is taken from the rectangle, so 300 by 200 gives 1.5; sourceAspectRatio is
        // left unchanged, so while it is set a new picture still takes its own ratio.
        targetAspectRatio = rect.width() / rect.height();
        cropRect.set(rect);
        // Before layout only the frame is stored, and onImageLaidOut recentres it from the ratio
        // anyway.
        if (bitmapLaidOut) {
            calculateImageScaleBounds();
            setImageToWrapCropBounds(animate);
        }
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        Drawable drawable = getDrawable();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        // The picture's own ratio is used when the last request was 0 or when no ratio is known
        // yet.
        if (sourceAspectRatio || targetAspectRatio == 0) {
            targetAspectRatio = w / h;
        }
        LibCrop_OverlayView.centerCropRect(getWidth(), getHeight(), targetAspectRatio, cropRect);
        calculateImageScaleBounds();
        // the picture starts at the smallest scale that fills the frame, centred on it
        Matrix matrix = new Matrix();
        matrix.setScale(minScale, minScale);
        matrix.postTranslate(cropRect.centerX() - w * minScale / 2, cropRect.centerY() - h * minScale / 2);
        // The new matrix has no rotation, so a newly laid-out picture starts upright.
        setImageMatrix(matrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
            transformImageListener.onRotate(getCurrentAngle());
        }
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    private void calculateImageScaleBounds() {
        Drawable drawable = getDrawable();
        // The larger of the two ratios makes both sides cover the frame: a 2000 by 1000 picture
        // and a 600 by 600 frame give max(0.3, 0.6) = 0.6, so the picture shows as 1200 by 600.
        // The current angle is not taken into account.
        minScale = Math.max(cropRect.width() / drawable.getIntrinsicWidth(), cropRect.height() / drawable.getIntrinsicHeight());
        maxScale = minScale * maxScaleMultiplier;
    }

    /**
     * Turns the picture by {@code deltaAngle} degrees around the crop frame's centre.
     */
    public void postRotate(float deltaAngle) {
        // Turning about the frame's centre keeps the middle of the frame over the same point of
        // the picture.
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    public void cancelAllAnimations() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
            wrapAnimator = null;
        }
    }

    /**
     * Moves and zooms the picture (the least needed) until it covers the whole crop frame; at
     * once or over the wrap duration.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        // There is nothing to cover before layout or with an empty frame.
        if (!bitmapLaidOut || cropRect.isEmpty()) {
            return;
        }
        // Cancelled first so that an old animation does not write over the new target or over the
        // matrix read below.
        cancelAllAnimations();
        final Matrix target = wrapMatrix();
        // Null means the picture already covers the frame or the current matrix cannot be
        // inverted.
        if (target == null) {
            return;
        }
        // Jumps straight to the target; only the scale is reported, since wrapping uses just scale
        // and translation and leaves the angle as it is.
        if (!animate || imageToWrapCropBoundsAnimDuration <= 0) {
            setImageMatrix(target);
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        currentImageMatrix.getValues(from);
        target.getValues(to);
        final float[] step = new float[9];
        final Matrix stepMatrix = new Matrix();
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(imageToWrapCropBoundsAnimDuration);
        // same angle at both ends, so blending the values blends scale and offset
        wrapAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Example: halfway through, a scale entry going from 1.0 to 1.4 is 1.2 and an offset
            // going from -50 to 0 is -25.
            for (int i = 0; i < 9; i++) {
                step[i] = from[i] + (to[i] - from[i]) * f;
            }
            stepMatrix.setValues(step);
            setImageMatrix(stepMatrix);
        });
        wrapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The scale is reported once at the end, also when the animation is cancelled,
                // since onAnimationEnd also runs after a cancel.
                if (transformImageListener != null) {
                    transformImageListener.onScale(getCurrentScale());
                }
            }
        });
        wrapAnimator.start();
    }

    /**
     * The matrix that makes the picture cover the crop frame, or null if it already does. Works in
     * the picture's own pixels, where the picture is the upright box 0,0,w,h and the frame a
     * turned rectangle.
     */
    private Matrix wrapMatrix() {
        Matrix inverse = new Matrix();
        // A singular matrix (zero scale) cannot be mapped back, so no target is made.
        if (!currentImageMatrix.invert(inverse)) {
            return null;
        }
        float[] frame = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        // Maps the frame's four view corners into picture pixels.
        inverse.mapPoints(frame);
        RectF box = trapToRect(frame);
        Drawable drawable = getDrawable();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        // If the box is wider or taller than the picture, zoom is the factor that shrinks it to
        // fit: a 2400 by 800 box on a 2000 by 1000 picture gives max(1.2, 0.8) = 1.2.
        float zoom = Math.max(box.width() / w, box.height() / h);
        // Excesses up to 0.01% count as fitting, so rounding does not start needless zooms.
        zoom = zoom > 1.0001f ? zoom : 1f;
        // Zooming the picture by zoom about the frame centre shrinks the box by zoom about its own
        // centre; in the example the box becomes 2000 by 666.7.
        float halfW = box.width() / zoom / 2;
        float halfH = box.height() / zoom / 2;
        float left = box.centerX() - halfW, right = box.centerX() + halfW;
        float top = box.centerY() - halfH, bottom = box.centerY() + halfH;
        // dx and dy are how far the shrunk box must move to lie inside 0..w and 0..h: a left edge
        // at -30 gives dx 30, and a right edge at 2050 on a 2000-wide picture gives -50.
        float dx = left < 0 ? -left : (right > w ? w - right : 0);
        float dy = top < 0 ? -top : (bottom > h ? h - bottom : 0);
        // No zoom and less than a hundredth of a pixel of shift in both directions counts as
        // already covered.
        if (zoom == 1f && Math.abs(dx) < 0.01f && Math.abs(dy) < 0.01f) {
            return null;
        }
        Matrix target = new Matrix(currentImageMatrix);
        // Zooming about the frame centre keeps the picture content under that point in place.
        target.postScale(zoom, zoom, cropRect.centerX(), cropRect.centerY());
        // the frame moves by (dx, dy) in picture pixels when the picture moves the other way
        float[] shift = {dx, dy};
        // mapVectors turns the picture-pixel shift into a view-space vector with the target's
        // scale and rotation but without its translation, and the picture then moves by the
        // negative of that vector.
        target.mapVectors(shift);
        target.postTranslate(-shift[0], -shift[1]);
        return target;
    }

    /**
     * The crop frame's part of the picture as shown, at the source's resolution, capped to the
     * largest result size.
     */
    public Bitmap getCropBitmap() {
        Bitmap source = getViewBitmap();
        if (source == null || !bitmapLaidOut || cropRect.isEmpty()) {
            return null;
        }
        // The pending animation is dropped and the wrap is applied at once, so the crop reads a
        // picture that covers the frame.
        cancelAllAnimations();
        setImageToWrapCropBounds(false);
        // The state carries the frame, the box of the picture's current corners, the current scale
        // and the current angle, and BitmapCropTask.crop receives it together with the size caps.
        ImageState state = new ImageState(cropRect, trapToRect(currentImageCorners), getCurrentScale(), getCurrentAngle());
        return BitmapCropTask.crop(source, state, maxResultImageSizeX, maxResultImageSizeY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout, touches are not consumed and reach the views behind.
        if (!bitmapLaidOut) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running wrap, so the finger takes over from the current
            // position.
            cancelAllAnimations();
        }
        // Every event goes to the scroll detector, so a pinch also pans by the movement of the
        // fingers' focus point.
        gestureDetector.onTouchEvent(event);
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (rotateEnabled) {
            // Rotation uses the angle of the line from the first finger to the second; the first
            // move of a pair only records that angle.
            if (event.getPointerCount() == 2 && action == MotionEvent.ACTION_MOVE) {
                float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                if (!Float.isNaN(lastFingerAngle)) {
                    float delta = angle - lastFingerAngle;
                    // The change is wrapped into -180..180 so that crossing the ±180 boundary does
                    // not count as a full turn: going from 170 to -170 gives 20, not -340.
                    delta = delta > 180 ? delta - 360 : (delta < -180 ? delta + 360 : delta);
                    // Turns about the midpoint between the two fingers.
                    postRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                lastFingerAngle = angle;
            } else if (action != MotionEvent.ACTION_MOVE) {
                lastFingerAngle = Float.NaN;
            }
        }
        // Lifting the last finger, or a cancel, animates the picture back over the frame.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        // Once the picture is laid out, every event is consumed.
        return true;
    }
}
