/*
 * Binds the pop-up billing screen's layout to typed view fields, with nothing bound from
 * variables. The static table gives each view id a slot index. The public constructor has
 * ViewDataBinding.mapBindings walk the root view and fill a 21-slot array, and the private
 * constructor casts those slots into the superclass fields. One dirty flag tracks rebinding:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class ActivityPopBillingBindingImpl extends ActivityPopBillingBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slot 0 is kept for the root view, and ids take slots 1 to 20. Several of them, such as
        // bg_mask and cl_sub_loading, are looked up but never handed to a field.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bg_image, 1);
        viewIdMap.put(R.id.bg_mask, 2);
        viewIdMap.put(R.id.billing_title, 3);
        viewIdMap.put(R.id.unsub_layout, 4);
        viewIdMap.put(R.id.cl_sub, 5);
        viewIdMap.put(R.id.ll_week_sub, 6);
        viewIdMap.put(R.id.tv_week_sub, 7);
        viewIdMap.put(R.id.ll_year_sub, 8);
        viewIdMap.put(R.id.tv_year_sub, 9);
        viewIdMap.put(R.id.iv_yearly_offer, 10);
        viewIdMap.put(R.id.tv_year_sub_weekly, 11);
        viewIdMap.put(R.id.tv_offer_tag, 12);
        viewIdMap.put(R.id.switch_offer_tag, 13);
        viewIdMap.put(R.id.sub_continue, 14);
        viewIdMap.put(R.id.sku_detail_tag, 15);
        viewIdMap.put(R.id.tv_terms, 16);
        viewIdMap.put(R.id.tv_policy, 17);
        viewIdMap.put(R.id.billing_page_restore, 18);
        viewIdMap.put(R.id.billing_page_close, 19);
        viewIdMap.put(R.id.cl_sub_loading, 20);
    }

    public ActivityPopBillingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 is the highest slot index, 20, plus one, so every mapped view fits.
        // The null means this layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private ActivityPopBillingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not map order. For
        // example, slot 19 (billing_page_close) goes fourth and slot 3 (billing_title) goes fifth.
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[19]
                , (TextView) bindings[18]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so that ViewDataBinding can find this binding again from the view.
        setRootTag(root);
        // This runs after the field initializer, so the flag ends at 1 and a first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Locking on this keeps the long write whole, because executeBindings clears the same flag
        // under the same lock.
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
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because there are no binding expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
