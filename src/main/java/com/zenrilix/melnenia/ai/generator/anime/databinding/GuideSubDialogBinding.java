/*
 * Holds typed references to the guide dialog's subTitle, btnSub and btnWatchAd text views and its
 * root layout; GuideSubDialogBindingImpl supplies them from the inflated layout.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GuideSubDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSub;
    @NonNull
    public final TextView btnWatchAd;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subTitle;

    public GuideSubDialogBinding(Object _bindingComponent, View _root, TextView btnSub, TextView btnWatchAd, ConstraintLayout root, TextView subTitle) {
        // Zero observable slots, since this layout registers no field listeners.
        super(_bindingComponent, _root, 0);
        this.btnSub = btnSub;
        this.btnWatchAd = btnWatchAd;
        this.root = root;
        this.subTitle = subTitle;
    }
}
