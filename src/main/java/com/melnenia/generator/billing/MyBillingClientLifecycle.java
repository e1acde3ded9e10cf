/*
 * Wraps a single BillingClient whose callbacks all come back to this object. The constructor
 * starts the connection, and onBillingSetupFinished then asks for the product details and the
 * owned purchases. Product answers are posted into skuDetailsLiveData keyed by id. Purchase
 * answers, from a restore query or from a purchase flow, go through processPurchases, which
 * acknowledges new purchases and posts isVip as true. Nothing in this class ever sets the flag
 * back to false.
 */
package com.melnenia.generator.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.melnenia.generator.MelneNiaApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one Play Billing connection. It loads the subscription products ("weekly", "yearly")
 * into skuDetailsLiveData, starts purchase flows, and turns the subscription flag
 * (MelneNiaApp.isVip) on when a purchase is owned: found on connect, on restore or handed back by a
 * purchase flow.
 */
public class MyBillingClientLifecycle implements BillingClientStateListener, PurchasesUpdatedListener,
        ProductDetailsResponseListener, PurchasesResponseListener {

    private static final String TAG = "BillingLifecycle";
    private static final String[] PRODUCT_IDS = {"weekly", "yearly"};

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static MyBillingClientLifecycle instance;

    /** Product id to its details, posted after each successful product query. */
    public final MutableLiveData<Map<String, ProductDetails>> skuDetailsLiveData = new MutableLiveData<>();

    private final Application application;
    private final BillingClient billingClient;

    private MyBillingClientLifecycle(Application application) {
        this.application = application;
        // setListener(this) sends the results of every purchase flow to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    /** The connection of this Application (one per process; a new Application gets a new one). */
    public static synchronized MyBillingClientLifecycle getInstance(Application application) {
        // Applications are compared by reference. A different Application gets a fresh client, and
        // the earlier one is simply dropped.
        if (instance == null || instance.application != application) {
            instance = new MyBillingClientLifecycle(application);
        }
        return instance;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "setup " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // The queries start only on OK; nothing here retries a failed setup.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryProductDetails();
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here. launchBillingFlow and queryPurchases start a new connection
        // when the client is not ready.
        Log.d(TAG, "disconnected");
    }

    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : PRODUCT_IDS) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(), this);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // On a failed query the previous map stays in the LiveData untouched.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "products " + billingResult.getDebugMessage());
            return;
        }
        // A product the store does not return is absent from the map, so getSkuDetails gives null
        // for it.
        Map<String, ProductDetails> map = new HashMap<>();
        for (ProductDetails details : productDetailsList) {
            map.put(details.getProductId(), details);
        }
        // postValue is used so any thread may deliver this. getValue may still return the old map
        // until the main loop has run the post.
        skuDetailsLiveData.postValue(map);
    }

    /** The details of "weekly" or "yearly", or null before they have loaded. */
    public ProductDetails getSkuDetails(String key) {
        Map<String, ProductDetails> map = skuDetailsLiveData.getValue();
        return map == null ? null : map.get(key);
    }

    /** Starts the store's purchase flow; returns its BillingResponseCode (0 = OK). */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // When the client is not ready, a connection is started but the launch is still tried at
        // once. While connecting, the returned code is then the store's failure code, not 0.
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
        return billingClient.launchBillingFlow(activity, params).getResponseCode();
    }

    /** Asks the store for the owned subscriptions (restore); an owned one turns the flag on. */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
            // Returns without a query; the query runs from onBillingSetupFinished once the new
            // connection reports OK.
            return;
        }
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), this);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Any other code leaves the flag as it was.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchases);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(TAG, "flow " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // The list may be null, and a cancelled or failed flow changes nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        }
    }

    private void processPurchases(List<Purchase> purchases) {
        boolean owned = false;
        for (Purchase purchase : purchases) {
            // Pending or other states are skipped. With one PENDING and one unacknowledged
            // PURCHASED purchase, only the second is acknowledged and the flag is posted true; an
            // empty list posts nothing.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            owned = true;
            if (!purchase.isAcknowledged()) {
                // The acknowledgement's result is only logged. It is asked again each time this
                // purchase is seen unacknowledged.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(),
                        result -> Log.d(TAG, "acknowledged " + result.getResponseCode()));
            }
        }
        if (owned) {
            MelneNiaApp.isVip.postValue(Boolean.TRUE);
        }
    }
}
