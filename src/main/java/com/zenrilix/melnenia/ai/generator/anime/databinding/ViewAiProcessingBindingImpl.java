/*
 * Maps the processing layout into ViewAiProcessingBinding: five ids fill slots 1 to 5 of a
 * six-slot array with the root at 0, and the constructor passes slots on in superclass parameter
 * order. There are no expressions, so executeBindings only clears the flag set by invalidateAll,
 * which the including fragment binding also calls.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class ViewAiProcessingBindingImpl extends ViewAiProcessingBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.natvie_container, 1);
        sViewsWithIds.put(R.id.process_img_container, 2);
        sViewsWithIds.put(R.id.image_process, 3);
        sViewsWithIds.put(R.id.tv_not_close, 4);
        sViewsWithIds.put(R.id.pay_try_fast, 5);
    }

    public ViewAiProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids below; this layout has no included layouts of
        // its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewAiProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: nativeContainer is slot 1, imageProcess slot 3,
        // tvNotClose slot 4 and payTryFast slot 5.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[5]
            , (TextSwitcher) bindings[4]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This flag is set by this binding's own constructor and again whenever
                // FragmentAvatarCreateBindingImpl invalidates its included layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
