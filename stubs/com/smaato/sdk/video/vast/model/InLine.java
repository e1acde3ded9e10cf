// Stand-in for com.smaato.sdk.video.vast.model.InLine (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class InLine {
    public static final class Builder {
        public String description;
        public Builder setDescription(String description) { this.description = description; return this; }
        public String adTitle;
        public Builder setAdTitle(String adTitle) { this.adTitle = adTitle; return this; }
    }
}
