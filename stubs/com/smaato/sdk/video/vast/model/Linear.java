// Stand-in for com.smaato.sdk.video.vast.model.Linear (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Linear {
    public static final class Builder {
        public String duration;
        public Builder setDuration(String duration) { this.duration = duration; return this; }
    }
}
