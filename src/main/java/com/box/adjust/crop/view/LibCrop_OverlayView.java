/*
 * Draws a dimmed layer over the picture with a clear hole for the crop frame, then the optional
 * grid and frame outline on top. setTargetAspectRatio fixes the frame as the largest rectangle of
 * that ratio centred in the view, and onLayout redoes this once the view has a size. In freestyle
 * mode, onTouchEvent picks a corner or the inside of the frame on touch down and reshapes or moves
 * the frame on each move. The listener gets a copy of the frame after every automatic placement
 * and once at the end of each drag.
 */
package com.box.adjust.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenrilix.melnenia.ai.generator.anime.R;

import callback.OverlayViewChangeListener;

/**
 * Draws the crop frame for the chosen ratio over the picture: the outside dimmed, the frame and
 * its grid. In freestyle mode the frame's corners can be dragged and the frame moved.
 */
public class LibCrop_OverlayView extends View {

    public final RectF cropViewRect = new RectF();
    public float targetAspectRatio;
    public boolean freestyleCropEnabled;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public int dimmedColor = 0x8C000000;
    public int cropGridRowCount = 2;
    public int cropGridColumnCount = 2;
    public final Paint cropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OverlayViewChangeListener overlayViewChangeListener;

    private boolean shouldSetupCropBounds;
    private final Path circlePath = new Path();
    /**
     * Radius in pixels around each corner that counts as grabbing that corner.
     */
    private final float touchSlop;
    /**
     * Least width and height, in pixels, that dragFrame leaves the frame.
     */
    private final float minCropSize;
    /** 0..3: the corner being dragged (clockwise from top left); 4: the whole frame; -1: none. */
    private int touchCorner = -1;
    /**
     * Touch point of the previous event, so each move applies only the change since that event.
     */
    private float lastX, lastY;

    public LibCrop_OverlayView(Context context) {
        this(context, null);
    }

