// Stand-in for com.smaato.sdk.core.dns.DiDns (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.dns;

import com.smaato.sdk.StandIn;

public class DiDns {
    public static void a(com.smaato.sdk.core.di.DiRegistry p0) { StandIn.call("DiDns.a", p0); }
    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("DiDns.c", p0); return new DiDns(); }
}
