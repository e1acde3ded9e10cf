/*
 * Fills the AI result screen binding and manages the included processing layout's binding as a
 * child. The static tables tell mapBindings to put the include at slot 1 and ten other views at
 * slots 2 to 11, in a 12-slot array. The constructor registers the child, and later invalidation,
 * pending checks, lifecycle owner and rebinding are all forwarded to it. The dirty flag uses bit
 * 0x4 for a full invalidation and bit 0x1 for a whole-object change in the child.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.box.libaitool.activity.model.AIViewModel;
import com.zenrilix.melnenia.ai.generator.anime.R;

public class FragmentAiMainBindingImpl extends FragmentAiMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The 12 must match the array size given to mapBindings below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // Inside the root (slot 0), the view_ai_processing include is bound as its own binding and
        // stored in slot 1.
        includedLayouts.setIncludes(0, new String[]{"view_ai_processing"}, new int[]{1},
                new int[]{R.layout.view_ai_processing});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ai_main_back, 2);
        viewIdMap.put(R.id.ai_main_change_ori, 3);
        viewIdMap.put(R.id.ai_main_save, 4);
        viewIdMap.put(R.id.iv_tag_save, 5);
        viewIdMap.put(R.id.tv_tag_save, 6);
        viewIdMap.put(R.id.main_list, 7);
        viewIdMap.put(R.id.ai_iv_effect, 8);
        viewIdMap.put(R.id.avatar_results_parent, 9);
        viewIdMap.put(R.id.ai_main_another_effect, 10);
        viewIdMap.put(R.id.ai_main_compare, 11);
    }

    public FragmentAiMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing includedLayouts makes mapBindings inflate the child binding into slot 1 rather
        // than a plain View.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private FragmentAiMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ViewAiProcessingBinding, so it is only valid because of the include
        // set up above.
        super(bindingComponent, root
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[7]
                , (ViewAiProcessingBinding) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Registers the child as local field 0, so its changes arrive through onFieldChange.
        setContainedBinding(this.processingBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full invalidation. It is kept separate from bit 0x1, which
            // onChangeProcessingBinding sets.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so one call refreshes both layouts.
        processingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child counts as pending here, even when this flag is 0.
        if (processingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // variable id 2 holds the AI view model
        if (2 == variableId) {
            // A value of any other type throws ClassCastException here, while null passes the
            // cast.
            AIViewModel viewModel = (AIViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the child registered in the constructor, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProcessingBinding((ViewAiProcessingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProcessingBinding(ViewAiProcessingBinding ProcessingBinding, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Changes to a single field return
        // false and leave the flag alone.
        if (fieldId == com.zenrilix.melnenia.ai.generator.anime.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that its LiveData observers follow the same lifecycle.
        processingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void refreshViews() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flag, this asks the included binding to run its pending bindings.
        // One rebind of this binding therefore also flushes the child.
        executeBindingsOn(processingBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
