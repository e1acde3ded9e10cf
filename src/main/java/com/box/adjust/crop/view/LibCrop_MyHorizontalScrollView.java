/*
 * A plain HorizontalScrollView subclass that adds only an empty listener interface. Its three
 * constructors pass straight to the platform ones, so the view can be built from code or inflated
 * from layout XML with or without a default style.
 */
package com.box.adjust.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroller that carries the rotation ruler.
 */
public class LibCrop_MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Marks a listener that belongs to this scroller.
     */
    public interface OnScrollListener {
    }

    public LibCrop_MyHorizontalScrollView(Context context) {
        super(context);
    }

    public LibCrop_MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LibCrop_MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
