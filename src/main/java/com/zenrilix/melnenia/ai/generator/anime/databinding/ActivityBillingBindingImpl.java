/*
 * Builds the billing-screen binding. One mapBindings pass fills a 19-slot array: slot 0 holds the
 * root ConstraintLayout and slots 1 to 18 hold the views listed in sViewsWithIds. Thirteen of
 * those views are passed to the base class as typed fields. After construction, the binding's
 * state is a single dirty bit: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and no view is changed by binding.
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

import com.zenrilix.melnenia.ai.generator.anime.R;

public class ActivityBillingBindingImpl extends ActivityBillingBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each entry maps a view id to its slot in the bindings array, so the indices used in the
    // private constructor must match these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_image, 1);
    sViewsWithIds.put(R.id.unsub_layout, 2);
    sViewsWithIds.put(R.id.cl_sub, 3);
    sViewsWithIds.put(R.id.ll_week_sub, 4);
    sViewsWithIds.put(R.id.tv_week_sub, 5);
    sViewsWithIds.put(R.id.ll_year_sub, 6);
    sViewsWithIds.put(R.id.tv_year_sub, 7);
    sViewsWithIds.put(R.id.iv_yearly_offer, 8);
    sViewsWithIds.put(R.id.tv_year_sub_weekly, 9);
    sViewsWithIds.put(R.id.tv_offer_tag, 10);
    sViewsWithIds.put(R.id.switch_offer_tag, 11);
    sViewsWithIds.put(R.id.sub_continue, 12);
    sViewsWithIds.put(R.id.sku_detail_tag, 13);
    sViewsWithIds.put(R.id.tv_terms, 14);
    sViewsWithIds.put(R.id.tv_policy, 15);
    sViewsWithIds.put(R.id.billing_page_restore, 16);
    sViewsWithIds.put(R.id.billing_page_close, 17);
    sViewsWithIds.put(R.id.cl_sub_loading, 18);
  }

  /**
   * Starts at -1, every bit set, and the constructor's invalidateAll narrows it to 1.
   */
  public long dirtyFlags = -1;

  public ActivityBillingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots: root at index 0 plus the 18 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  // Receives the views found by a single mapBindings pass
  private ActivityBillingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: the first is slot
    // 17 (billing_page_close) and the second is slot 16 (billing_page_restore). Each cast must
    // match the view type declared in the layout, or construction throws ClassCastException.
    super(bindingComponent, root,
         (ImageView) bindings[17] /* R.id.billing_page_close */,
         (TextView) bindings[16] /* R.id.billing_page_restore */,
         (ConstraintLayout) bindings[4] /* R.id.ll_week_sub */,
         (ConstraintLayout) bindings[6] /* R.id.ll_year_sub */,
         (TextView) bindings[13] /* R.id.sku_detail_tag */,
         (LinearLayout) bindings[12] /* R.id.sub_continue */,
         (ImageView) bindings[11] /* R.id.switch_offer_tag */,
         (TextView) bindings[10] /* R.id.tv_offer_tag */,
         (TextView) bindings[15] /* R.id.tv_policy */,
         (TextView) bindings[14] /* R.id.tv_terms */,
         (TextView) bindings[5] /* R.id.tv_week_sub */,
         (TextView) bindings[7] /* R.id.tv_year_sub */,
         (TextView) bindings[9] /* R.id.tv_year_sub_weekly */
         );
    ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
    // Drops the layout tag that getDataBinder matched, so the root no longer carries
    // "layout/activity_billing_0".
    constraintLayout0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Set under the object's lock, which is the same lock that hasPendingBindings and
        // executeBindings use for this field.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id and keeps nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only resets the dirty bit; no view is updated.
      this.dirtyFlags = 0;
    }
  }
}
