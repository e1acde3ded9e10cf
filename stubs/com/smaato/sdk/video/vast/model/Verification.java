// Stand-in for com.smaato.sdk.video.vast.model.Verification (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Verification {
    public static final class Builder {
        public String verificationParameters;
        public Builder setVerificationParameters(String verificationParameters) { this.verificationParameters = verificationParameters; return this; }
        public String vendor;
        public Builder setVendor(String vendor) { this.vendor = vendor; return this; }
    }
}
