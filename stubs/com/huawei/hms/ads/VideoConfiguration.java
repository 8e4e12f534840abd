// Stand-in for Huawei Ads: it plays no video.
package com.huawei.hms.ads;

public class VideoConfiguration {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoConfiguration build() {
            // The muted flag is dropped here; in Huawei Ads it is kept.
            return new VideoConfiguration();
        }
    }
}
