/*
 * Base binding for the feedback layout. It holds six views as final fields: an email title text,
 * two edit fields, two images and a submit layout. It declares no observable local fields, so it
 * passes 0 to ViewDataBinding.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView feedbackClose;

  @NonNull
  public final ImageView feedbackEmailTag;

  @NonNull
  public final LinearLayout submit;

  /**
   * Parameters come in alphabetical order of the field names, and subclasses must pass the views
   * in that same order.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, TextView emailTitle,
      EditText etContent, EditText etEmail, ImageView feedbackClose, ImageView feedbackEmailTag,
      LinearLayout submit) {
    super(_bindingComponent, _root, 0);
    this.emailTitle = emailTitle;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.feedbackClose = feedbackClose;
    this.feedbackEmailTag = feedbackEmailTag;
    this.submit = submit;
  }
}
