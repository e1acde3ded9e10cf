/*
 * Base binding for a layout that exposes a single FrameLayout, fragmentContainer, as a final
 * field; it declares no observable local fields, so it passes 0 to ViewDataBinding.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAvatarEffectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityAvatarEffectBinding(Object _bindingComponent, View _root,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, 0);
    this.fragmentContainer = fragmentContainer;
  }
}
