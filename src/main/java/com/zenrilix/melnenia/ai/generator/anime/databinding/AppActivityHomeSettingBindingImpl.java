/*
 * Builds the settings screen binding from its layout. Thirteen view ids are mapped to slots,
 * mapBindings collects them into a 14-slot array, and eight slots are cast into the superclass
 * fields. A single dirty flag, guarded by this, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class AppActivityHomeSettingBindingImpl extends AppActivityHomeSettingBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // setting_top, settingtitle, rl_version, ft_1 and ft_2 get slots but are never passed to a
        // field.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.setting_top, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.settingtitle, 3);
        viewIdMap.put(R.id.iv_set_sub_top, 4);
        viewIdMap.put(R.id.rl_feedback, 5);
        viewIdMap.put(R.id.rl_share, 6);
        viewIdMap.put(R.id.rl_version, 7);
        viewIdMap.put(R.id.tv_app_version, 8);
        // The rl_provacy view in slot 9 is the one that becomes rlPrivacy in the constructor
        // below.
        viewIdMap.put(R.id.rl_provacy, 9);
        viewIdMap.put(R.id.rl_terms, 10);
        viewIdMap.put(R.id.cl_feedback, 11);
        viewIdMap.put(R.id.ft_1, 12);
        viewIdMap.put(R.id.ft_2, 13);
    }

    public AppActivityHomeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the top slot index, 13, plus one. No included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private AppActivityHomeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 (cl_feedback) fills feedbackLayout and slot 9 fills rlPrivacy, following the
        // superclass parameter order.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[11]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[8]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this leaves the flag at 1 and schedules the
        // first rebind.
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
        // No observable fields are registered, so nothing outside the binding marks it dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because this layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
