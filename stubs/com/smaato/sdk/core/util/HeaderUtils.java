// Stand-in for com.smaato.sdk.core.util.HeaderUtils (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util;

public class HeaderUtils {}
