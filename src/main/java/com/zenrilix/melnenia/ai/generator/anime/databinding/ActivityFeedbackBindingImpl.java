/*
 * Builds the feedback-screen binding from an eight-slot array filled by one mapBindings pass. Slot
 * 0 is the root ConstraintLayout and slots 1 to 7 are the views in sViewsWithIds. Six of those
 * views go to the base class. A single dirty bit tracks pending work; executeBindings clears it
 * and changes no view.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here are the indices read in the private constructor; for example et_email sits
    // in slot 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.feedback_close, 1);
    sViewsWithIds.put(R.id.feedback_title, 2);
    sViewsWithIds.put(R.id.submit, 3);
    sViewsWithIds.put(R.id.et_content, 4);
    sViewsWithIds.put(R.id.et_email, 5);
    sViewsWithIds.put(R.id.feedback_email_tag, 6);
    sViewsWithIds.put(R.id.email_title, 7);
  }

  public long dirtyFlags = -1;

  public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root plus seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Receives the views found by a single mapBindings pass
  private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 7 (email_title) comes first because the arguments follow the base constructor's
    // parameter order, not the slot numbers.
    super(bindingComponent, root,
         (TextView) bindings[7] /* R.id.email_title */,
         (EditText) bindings[4] /* R.id.et_content */,
         (EditText) bindings[5] /* R.id.et_email */,
         (ImageView) bindings[1] /* R.id.feedback_close */,
         (ImageView) bindings[6] /* R.id.feedback_email_tag */,
         (LinearLayout) bindings[3] /* R.id.submit */
         );
    ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
    // Clears the "layout/activity_feedback_0" tag once mapping has used it.
    constraintLayout0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Written under the object's lock, so it cannot interleave with the read in
        // hasPendingBindings.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from construction until executeBindings runs, because invalidateAll leaves the
      // value at 1.
      if (dirtyFlags != 0) {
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
    // Resets the flag and does nothing else.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
