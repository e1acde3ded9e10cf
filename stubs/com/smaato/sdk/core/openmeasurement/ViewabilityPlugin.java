// Stand-in for com.smaato.sdk.core.openmeasurement.ViewabilityPlugin (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.openmeasurement;

public class ViewabilityPlugin {}
