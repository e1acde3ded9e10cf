/*
 * Builds the avatar-effect binding from one mapBindings pass over the root view. Slot 0 is the
 * root ConstraintLayout and slot 1 is the fragment container passed to the base class. It keeps a
 * single dirty bit that is set on invalidation and cleared on execution, and it updates no views.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenrilix.melnenia.ai.generator.anime.R;

public class ActivityAvatarEffectBindingImpl extends ActivityAvatarEffectBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Puts the view with id fragment_container into slot 1 of the bindings array; slot 0 is kept
    // for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
  }

  /**
   * Starts with every bit set (-1), so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 1.
   */
  public long dirtyFlags = -1;

  public ActivityAvatarEffectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 2 sizes the bindings array: root in slot 0 plus one id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // Receives the views found by a single mapBindings pass
  private ActivityAvatarEffectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[1]);
    ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
    // Clears the "layout/activity_avatar_effect_0" tag that getDataBinder checked, now that the
    // views are mapped.
    constraintLayout0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Set under the object's lock so that this write, the clear in executeBindings and the
        // read in hasPendingBindings do not interleave.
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole of the rebind: hasPendingBindings returns false afterwards
      // and no view is touched.
      this.dirtyFlags = 0;
    }
  }
}
