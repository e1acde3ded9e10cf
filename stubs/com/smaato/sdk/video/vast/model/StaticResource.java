// Stand-in for com.smaato.sdk.video.vast.model.StaticResource (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class StaticResource {
    public static final class CreativeType {}
    public static final class Builder {
        public StaticResource.CreativeType creativeType;
        public Builder setCreativeType(StaticResource.CreativeType creativeType) { this.creativeType = creativeType; return this; }
        public String uri;
        public Builder setUri(String uri) { this.uri = uri; return this; }
    }
}
