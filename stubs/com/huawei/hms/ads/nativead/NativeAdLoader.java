// Stand-in for Huawei Ads: loadAd serves the next ad that setInventory gave, or fails with 3, no ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public class NativeAdLoader {
    private static Queue<NativeAd> mInventory = new ArrayDeque<>();
    private NativeAd.NativeAdLoadedListener mLoadedListener;
    private AdListener mAdListener;

    public static void setInventory(NativeAd... ads) {
        mInventory = new ArrayDeque<>(Arrays.asList(ads));
    }

    /**
     * Serves the ad synchronously from the queue, whereas Huawei Ads requests it asynchronously.
     */
    public void loadAd(AdParam adParam) {
        NativeAd nativeAd = mInventory.poll();
        if (nativeAd == null) {
            mAdListener.onAdFailed(3);
            return;
        }
        nativeAd.mAdListener = mAdListener;
        mLoadedListener.onNativeAdLoaded(nativeAd);
        mAdListener.onAdLoaded();
    }

    public static class Builder {
        private NativeAd.NativeAdLoadedListener mLoadedListener;
        private AdListener mAdListener;

        /**
         * The context and ad id are ignored, so every loader shares one queue.
         */
        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            mLoadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            NativeAdLoader loader = new NativeAdLoader();
            loader.mLoadedListener = mLoadedListener;
            loader.mAdListener = mAdListener;
            return loader;
        }
    }
}