    public LibCrop_OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibCrop_OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // Both sizes are in dp; at density 3 this gives a 72 px touch radius and a 144 px least
        // side.
        touchSlop = 24 * density;
        minCropSize = 48 * density;
        cropFramePaint.setStyle(Paint.Style.STROKE);
        cropFramePaint.setColor(0xCCFFFFFF);
        cropFramePaint.setStrokeWidth(density);
        cropGridPaint.setStyle(Paint.Style.STROKE);
        cropGridPaint.setColor(0x80FFFFFF);
        cropGridPaint.setStrokeWidth(density);
    }

    /**
     * Puts into {@code out} the largest rectangle of {@code ratio} (width / height) centred in a
     * {@code width} x {@code height} area.
     */
    public static void centerCropRect(float width, float height, float ratio, RectF out) {
        // Tries full width first, then falls back to full height. For example, in a 1000x800 area
        // at ratio 1.5 the height 666.7 fits, giving (0, 66.7, 1000, 733.3); at ratio 0.5 the
        // height would be 2000, so h = 800 and w = 400, giving (300, 0, 700, 800).
        float w = width;
        float h = width / ratio;
        if (h > height) {
            h = height;
            w = height * ratio;
        }
        out.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    /**
     * Reads the dimmed layer, frame and grid look from the crop styleable.
     */
    public void processStyledAttributes(TypedArray a) {
        // Each read falls back to the current value, so attributes that are not given keep the
        // constructor's defaults.
        dimmedColor = a.getColor(R.styleable.LibCrop_UCropView_libcrop_dimmed_color, dimmedColor);
        circleDimmedLayer = a.getBoolean(R.styleable.LibCrop_UCropView_libcrop_circle_dimmed_layer, circleDimmedLayer);
        showCropFrame = a.getBoolean(R.styleable.LibCrop_UCropView_libcrop_show_frame, showCropFrame);
        cropFramePaint.setColor(a.getColor(R.styleable.LibCrop_UCropView_libcrop_frame_color, cropFramePaint.getColor()));
        cropFramePaint.setStrokeWidth(a.getDimension(R.styleable.LibCrop_UCropView_libcrop_frame_stroke_size, cropFramePaint.getStrokeWidth()));
        showCropGrid = a.getBoolean(R.styleable.LibCrop_UCropView_libcrop_show_grid, showCropGrid);
        cropGridRowCount = a.getInt(R.styleable.LibCrop_UCropView_libcrop_grid_row_count, cropGridRowCount);
        cropGridColumnCount = a.getInt(R.styleable.LibCrop_UCropView_libcrop_grid_column_count, cropGridColumnCount);
        cropGridPaint.setColor(a.getColor(R.styleable.LibCrop_UCropView_libcrop_grid_color, cropGridPaint.getColor()));
        cropGridPaint.setStrokeWidth(a.getDimension(R.styleable.LibCrop_UCropView_libcrop_grid_stroke_size, cropGridPaint.getStrokeWidth()));
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener overlayViewChangeListener) {
        this.overlayViewChangeListener = overlayViewChangeListener;
    }

    /**
     * Frames {@code targetAspectRatio} (width / height) in the middle of the view, now or once
     * the view has its size, and hands the frame to the listener.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        // Before layout the size is 0 and centring would give an empty frame, so the flag hands
        // the work to onLayout.
        if (getWidth() > 0 && getHeight() > 0) {
            setupCropBounds();
        } else {
            shouldSetupCropBounds = true;
        }
    }

    private void setupCropBounds() {
        shouldSetupCropBounds = false;
        centerCropRect(getWidth(), getHeight(), targetAspectRatio, cropViewRect);
        if (overlayViewChangeListener != null) {
            // The listener gets a copy, so it cannot change cropViewRect. The flag is false for
            // this automatic placement and true when a drag ends.
            overlayViewChangeListener.onCropRectUpdated(new RectF(cropViewRect), false);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Any size change re-centres the frame for the ratio, which replaces a frame the user has
        // dragged. Nothing happens until a positive ratio has been set.
        if ((changed || shouldSetupCropBounds) && targetAspectRatio > 0 && right > left && bottom > top) {
            setupCropBounds();
        }
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        this.freestyleCropEnabled = freestyleCropEnabled;
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        cropFramePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        cropFramePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        cropGridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        cropGridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        cropGridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        cropGridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty frame means the bounds are not set up yet, so nothing is drawn.
        if (cropViewRect.isEmpty()) {
            return;
        }
        // The clip is saved and restored so that it limits only the dim fill; the grid and frame
        // are drawn without it.
        canvas.save();
        if (circleDimmedLayer) {
            circlePath.reset();
            // The radius is half the shorter side. For a 400x300 frame the circle has radius 150,
            // so the frame's corners stay dimmed.
            circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2, Path.Direction.CW);
            canvas.clipOutPath(circlePath);
        } else {
            canvas.clipOutRect(cropViewRect);
        }
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i <= cropGridRowCount; i++) {
                // The rows split the frame into count + 1 equal bands. With 2 rows on a frame 300
                // tall, the lines fall 100 and 200 below the top.
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, cropGridPaint);
            }
            for (int i = 1; i <= cropGridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, cropGridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, cropFramePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside freestyle mode every touch is refused, so the view under the overlay receives
        // it.
        if (!freestyleCropEnabled || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = cornerAt(x, y);
                if (touchCorner < 0) {
                    // Refusing ACTION_DOWN away from the frame means this view gets no more events
                    // for that gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves reshape the frame; moves with more pointers are still
                // consumed.
                if (touchCorner >= 0 && event.getPointerCount() == 1) {
                    dragFrame(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener hears once per drag, at its end, and only if a drag actually
                // started.
                if (touchCorner >= 0 && overlayViewChangeListener != null) {
                    overlayViewChangeListener.onCropRectUpdated(new RectF(cropViewRect), true);
                }
                touchCorner = -1;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is in
                // progress.
                return touchCorner >= 0;
        }
    }

    private int cornerAt(float x, float y) {
        // Flattened x,y pairs in the order top left, top right, bottom right, bottom left,
        // matching touchCorner values 0 to 3.
        float[] corners = {cropViewRect.left, cropViewRect.top, cropViewRect.right, cropViewRect.top,
                cropViewRect.right, cropViewRect.bottom, cropViewRect.left, cropViewRect.bottom};
        for (int i = 0; i < 4; i++) {
            // The first corner within the touch radius wins. On a frame smaller than twice the
            // radius, a touch near both top corners picks the top left.
            if (Math.hypot(x - corners[i * 2], y - corners[i * 2 + 1]) <= touchSlop) {
                return i;
            }
        }
        return cropViewRect.contains(x, y) ? 4 : -1;
    }

    /** Moves the dragged corner (or the whole frame) inside the view, keeping a least size. */
    private void dragFrame(float dx, float dy) {
        RectF r = cropViewRect;
        int w = getWidth();
        int h = getHeight();
        if (touchCorner == 4) {
            // The move is clamped so the frame stays inside the view. For example, with left = 10
            // a drag of dx = -30 becomes -10.
            dx = Math.max(-r.left, Math.min(dx, w - r.right));
            dy = Math.max(-r.top, Math.min(dy, h - r.bottom));
            r.offset(dx, dy);
            return;
        }
        // Corners 0 and 3 own the left edge; corners 1 and 2 own the right edge.
        if (touchCorner == 0 || touchCorner == 3) {
            // The left edge stops at 0 and at minCropSize short of the right edge. With right =
            // 300 and a least size of 144, moving left to 200 stops it at 156. Freestyle drags do
            // not keep targetAspectRatio.
            r.left = Math.max(0, Math.min(r.left + dx, r.right - minCropSize));
        } else {
            r.right = Math.min(w, Math.max(r.right + dx, r.left + minCropSize));
        }
        // Corners 0 and 1 own the top edge; corners 2 and 3 own the bottom edge.
        if (touchCorner == 0 || touchCorner == 1) {
            r.top = Math.max(0, Math.min(r.top + dy, r.bottom - minCropSize));
        } else {
            r.bottom = Math.min(h, Math.max(r.bottom + dy, r.top + minCropSize));
        }
    }
}
