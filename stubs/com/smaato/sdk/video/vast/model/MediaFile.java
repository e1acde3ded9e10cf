// Stand-in for com.smaato.sdk.video.vast.model.MediaFile (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class MediaFile {
    public static final class Builder {
        public String url;
        public Builder setUrl(String url) { this.url = url; return this; }
        public String apiFramework;
        public Builder setApiFramework(String apiFramework) { this.apiFramework = apiFramework; return this; }
        public Integer fileSize;
        public Builder setFileSize(Integer fileSize) { this.fileSize = fileSize; return this; }
        public Integer maxBitrate;
        public Builder setMaxBitrate(Integer maxBitrate) { this.maxBitrate = maxBitrate; return this; }
        public Float width;
        public Builder setWidth(Float width) { this.width = width; return this; }
        public Boolean maintainAspectRatio;
        public Builder setMaintainAspectRatio(Boolean maintainAspectRatio) { this.maintainAspectRatio = maintainAspectRatio; return this; }
        public String id;
        public Builder setId(String id) { this.id = id; return this; }
        public Delivery delivery;
        public Builder setDelivery(Delivery delivery) { this.delivery = delivery; return this; }
        public String mediaType;
        public Builder setMediaType(String mediaType) { this.mediaType = mediaType; return this; }
    }
}
