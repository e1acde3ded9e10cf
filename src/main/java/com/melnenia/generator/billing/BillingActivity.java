/*
 * Subscription purchase screen. It reads the weekly and yearly ProductDetails from the shared
 * MyBillingClientLifecycle, fills the price labels and a free-trial toggle, lets the user pick a
 * plan, and launches the billing flow with an offer token chosen from the product's offers.
 * subscriptionType, yearly by default, and the selected state of switchOfferTag are the state that
 * the purchase branch reads. The screen also observes the app-wide premiumState. When it becomes
 * true, the screen logs a purchase event, returns RESULT_OK with billing_result set to true, and
 * finishes. Analytics events under pro are sent only when the launching intent carried a non-empty
 * action_type.
 */
package com.melnenia.generator.billing;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.melnenia.generator.MelneNiaApp;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityBillingBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.json.JSONObject;

import runnables.BillingResponseRunnable;

public class BillingActivity extends FragmentActivityTemplate implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    public ActivityBillingBinding binding;

    public MyBillingClientLifecycle billingLifecycle;

    /**
     * Replaced in onCreate by the action_type extra, which can be null; every use goes through
     * TextUtils.isEmpty, which treats null as empty.
     */
    public String fromPage = "";
    /**
     * Used as the product id passed to getSkuDetails, so it must be weekly or yearly.
     */
    public String subscriptionType = "yearly";


    /**
     * Converts the final pricing phase of the last offer into a per-week figure, prefixed with ≈
     * and the currency code. Returns an empty string when details, offers or phases are missing.
     */
    public static String getWeeklyEquivalentText(ProductDetails skuDetails) {
        if (skuDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {

                if (subscriptionOfferDetails.size() == 1) {//没有优惠
                    ProductDetails.PricingPhases pricingPhaseList = subscriptionOfferDetails.get(0).getPricingPhases();
                    List<ProductDetails.PricingPhase> phases = pricingPhaseList.getPricingPhaseList();
                    if (phases != null && phases.size() > 0) {
                        // 价格单位为micros，按52周折算每周价格
                        float week = phases.get(phases.size() - 1).getPriceAmountMicros() * 1f / 5.2E7f;
                        DecimalFormat df = new DecimalFormat("0.00");
                        String data = df.format(week);
                        return "\u2248" + phases.get(phases.size() - 1).getPriceCurrencyCode() + data + "/week";
                    }

                } else {//可能有优惠（多个PhaseList）
                    // With a single offer, size()-1 is 0, so both branches read the same offer;
                    // they differ only when several offers exist.
                    ProductDetails.PricingPhases pricingPhaseList = subscriptionOfferDetails.get(subscriptionOfferDetails.size() - 1).getPricingPhases();
                    List<ProductDetails.PricingPhase> phases = pricingPhaseList.getPricingPhaseList();
                    if (phases != null && phases.size() > 0) {
                        float week = phases.get(phases.size() - 1).getPriceAmountMicros() * 1f / 5.2E7f;
                        DecimalFormat df = new DecimalFormat("0.00");
                        String data = df.format(week);
                        return "\u2248" + phases.get(phases.size() - 1).getPriceCurrencyCode() + data + "/week";
                    }
                }

            }
        }
        return "";

    }

    /**
     * 是否多阶定价
     */
    public static boolean isMultiPhaseOffer(ProductDetails skuDetails) {
        if (skuDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {

                if (subscriptionOfferDetails.size() == 1) {//没有优惠
                    return false;
                } else {//多阶定价
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取价格
     */
    public final String getPriceText(ProductDetails skuDetails) {
        if (skuDetails != null) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {

                if (subscriptionOfferDetails.size() == 1) {//没有优惠
                    ProductDetails.PricingPhases pricingPhaseList = subscriptionOfferDetails.get(0).getPricingPhases();
                    List<ProductDetails.PricingPhase> phases = pricingPhaseList.getPricingPhaseList();
                    if (phases != null && phases.size() > 0) {
                        return phases.get(phases.size() - 1).getFormattedPrice();
                    }

                } else {//可能有优惠（多个PhaseList）
                    ProductDetails.PricingPhases pricingPhaseList = subscriptionOfferDetails.get(subscriptionOfferDetails.size() - 1).getPricingPhases();
                    List<ProductDetails.PricingPhase> phases = pricingPhaseList.getPricingPhaseList();
                    if (phases != null && phases.size() > 0) {
                        return phases.get(phases.size() - 1).getFormattedPrice();
                    }
                }

            }
        }
        return null;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and sets it as content; every binding field used later
        // depends on this call.
        binding = DataBindingUtil.setContentView(BillingActivity.this, R.layout.activity_billing);

        fromPage = getIntent().getStringExtra("action_type");

        // The billing client is shared app-wide, so products loaded earlier can arrive here
        // immediately.
        billingLifecycle = MyBillingClientLifecycle.getInstance(getApplication());
        billingLifecycle.skuDetailsLiveData.observe(this, new Observer<Map<String, ProductDetails>>() {
            @Override
            public void onChanged(Map<String, ProductDetails> skuDetailsMap) {
                if (skuDetailsMap != null) {
                    // Any failure while filling the labels is caught, leaving those views
                    // unchanged.
                    try {
                        ProductDetails weekSkuDetails = billingLifecycle.getSkuDetails("weekly");

                        String weekStr = getPriceText(weekSkuDetails);
                        
                        binding.tvWeekSub.setText(weekStr);
                        ProductDetails yearSkuDetails = billingLifecycle.getSkuDetails("yearly");

                        String yearStr = getPriceText(yearSkuDetails);
                        
                        binding.tvYearSub.setText(yearStr);

                        String weekYearStr = getWeeklyEquivalentText(yearSkuDetails);
                        binding.tvYearSubWeekly.setText(weekYearStr);

                        // The trial UI depends only on the weekly product having several offers.
                        // The switch always starts off.
                        if (isMultiPhaseOffer(weekSkuDetails)) {
                            binding.tvOfferTag.setVisibility(View.VISIBLE);
                            binding.switchOfferTag.setVisibility(View.VISIBLE);
                            binding.tvOfferTag.setText(R.string.free_trial_tag_off);
                            binding.switchOfferTag.setSelected(false);
                            // weekStr is the already formatted weekly price. The trial length in
                            // this text is fixed and not read from the offer.
                            binding.skuDetailTag.setText("3 days free trial , then " + weekStr + "/week");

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

        MelneNiaApp.premiumState.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Null or false values are ignored; only true closes the screen.
                Boolean purchased = (Boolean) o;
                if (purchased != null && purchased) {
                    try {
                        if (!TextUtils.isEmpty(fromPage)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("order_list", subscriptionType);
                            jsonObject.put("position", fromPage);
                            jsonObject.put("action_type", "purchased");
                            EventTracker.logEvent("pro", jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The result is set before finish so the caller receives billing_result.
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("billing_result", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        binding.switchOfferTag.setOnClickListener(BillingActivity.this);
        binding.llWeekSub.setOnClickListener(BillingActivity.this);
        binding.llYearSub.setOnClickListener(BillingActivity.this);
        // The initial highlight matches the default subscriptionType of yearly.
        binding.llWeekSub.setSelected(false);
        binding.llYearSub.setSelected(true);

        binding.billingPageClose.setOnClickListener(BillingActivity.this);
        binding.billingPageRestore.setOnClickListener(BillingActivity.this);

        binding.tvTerms.setOnClickListener(BillingActivity.this);
        binding.tvPolicy.setOnClickListener(BillingActivity.this);
        binding.subContinue.setOnClickListener(BillingActivity.this);
        try {
            if (!TextUtils.isEmpty(fromPage)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("position", fromPage);
                jsonObject.put("action_type", "show");
                EventTracker.logEvent("pro", jsonObject);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // Each case returns, so no branch falls through into the next.
        switch (v.getId()) {

            case R.id.sub_continue:
                //开始购买订阅
                ProductDetails nowSub = billingLifecycle.getSkuDetails(subscriptionType);
                // Null while products have not loaded or the id is unknown; no purchase is
                // attempted.
                if (nowSub == null) {
                    Toast.makeText(BillingActivity.this, "Connect Failure", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(fromPage)) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("order_list", subscriptionType);
                        jsonObject.put("position", fromPage);
                        jsonObject.put("action_type", "click");
                        EventTracker.logEvent("pro", jsonObject);
                    }
                } catch (Exception e) {

                }
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = nowSub.getSubscriptionOfferDetails();

                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailParamsList = new ArrayList<>();

                boolean isMultiPhaseOffer = isMultiPhaseOffer(nowSub);

                // bestOfferToken stays empty when the product has no offers.
                String cheapestOfferToken = "";
                String bestOfferToken = "";
                if (offerDetails != null && offerDetails.size() > 0) {
                    // By default the last offer is bought, the same offer the price labels read.
                    bestOfferToken = offerDetails.get(offerDetails.size() - 1).getOfferToken();
                }
                if (isMultiPhaseOffer) {//多阶offer
                    // Only with the trial switch on is the offer holding the lowest-priced phase
                    // chosen instead.
                    if (binding.switchOfferTag.isSelected()) {//试用：选价格最低的offer
                        if (offerDetails != null) {
                            // Strict comparison keeps the first offer on ties. Example: offer A
                            // has phases [0, 4,990,000] and offer B has [4,990,000]; A's free
                            // phase wins, so A's token is used.
                            long temp = Integer.MAX_VALUE;
                            for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail : offerDetails) {
                                List<ProductDetails.PricingPhase> phases = subscriptionOfferDetail.getPricingPhases().getPricingPhaseList();
                                for (ProductDetails.PricingPhase pricingPhase : phases) {
                                    if (pricingPhase.getPriceAmountMicros() < temp) {
                                        cheapestOfferToken = subscriptionOfferDetail.getOfferToken();
                                        temp = pricingPhase.getPriceAmountMicros();
                                    }
                                }
                            }
                        }
                        bestOfferToken = cheapestOfferToken;
                    }
                }

                BillingFlowParams.ProductDetailsParams productDetailParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(nowSub)
                        .setOfferToken(bestOfferToken)
                        .build();

                productDetailParamsList.add(productDetailParams);
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailParamsList).build();


                // The response code is handed to BillingResponseRunnable, which runs on the UI
                // thread.
                int billResponseCode = billingLifecycle.launchBillingFlow(BillingActivity.this, flowParams);

                runOnUiThread(new BillingResponseRunnable(BillingActivity.this, billResponseCode));
                return;

            case R.id.billing_page_restore:
                // The purchase query result is not handled in this method.
                billingLifecycle.queryPurchases();
                return;
            case R.id.ll_week_sub:
                binding.llWeekSub.setSelected(true);
                binding.llYearSub.setSelected(false);
                // Choosing weekly leaves the trial switch as it was.
                subscriptionType = "weekly";
                return;

            case R.id.ll_year_sub:
                binding.llYearSub.setSelected(true);
                binding.llWeekSub.setSelected(false);
                subscriptionType = "yearly";
                // Choosing yearly always turns the trial off and hides its detail text, because
                // the trial is tied to the weekly plan.
                binding.tvOfferTag.setText(R.string.free_trial_tag_off);
                binding.switchOfferTag.setSelected(false);
                findViewById(R.id.sku_detail_tag).setVisibility(View.GONE);
                return;

            case R.id.switch_offer_tag:
                if (binding.switchOfferTag.isSelected()) {
                    binding.switchOfferTag.setSelected(false);
                    binding.tvOfferTag.setText(R.string.free_trial_tag_off);
                    findViewById(R.id.sku_detail_tag).setVisibility(View.GONE);

                } else {
                    // Turning the trial on also forces the weekly plan, keeping subscriptionType
                    // consistent with the offer that the purchase branch picks.
                    binding.llWeekSub.setSelected(true);
                    binding.llYearSub.setSelected(false);
                    binding.switchOfferTag.setSelected(true);
                    binding.tvOfferTag.setText(R.string.free_trial_tag_on);
                    findViewById(R.id.sku_detail_tag).setVisibility(View.VISIBLE);
                    subscriptionType = "weekly";
                }
                return;
            case R.id.billing_page_close:
                // Closes through the normal back path, so no result is set and the caller sees no
                // successful purchase.
                onBackPressed();
                return;
            case R.id.tv_terms:
                // A failure to open a viewer for the link is ignored.
                try {
                    Uri uri = Uri.parse("http://app.example/TermsofService/");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Throwable ignored) {

                }
                return;
            case R.id.tv_policy:
                try {
                    Uri uri = Uri.parse("http://app.example/Privacypolicy/");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Throwable ignored) {

                }
                return;
        }
    }
}
