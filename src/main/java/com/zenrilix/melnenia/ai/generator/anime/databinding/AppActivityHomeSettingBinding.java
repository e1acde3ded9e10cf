/*
 * Declares the settings screen's binding type: one layout container, two image views, four
 * clickable rows and the version text view, all non-null and set once by a subclass constructor.
 * The 0 passed upward means no local fields are observed.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AppActivityHomeSettingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout feedbackLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSetSubTop;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout rlPrivacy;
    @NonNull
    public final RelativeLayout rlShare;
    @NonNull
    public final RelativeLayout rlTerms;
    @NonNull
    public final TextView tvAppVersion;

    /**
     * Subclasses must keep this argument order, with feedbackLayout first as a ConstraintLayout
     * and tvAppVersion last. Mixing up the four RelativeLayout rows would compile but would attach
     * handlers to the wrong rows.
     */
    public AppActivityHomeSettingBinding(Object _bindingComponent, View _root, ConstraintLayout feedbackLayout, ImageView ivBack,
            ImageView ivSetSubTop, RelativeLayout rlFeedback, RelativeLayout rlPrivacy, RelativeLayout rlShare, RelativeLayout rlTerms,
            TextView tvAppVersion) {
        super(_bindingComponent, _root, 0);
        this.feedbackLayout = feedbackLayout;
        this.ivBack = ivBack;
        this.ivSetSubTop = ivSetSubTop;
        this.rlFeedback = rlFeedback;
        this.rlPrivacy = rlPrivacy;
        this.rlShare = rlShare;
        this.rlTerms = rlTerms;
        this.tvAppVersion = tvAppVersion;
    }
}
