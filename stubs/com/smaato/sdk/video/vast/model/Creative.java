// Stand-in for com.smaato.sdk.video.vast.model.Creative (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Creative {
    public static final class Builder {
        public String apiFramework;
        public Builder setApiFramework(String apiFramework) { this.apiFramework = apiFramework; return this; }
        public Integer sequence;
        public Builder setSequence(Integer sequence) { this.sequence = sequence; return this; }
        public String adId;
        public Builder setAdId(String adId) { this.adId = adId; return this; }
    }
}
