// Stand-in for com.smaato.sdk.video.vast.model.UniversalAdId (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class UniversalAdId {
    public static final class Builder {
        public String value;
        public Builder setValue(String value) { this.value = value; return this; }
        public String idRegistry;
        public Builder setIdRegistry(String idRegistry) { this.idRegistry = idRegistry; return this; }
        public String idValue;
        public Builder setIdValue(String idValue) { this.idValue = idValue; return this; }
    }
}
