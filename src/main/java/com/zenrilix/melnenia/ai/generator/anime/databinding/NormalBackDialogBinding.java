/*
 * Holds the normal back dialog's cancel and confirm text views and its root layout as fields, with
 * no bindable variables.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NormalBackDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final ConstraintLayout root;

    public NormalBackDialogBinding(Object _bindingComponent, View _root, ConstraintLayout root, TextView cancel, TextView confirm) {
        // Zero observable slots are reserved; the Impl passes slot 0 as root, slot 1 as cancel and
        // slot 2 as confirm.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
    }
}
