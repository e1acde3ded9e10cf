/*
 * Holds the processing view's root layout, the imageProcess and payTryFast images, the
 * nativeContainer frame and the tvNotClose text switcher. FragmentAvatarCreateBindingImpl keeps an
 * instance as its included viewAiProcessing and forwards invalidation, the lifecycle owner and
 * pending-binding checks to it.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAiProcessingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageProcess;
    @NonNull
    public final FrameLayout nativeContainer;
    @NonNull
    public final ImageView payTryFast;
    @NonNull
    public final TextSwitcher tvNotClose;

    public ViewAiProcessingBinding(Object _bindingComponent, View _root, ConstraintLayout root, ImageView imageProcess, FrameLayout nativeContainer, ImageView payTryFast, TextSwitcher tvNotClose) {
        // No observable slots are reserved, so this binding has no field listeners of its own.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.imageProcess = imageProcess;
        this.nativeContainer = nativeContainer;
        this.payTryFast = payTryFast;
        this.tvNotClose = tvNotClose;
    }
}
