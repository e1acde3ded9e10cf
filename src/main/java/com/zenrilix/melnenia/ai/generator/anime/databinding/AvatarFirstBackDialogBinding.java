/*
 * Declares the binding type for a two-view dialog: its root ConstraintLayout and one plain View
 * field. Both are set once from a subclass constructor, and no fields are observed.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarFirstBackDialogBinding extends ViewDataBinding {
    @NonNull
    public final View anotherLookView;
    @NonNull
    public final ConstraintLayout dialogLayout;

    /**
     * The layout is passed before anotherLookView, which is the reverse of the field order.
     * Subclasses have to match this order.
     */
    public AvatarFirstBackDialogBinding(Object _bindingComponent, View _root, ConstraintLayout dialogLayout, View anotherLookView) {
        super(_bindingComponent, _root, 0);
        this.anotherLookView = anotherLookView;
        this.dialogLayout = dialogLayout;
    }
}
