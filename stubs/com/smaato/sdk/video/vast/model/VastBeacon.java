// Stand-in for com.smaato.sdk.video.vast.model.VastBeacon (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class VastBeacon {
    public static final class Builder {
        public String id;
        public Builder setId(String id) { this.id = id; return this; }
    }
}
