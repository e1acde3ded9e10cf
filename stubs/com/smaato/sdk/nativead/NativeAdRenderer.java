// Stand-in for com.smaato.sdk.nativead.NativeAdRenderer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.nativead;

public interface NativeAdRenderer {
    void onDestroyView();
}
