// Stand-in for com.smaato.sdk.iahb.InAppBiddingException (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.iahb;

public class InAppBiddingException extends Exception {}
