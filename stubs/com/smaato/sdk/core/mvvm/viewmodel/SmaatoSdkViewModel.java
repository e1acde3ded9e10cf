// Stand-in for com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.StandIn;

public class SmaatoSdkViewModel {
    public static void d(SmaatoSdkViewModel p0, String p1) { StandIn.call("SmaatoSdkViewModel.d", p0, p1); }
    public static void e(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) { StandIn.call("SmaatoSdkViewModel.e", p0, p1); }
}
