/*
 * Exposes the result-thumbnail item's three image views and its root layout as public fields; bind
 * uses DataBindingUtil to return the existing or a new binding for a view inflated from this
 * layout.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAvatarMainResultViewBinding extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final ImageView thumbLock;
    @NonNull
    public final ImageView thumbSelected;
    @NonNull
    public final ConstraintLayout root;

    public ItemAvatarMainResultViewBinding(Object _bindingComponent, View _root, ImageView thumb, ImageView thumbLock, ImageView thumbSelected, ConstraintLayout root) {
        // No observable slots are reserved, which matches an Impl whose onFieldChange always
        // returns false.
        super(_bindingComponent, _root, 0);
        this.thumb = thumb;
        this.thumbLock = thumbLock;
        this.thumbSelected = thumbSelected;
        this.root = root;
    }

    public static ItemAvatarMainResultViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
