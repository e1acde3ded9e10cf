/*
 * Shows a subscription paywall with a weekly and a yearly plan, and starts a Play Billing purchase
 * for the chosen plan. Prices come from the product details that MyBillingClientLifecycle
 * publishes through skuDetailsLiveData. The choice is held in subscriptionType together with the
 * selected state of the two plan rows and the free-trial switch; onClick updates all of these, and
 * the "sub_continue" branch reads them to pick an offer token. When MelneNiaApp.purchaseSucceeded
 * turns true, the activity returns RESULT_OK with a "billing_result" extra and closes. onCreate
 * finishes at once unless BitmapHolder.bitmap is set and not recycled.
 */
package com.melnenia.generator.billing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.melnenia.generator.MelneNiaApp;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityPopBillingBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.json.JSONObject;

import analytics.EventTracker;

import holder.BitmapHolder;

import util.DisplayUtils;

public class PopBillingActivity extends FragmentActivityTemplate implements View.OnClickListener {

    public static final int NO_REQUEST_CODE = 0;
    /**
     * Filled from the "from_page" intent extra in onCreate and may be null there;
     * TextUtils.isEmpty treats null and "" alike, so no "pro" analytics event is logged without
     * it.
     */
    public String fromPage = "";

    public ActivityPopBillingBinding binding;

    /**
     * Process-wide instance from getInstance(getApplication()); it supplies product details by
     * key, purchase restore and launchBillingFlow.
     */
    public MyBillingClientLifecycle billingLifecycle;

