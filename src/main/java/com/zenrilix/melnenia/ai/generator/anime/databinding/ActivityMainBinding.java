/*
 * Base binding for the main activity layout, which exposes no views and no observable fields.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public ActivityMainBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
