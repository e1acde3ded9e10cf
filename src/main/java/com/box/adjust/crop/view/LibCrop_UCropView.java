/*
 * Builds the crop widget by inflating its layout into this frame and then linking the image view
 * and the overlay in both directions. One set of styled attributes configures the overlay first
 * and the image view second, and is then released. After that, a change to the image's crop bounds
 * sets the overlay's target aspect ratio, and a change to the overlay's rectangle is passed to the
 * image view along with its animate flag.
 */
package com.box.adjust.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenrilix.melnenia.ai.generator.anime.R;

import styleable.CropStyleable;

/**
 * View for UCrop library.
 * Contains {@link LibCrop_GestureCropImageView} and {@link LibCrop_OverlayView}.
 */
public class LibCrop_UCropView extends FrameLayout {

    public final LibCrop_GestureCropImageView cropImageView;
    public final LibCrop_OverlayView overlayView;

    public LibCrop_UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibCrop_UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this frame as the root with attachToRoot true makes the layout's children into
        // children of this view, which is what lets the two findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.libcrop_ucrop_view, this, true);

        cropImageView = findViewById(R.id.image_view_crop);
        overlayView = findViewById(R.id.view_overlay);

        TypedArray a = context.obtainStyledAttributes(attrs, CropStyleable.cropAttrs);
        overlayView.processStyledAttributes(a);
        cropImageView.processStyledAttributes(a);
        // The TypedArray is recycled only after both views have read it, because reading it after
        // recycling is not allowed.
        a.recycle();

        cropImageView.setCropBoundsChangeListener(cropRatio -> overlayView.setTargetAspectRatio(cropRatio));
        overlayView.setOverlayViewChangeListener((cropRect, animate)
                -> cropImageView.setCropRect(cropRect, animate));
    }

    /**
     * @return - {@link LibCrop_GestureCropImageView} instance
     */
    @NonNull
    public LibCrop_GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    /**
     * @return - {@link LibCrop_OverlayView} instance
     */
    @NonNull
    public LibCrop_OverlayView getOverlayView() {
        return overlayView;
    }

    /**
     * Returning false tells the framework not to delay the pressed state of child views, a delay
     * that ViewGroup otherwise applies by default.
     */
    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }
}
