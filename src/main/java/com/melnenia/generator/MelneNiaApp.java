/*
 * Sets up process-wide state when the app starts. It stores the Application in AppState, connects
 * AdRevenueTracker to Firebase Analytics and the Facebook events logger, and opens the billing
 * connection. The ad JSON load and the cache directory setup run on the shared executor, so they
 * may finish after onCreate returns. Code that needs their results cannot assume they are ready.
 */
package com.melnenia.generator;

import android.app.Application;
import android.graphics.Typeface;

import androidx.lifecycle.MutableLiveData;

import ad.userlevel.AdJsonLoader;
import ad.userlevel.AdRevenueTracker;
import app.AppState;
import app.ai.CacheDirInitializer;
import app.executor.ExecutorHolder;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melnenia.generator.billing.MyBillingClientLifecycle;

/**
 * The app's Application. Holds the one subscription flag that every gate reads; the screens
 * know it under several names, which all point at the same object. It starts unpaid (FALSE)
 * and only a purchase turns it on.
 */
public class MelneNiaApp extends Application {

    public static final MutableLiveData<Boolean> isVip = new MutableLiveData<>(Boolean.FALSE);
    /**
     * These are aliases, not copies: a postValue through any of these names reaches the observers
     * of all of them.
     */
    public static final MutableLiveData<Boolean> isPremium = isVip;
    public static final MutableLiveData<Boolean> proStatus = isVip;
    public static final MutableLiveData<Boolean> purchased = isVip;
    public static final MutableLiveData<Boolean> vipState = isVip;
    public static final MutableLiveData<Boolean> premiumState = isVip;
    public static final MutableLiveData<Boolean> purchaseSucceeded = isVip;

    public static Typeface typeface = Typeface.DEFAULT;
    public static Typeface titleTypeface = Typeface.DEFAULT_BOLD;

    @Override
    public void onCreate() {
        super.onCreate();
        AppState.getInstance().context = this;
        AdRevenueTracker.enabled = true;
        AdRevenueTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AdRevenueTracker.appEventsLogger = AppEventsLogger.newLogger(this);
        ExecutorHolder.getExecutor().execute(new AdJsonLoader(this));
        // The return value is not kept; creating the connection starts it, and once set up it may
        // post isVip as true.
        MyBillingClientLifecycle.getInstance(this);
        ExecutorHolder.getExecutor().execute(new CacheDirInitializer(this));
    }
}
