// Stand-in for Huawei Ads: the options change nothing.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    public static class Builder {
        public Builder setChoicesPosition(int choicesPosition) {
            return this;
        }

        public Builder setRequestMultiImages(boolean requestMultiImages) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            return this;
        }

        public NativeAdConfiguration build() {
            // The options are ignored, unlike in Huawei Ads.
            return new NativeAdConfiguration();
        }
    }
}
