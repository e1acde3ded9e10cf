// Stand-in for com.smaato.sdk.core.openmeasurement.ViewabilityTracker (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.openmeasurement;

public class ViewabilityTracker {}
