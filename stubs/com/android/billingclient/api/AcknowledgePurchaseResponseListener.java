package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told when a purchase is acknowledged. */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
