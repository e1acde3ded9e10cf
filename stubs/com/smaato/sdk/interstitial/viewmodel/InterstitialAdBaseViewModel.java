// Stand-in for com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.StandIn;

public class InterstitialAdBaseViewModel {
    public void onAdLoadingSucceeded(com.smaato.sdk.core.mvvm.model.AdResponse adResponse) { StandIn.call("InterstitialAdBaseViewModel.onAdLoadingSucceeded", this, adResponse); }
}
