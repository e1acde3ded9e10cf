/*
 * Fills the dialog binding from its inflated layout. Two child ids are mapped to slots,
 * mapBindings gathers them into a 3-slot array, and the root and one child go to the superclass.
 * One dirty flag guarded by this tracks whether a rebind is pending.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class AvatarFirstBackDialogBindingImpl extends AvatarFirstBackDialogBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // dialog_give_up gets slot 2 but is not handed to any field.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.dialog_another_look, 1);
        viewIdMap.put(R.id.dialog_give_up, 2);
    }

    public AvatarFirstBackDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the top slot index, 2, plus one. No included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private AvatarFirstBackDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so it becomes dialogLayout. Because of that, the tag is
        // cleared below through the field and not through a cast.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (View) bindings[1]
        );
        this.dialogLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flag ends at 1 and the first rebind is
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
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
