/*
 * Scroll listener for the horizontal scroll view that only holds the editor's transform listener
 * and adds no behaviour of its own.
 */
package com.box.adjust.crop;

import com.box.adjust.crop.view.LibCrop_MyHorizontalScrollView;

public final class ScrollListener implements LibCrop_MyHorizontalScrollView.OnScrollListener {

    public final LibCrop_CutEditView.TransformListener owner;

    public ScrollListener(LibCrop_CutEditView.TransformListener transformListener) {
        this.owner = transformListener;
    }
}
