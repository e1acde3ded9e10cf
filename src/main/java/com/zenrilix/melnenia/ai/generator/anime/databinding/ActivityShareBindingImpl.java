/*
 * Fills the share screen binding from its inflated layout. It maps ten view ids to slots, has
 * mapBindings collect the views into an 11-slot array, and passes seven of them to the superclass.
 * Rebinding uses one dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings only clears it.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots run from 1 to 10 with 0 kept for the root. saved_p, save_suc and
        // share_actions_parent get slots but no field.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.back_share, 1);
        viewIdMap.put(R.id.saved_p, 2);
        viewIdMap.put(R.id.save_suc, 3);
        viewIdMap.put(R.id.back_home, 4);
        viewIdMap.put(R.id.share_actions_parent, 5);
        viewIdMap.put(R.id.share_to_ins, 6);
        viewIdMap.put(R.id.share_to_twitter, 7);
        viewIdMap.put(R.id.share_to_facebook, 8);
        viewIdMap.put(R.id.share_to_tiktok, 9);
        viewIdMap.put(R.id.preview, 10);
    }

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the top slot index, 10, plus one. The null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. For example, slot 4 (back_home) comes
        // first and slot 10 (preview) comes third.
        super(bindingComponent, root
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after the field initializer, so the flag ends at 1 and the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never make this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because this layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
