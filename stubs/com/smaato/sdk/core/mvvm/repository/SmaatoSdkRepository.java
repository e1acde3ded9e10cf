// Stand-in for com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.StandIn;

public class SmaatoSdkRepository {
    public static void k(com.smaato.sdk.core.util.fi.Consumer p0, com.smaato.sdk.core.mvvm.model.AdResponse p1) { StandIn.call("SmaatoSdkRepository.k", p0, p1); }
    public static void p(com.smaato.sdk.core.util.fi.Consumer p0, Throwable p1) { StandIn.call("SmaatoSdkRepository.p", p0, p1); }
}
