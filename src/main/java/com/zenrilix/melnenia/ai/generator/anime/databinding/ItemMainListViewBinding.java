/*
 * Declares the main list item's views and the bindable ItemMainModel field mModel; the Impl
 * subclass implements setModel and derives the icon, the tag image and the label from the model's
 * observable fields.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import model.ItemMainModel;

public abstract class ItemMainListViewBinding extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconSelected;
    @NonNull
    public final ImageView tagImage;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout root;
    @Bindable
    public ItemMainModel mModel;

    public ItemMainListViewBinding(Object _bindingComponent, View _root, ImageView icon, ImageView iconSelected, ImageView tagImage, TextView label, ConstraintLayout root) {
        // Reserves three observable slots, which the Impl uses for model.isPaid, model.imageUrl
        // and model.name.
        super(_bindingComponent, _root, 3);
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.tagImage = tagImage;
        this.label = label;
        this.root = root;
    }

    public static ItemMainListViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setModel(@Nullable ItemMainModel item);
}
