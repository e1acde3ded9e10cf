// Stand-in for com.smaato.sdk.video.vast.model.CompanionAds (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class CompanionAds {
    public static final class Required {}
    public static final class Builder {
        public CompanionAds.Required required;
        public Builder setRequired(CompanionAds.Required required) { this.required = required; return this; }
    }
}
