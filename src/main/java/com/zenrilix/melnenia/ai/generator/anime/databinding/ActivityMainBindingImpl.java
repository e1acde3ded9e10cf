/*
 * Builds the main-activity binding from a one-slot mapBindings pass that holds only the root
 * ConstraintLayout, since no view ids are mapped. Its state is a single dirty bit that
 * invalidateAll sets and executeBindings clears, and no view is updated.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  public long dirtyFlags = -1;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A null id table and a count of 1 mean only the root, in slot 0, is collected.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  // Receives the views found by a single mapBindings pass
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
    // Removes the "layout/activity_main_0" tag that getDataBinder checked.
    constraintLayout0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Set to 1 under the object's lock, and then requestRebind schedules executeBindings to
        // clear it.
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
      this.dirtyFlags = 0;
    }
  }
}
