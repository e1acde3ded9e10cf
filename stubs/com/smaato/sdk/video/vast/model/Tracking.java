// Stand-in for com.smaato.sdk.video.vast.model.Tracking (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Tracking {
    public static final class Builder {
        public String offset;
        public Builder setOffset(String offset) { this.offset = offset; return this; }
        public VastEvent vastEvent;
        public Builder setVastEvent(VastEvent vastEvent) { this.vastEvent = vastEvent; return this; }
    }
}
