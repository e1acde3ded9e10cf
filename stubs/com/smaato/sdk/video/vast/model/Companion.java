// Stand-in for com.smaato.sdk.video.vast.model.Companion (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class Companion {
    public static final class Builder {
        public String adSlotID;
        public Builder setAdSlotID(String adSlotID) { this.adSlotID = adSlotID; return this; }
        public Float pxRatio;
        public Builder setPxRatio(Float pxRatio) { this.pxRatio = pxRatio; return this; }
        public Float expandedHeight;
        public Builder setExpandedHeight(Float expandedHeight) { this.expandedHeight = expandedHeight; return this; }
        public Float assetHeight;
        public Builder setAssetHeight(Float assetHeight) { this.assetHeight = assetHeight; return this; }
        public String renderingMode;
        public Builder setRenderingMode(String renderingMode) { this.renderingMode = renderingMode; return this; }
        public Float expandedWidth;
        public Builder setExpandedWidth(Float expandedWidth) { this.expandedWidth = expandedWidth; return this; }
    }
}
