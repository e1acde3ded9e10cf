package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingClientStateListener: told when the connection is up or lost. */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
