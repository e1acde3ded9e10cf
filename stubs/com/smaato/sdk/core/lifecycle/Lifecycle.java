// Stand-in for com.smaato.sdk.core.lifecycle.Lifecycle (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.lifecycle;

public class Lifecycle {
    public interface Observer {}
}