    /**
     * Key passed to getSkuDetails and logged as "order_list". Only "weekly" and "yearly" are
     * assigned here, and it starts on "yearly" to match the yearly row that onCreate selects.
     */
    public String subscriptionType = "yearly";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.billing_page_close: {
                onBackPressed();
                break;
            }
            case R.id.billing_page_restore: {
                // The query result is not handled here; any effect of a restored purchase has to
                // arrive through billingLifecycle or the observers set in onCreate.
                billingLifecycle.queryPurchases();
                break;
            }
            case R.id.ll_week_sub: {
                binding.llWeekSub.setSelected(true);
                binding.llYearSub.setSelected(false);
                subscriptionType = "weekly";
                break;
            }
            case R.id.ll_year_sub: {
                binding.llYearSub.setSelected(true);
                binding.llWeekSub.setSelected(false);
                subscriptionType = "yearly";
                // Picking the yearly plan also turns the trial switch off and hides the trial
                // detail line, because in this class the switch being on always means the weekly
                // plan.
                binding.tvOfferTag.setText(R.string.free_trial_tag_off);
                binding.switchOfferTag.setSelected(false);
                findViewById(R.id.sku_detail_tag).setVisibility(View.GONE);
                break;
            }
            case R.id.switch_offer_tag: {
                // Turning the switch off only hides the trial text and keeps the current plan.
                // Turning it on forces the weekly plan, so the cheapest-offer search below runs
                // against weekly details.
                if ( binding.switchOfferTag.isSelected()) {
                    binding.switchOfferTag.setSelected(false);
                    binding.tvOfferTag.setText(R.string.free_trial_tag_off);
                    findViewById(R.id.sku_detail_tag).setVisibility(View.GONE);
                } else {
                    binding.llWeekSub.setSelected(true);
                    binding.llYearSub.setSelected(false);
                    binding.switchOfferTag.setSelected(true);
                    binding.tvOfferTag.setText(R.string.free_trial_tag_on);
                    findViewById(R.id.sku_detail_tag).setVisibility(View.VISIBLE);
                    subscriptionType = "weekly";
                }
                break;
            }
            case R.id.tv_policy: {
                try {
                    // Opens the page through ACTION_VIEW; any failure, such as no app being able
                    // to handle the intent, is swallowed and nothing is shown.
                    Uri uri = Uri.parse("http://app.example/Privacypolicy/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Throwable e) {
                }
                break;
            }
            case R.id.tv_terms: {
                try {
                    Uri uri = Uri.parse("http://app.example/TermsofService/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Throwable e) {
                }
                break;
            }
            case R.id.sub_continue: {
                // Null while details for the chosen plan have not loaded, which leads to the
                // "Connect Failure" toast in the else branch.
                ProductDetails productDetails = billingLifecycle.getSkuDetails(subscriptionType);
                if (productDetails != null) {
                    try {
                        if (!TextUtils.isEmpty(fromPage)) {
                            JSONObject additionalData = new JSONObject();
                            additionalData.put("order_list", subscriptionType);
                            additionalData.put("position", fromPage);
                            additionalData.put("action_type", "click");
                            EventTracker.logEvent("pro", additionalData);
                        }
                    } catch (Exception ignored) {}

                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOptionInfos = productDetails.getSubscriptionOfferDetails();
                    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    boolean hasMultipleOffer = hasMultipleOffers(productDetails);
                    String offerToken = "";
                    if (subscriptionOptionInfos != null && subscriptionOptionInfos.size() > 0) {
                        // The default token is the last offer in the list, and that offer's token
                        // is used when the trial switch is off. With a single offer it is simply
                        // that offer.
                        offerToken = subscriptionOptionInfos.get(subscriptionOptionInfos.size() - 1).getOfferToken();
                    }
                    // The token is replaced only when the product has two or more offers and the
                    // trial switch is on.
                    if (hasMultipleOffer) {
                        if (binding.switchOfferTag.isSelected()) {
                            // 选中的是免费offer
                            String cheapestOfferToken = "";
                            // Every pricing phase of every offer is scanned, and the token of the
                            // offer holding the lowest-priced phase is kept. A free-trial phase
                            // costs 0 micros, so offers [4990000] and [0, 4990000] pick the
                            // second. The comparison is strict, so on a tie the first offer found
                            // wins.
                            long price = Integer.MAX_VALUE;
                            if (subscriptionOptionInfos != null) {
                                for (ProductDetails.SubscriptionOfferDetails o : subscriptionOptionInfos) {
                                    for (ProductDetails.PricingPhase p : o.getPricingPhases().getPricingPhaseList()) {
                                        long pricePhase = p.getPriceAmountMicros();
                                        if (pricePhase < price) {
                                            cheapestOfferToken = o.getOfferToken();
                                            price = pricePhase;
                                        }
                                    }
                                }
                            }
                            offerToken = cheapestOfferToken;
                        }
                    }
                    BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                            BillingFlowParams.ProductDetailsParams.newBuilder();
                    productDetailsParamsBuilder.setProductDetails(productDetails);
                    productDetailsParamsBuilder.setOfferToken(offerToken);
                    productDetailsParamsList.add(productDetailsParamsBuilder.build());

                    BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
                    billingFlowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
                    BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();

                    // launchBillingFlow only reports whether the flow started. A completed
                    // purchase is signalled through purchaseSucceeded, which onCreate observes.
                    final int result = billingLifecycle.launchBillingFlow(this, billingFlowParams);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != BillingClient.BillingResponseCode.OK) {
                                Toast.makeText(PopBillingActivity.this, "Connect Failure", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "Connect Failure", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both branches read the last pricing phase of the last offer (index 0 when there is only
     * one), so a trial offer yields its recurring price, not the free phase. Micros are divided by
     * 5.2E7, which is 52 weeks times 1,000,000 micros per unit. For example, 39,990,000 micros
     * gives 0.769…, formatted "0.77", giving "≈USD0.77/week". DecimalFormat uses the default
     * locale's symbols and half-even rounding. The result is "" when the details are null or no
     * offer or phase exists.
     */
    public static String formatWeeklyPrice(ProductDetails productDetails) {
        String weeklyPrice = "";
        if (productDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> sub = productDetails.getSubscriptionOfferDetails();
            if (sub != null && sub.size() > 0) {
                if (sub.size() == 1) {
                    ProductDetails.SubscriptionOfferDetails offerDetail = sub.get(0);
                    final List<ProductDetails.PricingPhase> pricingPhaseList = offerDetail.getPricingPhases().getPricingPhaseList();
                    if (pricingPhaseList != null && pricingPhaseList.size() > 0) {
                        final ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(pricingPhaseList.size() - 1);
                        // 52 weeks, price amounts are in micros
                        final float billingPeriod = 5.2E7f;
                        float dprice = 1.0f * pricingPhase.getPriceAmountMicros() / billingPeriod;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String ans = decimalFormat.format(dprice);
                        weeklyPrice = "\u2248" + pricingPhase.getPriceCurrencyCode() + ans + "/week";
                    }
                } else {
                    ProductDetails.SubscriptionOfferDetails offerDetail = sub.get(sub.size() - 1);
                    final List<ProductDetails.PricingPhase> pricingPhaseList = offerDetail.getPricingPhases().getPricingPhaseList();
                    if (pricingPhaseList != null && pricingPhaseList.size() > 0) {
                        final ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(pricingPhaseList.size() - 1);
                        // 52 weeks, price amounts are in micros
                        final float billingPeriod = 5.2E7f;
                        float dprice = 1.0f * pricingPhase.getPriceAmountMicros() / billingPeriod;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String ans = decimalFormat.format(dprice);
                        weeklyPrice = "\u2248" + pricingPhase.getPriceCurrencyCode() + ans + "/week";
                    }
                }
            }
        }
        return weeklyPrice;
    }

    /**
     * True only for two or more offers; null details, a null list or an empty list give false.
     * Callers use it to decide whether the trial switch appears and whether the cheapest offer is
     * searched for.
     */
    public static boolean hasMultipleOffers(ProductDetails productDetails) {
        if (productDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> sub = productDetails.getSubscriptionOfferDetails();
            return sub != null && sub.size() > 0 && sub.size() != 1;
        }
        return false;
    }

    /**
     * Uses the same offer and phase choice as formatWeeklyPrice but returns the store's
     * preformatted price string. It returns null rather than "" when nothing is found;
     * TextView.setText(null) then shows empty text.
     */
    public final String getOfferPrice(ProductDetails productDetails) {
        String offerPrice = null;
        if (productDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> sub = productDetails.getSubscriptionOfferDetails();
            if (sub != null && sub.size() > 0) {
                if (sub.size() == 1) {
                    ProductDetails.SubscriptionOfferDetails offerDetail = sub.get(0);
                    final List<ProductDetails.PricingPhase> pricingPhaseList = offerDetail.getPricingPhases().getPricingPhaseList();
                    if (pricingPhaseList != null && pricingPhaseList.size() > 0) {
                        final ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(pricingPhaseList.size() - 1);
                        offerPrice = pricingPhase.getFormattedPrice();
                    }
                } else {
                    ProductDetails.SubscriptionOfferDetails offerDetail = sub.get(sub.size() - 1);
                    final List<ProductDetails.PricingPhase> pricingPhaseList = offerDetail.getPricingPhases().getPricingPhaseList();
                    if (pricingPhaseList != null && pricingPhaseList.size() > 0) {
                        final ProductDetails.PricingPhase pricingPhase = pricingPhaseList.get(pricingPhaseList.size() - 1);
                        offerPrice = pricingPhase.getFormattedPrice();
                    }
                }
            }
        }
        return offerPrice;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before the observers below are registered, because LiveData can
        // call them with an existing value as soon as this activity is started.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pop_billing);

        fromPage = getIntent().getStringExtra("from_page");

        billingLifecycle = MyBillingClientLifecycle.getInstance(getApplication());
        // The map is used only as a signal that details are present; each price is read again by
        // key through getSkuDetails. Any exception in the UI update is printed and the remaining
        // views stay unchanged.
        billingLifecycle.skuDetailsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Map<String, ProductDetails> skusWithSkuDetails = (Map<String, ProductDetails>) o;
                if (skusWithSkuDetails != null) {
                    try {
                        ProductDetails weeklyDetails = billingLifecycle.getSkuDetails("weekly");
                        String weeklyPrice = getOfferPrice(weeklyDetails);
                        binding.tvWeekSub.setText(weeklyPrice);

                        ProductDetails yearlyDetails = billingLifecycle.getSkuDetails("yearly");
                        String yearlyPrice = getOfferPrice(yearlyDetails);
                        binding.tvYearSub.setText(yearlyPrice);

                        binding.tvYearSubWeekly.setText(formatWeeklyPrice(yearlyDetails));

                        // The trial switch is offered only when the weekly product has several
                        // offers, and it always starts off. The detail line reuses weeklyPrice,
                        // the weekly plan's recurring formatted price.
                        if (hasMultipleOffers(weeklyDetails)) {
                            binding.tvOfferTag.setVisibility(View.VISIBLE);
                            binding.switchOfferTag.setVisibility(View.VISIBLE);
                            binding.tvOfferTag.setText(R.string.free_trial_tag_off);
                            binding.switchOfferTag.setSelected(false);
                            binding.skuDetailTag.setText("3 days free trial , then " + weeklyPrice + "/week");
                        } else {
                            binding.tvOfferTag.setVisibility(View.GONE);
                            binding.switchOfferTag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // purchaseSucceeded is shared across the app, and LiveData hands its current value to a
        // new active observer, so a true value set before this page opened also closes it at once.
        MelneNiaApp.purchaseSucceeded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    // 成功了，关闭界面
                    try {
                        if (!TextUtils.isEmpty(fromPage)) {
                            JSONObject additionalData = new JSONObject();
                            additionalData.put("order_list", subscriptionType);
                            additionalData.put("position", fromPage);
                            additionalData.put("action_type", "purchased");
                            EventTracker.logEvent("pro", additionalData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // setResult must come before finish so the caller receives RESULT_OK with
                    // "billing_result" set to true.
                    try {
                        Intent data = new Intent();
                        data.putExtra("billing_result", true);
                        setResult(RESULT_OK, data);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        binding.switchOfferTag.setOnClickListener(this);
        binding.llWeekSub.setOnClickListener(this);
        binding.llYearSub.setOnClickListener(this);
        // This initial selection matches the default subscriptionType of "yearly".
        binding.llWeekSub.setSelected(false);
        binding.llYearSub.setSelected(true);
        binding.billingPageClose.setOnClickListener(this);
        binding.billingPageRestore.setOnClickListener(this);
        binding.tvTerms.setOnClickListener(this);
        binding.tvPolicy.setOnClickListener(this);
        binding.subContinue.setOnClickListener(this);

        Bitmap bitmap = BitmapHolder.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = BitmapHolder.bitmap.getWidth();
            int height = BitmapHolder.bitmap.getHeight();
            int w = DisplayUtils.getScreenWidth(this);
            int h = DisplayUtils.getScreenHeight(this);

            // The image is scaled to the screen width while keeping the bitmap's aspect ratio. For
            // example, a 1000×1500 bitmap on a 1080×2340 screen gives realHeight 1080·1500/1000 =
            // 1620.
            int realHeight = (int) (w * height * 1.0f / ((width)));
            binding.bgImage.getLayoutParams().height = realHeight;
            binding.bgImage.setImageBitmap(BitmapHolder.bitmap);

            // Centres the image vertically; in the example it moves (2340−1620)/2 = 360 px, using
            // integer division.
            binding.bgImage.animate().translationY((h - realHeight) / 2);
            // The controls start hidden, with the panel and title shifted 500 px down and the mask
            // shifted by the image height. After 1000 ms on the main looper they are shown and
            // animate back to offset 0. The close and restore buttons are hidden but not moved.
            binding.unsubLayout.setVisibility(View.INVISIBLE);
            binding.billingTitle.setVisibility(View.INVISIBLE);
            binding.billingPageClose.setVisibility(View.INVISIBLE);
            binding.billingPageRestore.setVisibility(View.INVISIBLE);
            binding.bgMask.setVisibility(View.INVISIBLE);
            binding.unsubLayout.animate().translationY(500);
            binding.billingTitle.animate().translationY(500);
            binding.bgMask.animate().translationY(realHeight);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.unsubLayout.setVisibility(View.VISIBLE);
                    binding.billingTitle.setVisibility(View.VISIBLE);
                    binding.billingPageClose.setVisibility(View.VISIBLE);
                    binding.billingPageRestore.setVisibility(View.VISIBLE);
                    binding.bgMask.setVisibility(View.VISIBLE);
                    binding.unsubLayout.animate().translationY(0);
                    binding.billingTitle.animate().translationY(0);
                    binding.bgMask.animate().translationY(0);
                }
            }, 1000);
        } else {
            // Without a usable bitmap the page closes before any show event is logged; the return
            // skips the rest of onCreate.
            finish();
            return;
        }
        try {
            if (!TextUtils.isEmpty(fromPage)) {
                JSONObject additionalData = new JSONObject();
                // The "show" event carries only the position and action type, not "order_list".
                additionalData.put("position", fromPage);
                additionalData.put("action_type", "show");
                EventTracker.logEvent("pro", additionalData);
            }
        } catch (Exception ignored) {}
    }
}
