// Stand-in for com.smaato.sdk.video.vast.model.JavaScriptResource (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class JavaScriptResource {
    public static final class Builder {
        public String browserOptional;
        public Builder setBrowserOptional(String browserOptional) { this.browserOptional = browserOptional; return this; }
    }
}
