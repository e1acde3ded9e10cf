// Stand-in for com.smaato.sdk.video.vast.model.Icon (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Icon {
    public static final class Builder {
        public Float pxRatio;
        public Builder setPxRatio(Float pxRatio) { this.pxRatio = pxRatio; return this; }
        public Float height;
        public Builder setHeight(Float height) { this.height = height; return this; }
        public String offset;
        public Builder setOffset(String offset) { this.offset = offset; return this; }
        public String apiFramework;
        public Builder setApiFramework(String apiFramework) { this.apiFramework = apiFramework; return this; }
        public String duration;
        public Builder setDuration(String duration) { this.duration = duration; return this; }
    }
}
