// Stand-in for com.smaato.sdk.video.vast.model.Wrapper (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Wrapper {
    public static final class Builder {
        public Boolean allowMultipleAds;
        public Builder setAllowMultipleAds(Boolean allowMultipleAds) { this.allowMultipleAds = allowMultipleAds; return this; }
        public String vastAdTagUri;
        public Builder setVastAdTagUri(String vastAdTagUri) { this.vastAdTagUri = vastAdTagUri; return this; }
        public Boolean followAdditionalWrappers;
        public Builder setFollowAdditionalWrappers(Boolean followAdditionalWrappers) { this.followAdditionalWrappers = followAdditionalWrappers; return this; }
        public java.util.List creatives;
        public Builder setCreatives(java.util.List creatives) { this.creatives = creatives; return this; }
        public java.util.List adVerifications;
        public Builder setAdVerifications(java.util.List adVerifications) { this.adVerifications = adVerifications; return this; }
    }
}
