package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (Play Billing is not served here). It answers as a
 * store where the user has paid nothing: the products come from the products.json it ships, a
 * purchase flow ends with the user leaving it (no purchase) and a query finds only purchases
 * recorded by a test's own call to {@link #recordPurchase(String)}. Callbacks arrive on the main
 * thread, as the real client's do.
 */
public final class BillingClient {

    /** Purchases recorded by tests; the store itself never makes one. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();
    /** Offer tokens of the purchase flows launched so far, oldest first. */
    public static final List<String> launchedOfferTokens = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        synchronized (clients) {
            clients.add(this);
        }
    }

    /**
     * The context is ignored here; the real builder needs one, and its build throws without it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the user now owns productId; every client's listener is told, as after a bought flow. */
    public static Purchase recordPurchase(String productId) {
        Purchase purchase = new Purchase(productId);
        List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        synchronized (ownedPurchases) {
            ownedPurchases.add(purchase);
        }
        synchronized (clients) {
            for (BillingClient client : clients) {
                if (client.purchasesUpdatedListener != null) {
                    post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), bought));
                }
            }
        }
        return purchase;
    }

    /** Test hook: forgets the recorded purchases and launched flows. */
    public static void clearPurchases() {
        synchronized (ownedPurchases) {
            ownedPurchases.clear();
        }
        launchedOfferTokens.clear();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready at once and never lost, unlike the real client, which connects in the background
        // and may later call onBillingServiceDisconnected; this stub never calls it.
        ready = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        int code = BillingResponseCode.OK;
        try {
            List<ProductDetails> all = loadProducts();
            for (QueryProductDetailsParams.Product wanted : params.productList) {
                for (ProductDetails details : all) {
                    if (details.getProductId().equals(wanted.productId)
                            && details.getProductType().equals(wanted.productType)) {
                        found.add(details);
                    }
                }
            }
        } catch (Exception e) {
            code = BillingResponseCode.ERROR;
        }
        int responseCode = code;
        post(() -> listener.onProductDetailsResponse(result(responseCode), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        if (ProductType.SUBS.equals(params.productType)) {
            synchronized (ownedPurchases) {
                owned.addAll(ownedPurchases);
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    /**
     * Checks the chosen product and offer like the store does, then "shows" the purchase sheet:
     * the user leaves it without buying, so the listener gets USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (params.productDetailsParamsList.size() != 1) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        BillingFlowParams.ProductDetailsParams chosen = params.productDetailsParamsList.get(0);
        if (chosen.productDetails == null || !hasOffer(chosen.productDetails, chosen.offerToken)) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getProducts().contains(chosen.productDetails.getProductId())) {
                    return result(BillingResponseCode.ITEM_ALREADY_OWNED);
                }
            }
        }
        launchedOfferTokens.add(chosen.offerToken);
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Readiness is not checked here, unlike the real client, which answers
        // SERVICE_DISCONNECTED before it has connected.
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        int responseCode = code;
        post(() -> listener.onAcknowledgePurchaseResponse(result(responseCode)));
    }

    private static boolean hasOffer(ProductDetails details, String offerToken) {
        for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
            if (offer.getOfferToken().equals(offerToken)) {
                return true;
            }
        }
        return false;
    }

    private static List<ProductDetails> loadProducts() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.json")) {
            in.transferTo(bytes);
        }
        JSONArray products = new JSONObject(bytes.toString(StandardCharsets.UTF_8.name())).getJSONArray("products");
        List<ProductDetails> list = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            JSONArray offers = product.getJSONArray("offers");
            List<ProductDetails.SubscriptionOfferDetails> offerList = new ArrayList<>();
            for (int j = 0; j < offers.length(); j++) {
                JSONObject offer = offers.getJSONObject(j);
                JSONArray phases = offer.getJSONArray("phases");
                List<ProductDetails.PricingPhase> phaseList = new ArrayList<>();
                for (int k = 0; k < phases.length(); k++) {
                    JSONObject phase = phases.getJSONObject(k);
                    phaseList.add(new ProductDetails.PricingPhase(phase.getString("formattedPrice"),
                            phase.getLong("priceAmountMicros"), phase.getString("priceCurrencyCode")));
                }
                offerList.add(new ProductDetails.SubscriptionOfferDetails(offer.getString("offerToken"),
                        new ProductDetails.PricingPhases(phaseList)));
            }
            list.add(new ProductDetails(product.getString("productId"), product.getString("type"), offerList));
        }
        return list;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in response " + code);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A null listener and a skipped enablePendingPurchases both pass here; Play Billing's
         * build throws for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Only the codes this stub returns are declared; Play Billing also has others, such as
     * SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /**
     * Only SUBS is declared; Play Billing's ProductType also has INAPP.
     */
    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
