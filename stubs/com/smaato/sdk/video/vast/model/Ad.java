// Stand-in for com.smaato.sdk.video.vast.model.Ad (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Ad {
    public static final class Builder {
        public Integer sequence;
        public Builder setSequence(Integer sequence) { this.sequence = sequence; return this; }
        public String id;
        public Builder setId(String id) { this.id = id; return this; }
        public String adType;
        public Builder setAdType(String adType) { this.adType = adType; return this; }
    }
}
