/*
 * A binding base class that keeps the subscription screen's views as final fields, one per view id
 * in the layout. All of them are set once in the constructor and are never null. Screens reach the
 * options, switch and buttons through these fields rather than looking views up by id.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_billing that the subscription screen uses: the week and year options with their
 * prices, the trial switch, continue, terms, policy, restore and close.
 */
public abstract class ActivityBillingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView billingPageClose;
  @NonNull
  public final TextView billingPageRestore;
  @NonNull
  public final ConstraintLayout llWeekSub;
  @NonNull
  public final ConstraintLayout llYearSub;
  @NonNull
  public final TextView skuDetailTag;
  @NonNull
  public final LinearLayout subContinue;
  @NonNull
  public final ImageView switchOfferTag;
  @NonNull
  public final TextView tvOfferTag;
  @NonNull
  public final TextView tvPolicy;
  @NonNull
  public final TextView tvTerms;
  @NonNull
  public final TextView tvWeekSub;
  @NonNull
  public final TextView tvYearSub;
  @NonNull
  public final TextView tvYearSubWeekly;

  /**
   * A subclass passes the views it found in the inflated root. The arguments are positional, so
   * swapping two TextViews here would silently bind them to the wrong fields.
   */
  public ActivityBillingBinding(Object _bindingComponent, View _root, ImageView billingPageClose,
      TextView billingPageRestore, ConstraintLayout llWeekSub, ConstraintLayout llYearSub,
      TextView skuDetailTag, LinearLayout subContinue, ImageView switchOfferTag, TextView tvOfferTag,
      TextView tvPolicy, TextView tvTerms, TextView tvWeekSub, TextView tvYearSub,
      TextView tvYearSubWeekly) {
    // The last argument is the local field count: 0 means the layout observes no fields, so there
    // is nothing to refresh when data changes.
    super(_bindingComponent, _root, 0);
    this.billingPageClose = billingPageClose;
    this.billingPageRestore = billingPageRestore;
    this.llWeekSub = llWeekSub;
    this.llYearSub = llYearSub;
    this.skuDetailTag = skuDetailTag;
    this.subContinue = subContinue;
    this.switchOfferTag = switchOfferTag;
    this.tvOfferTag = tvOfferTag;
    this.tvPolicy = tvPolicy;
    this.tvTerms = tvTerms;
    this.tvWeekSub = tvWeekSub;
    this.tvYearSub = tvYearSub;
    this.tvYearSubWeekly = tvYearSubWeekly;
  }
}
