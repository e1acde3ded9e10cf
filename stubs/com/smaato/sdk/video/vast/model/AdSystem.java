// Stand-in for com.smaato.sdk.video.vast.model.AdSystem (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class AdSystem {
    public static final class Builder {
        public String version;
        public Builder setVersion(String version) { this.version = version; return this; }
        public String serverName;
        public Builder setServerName(String serverName) { this.serverName = serverName; return this; }
    }
}
