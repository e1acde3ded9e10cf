/*
 * Declares the binding type for the AI result screen: image buttons, a save row, two recycler
 * views, the root layout and a nested binding for an included processing view. The 1 passed to
 * ViewDataBinding reserves one observed local field, the slot the subclass uses for that nested
 * binding. Subclasses must also supply refreshViews.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAiMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView aiIvEffect;
    @NonNull
    public final ImageView aiMainAnotherEffect;
    @NonNull
    public final ImageView aiMainBack;
    @NonNull
    public final ImageView aiMainChangeOri;
    @NonNull
    public final ImageView aiMainCompare;
    @NonNull
    public final LinearLayout aiMainSave;
    @NonNull
    public final RecyclerView avatarResultsParent;
    @NonNull
    public final RecyclerView mainList;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a binding, not a View. Its own views and pending bindings belong to the included
     * layout.
     */
    @NonNull
    public final ViewAiProcessingBinding processingBinding;

    /**
     * rootLayout comes sixth and the nested binding comes last in this order. Subclasses must pass
     * arguments in exactly this order.
     */
    public FragmentAiMainBinding(Object _bindingComponent, View _root, ImageView aiIvEffect, ImageView aiMainAnotherEffect,
            ImageView aiMainBack, ImageView aiMainChangeOri, ImageView aiMainCompare, ConstraintLayout rootLayout, LinearLayout aiMainSave,
            RecyclerView avatarResultsParent, RecyclerView mainList, ViewAiProcessingBinding processingBinding) {
        super(_bindingComponent, _root, 1);
        this.aiIvEffect = aiIvEffect;
        this.aiMainAnotherEffect = aiMainAnotherEffect;
        this.aiMainBack = aiMainBack;
        this.aiMainChangeOri = aiMainChangeOri;
        this.aiMainCompare = aiMainCompare;
        this.aiMainSave = aiMainSave;
        this.avatarResultsParent = avatarResultsParent;
        this.mainList = mainList;
        this.rootLayout = rootLayout;
        this.processingBinding = processingBinding;
    }

    public abstract void refreshViews();
}
