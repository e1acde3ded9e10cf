// Stand-in for com.smaato.sdk.video.vast.model.Category (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Category {
    public static final class Builder {
        public String authority;
        public Builder setAuthority(String authority) { this.authority = authority; return this; }
    }
}
