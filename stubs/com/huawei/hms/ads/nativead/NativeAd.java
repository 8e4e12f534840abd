// Stand-in for Huawei Ads: an ad of the inventory of NativeAdLoader.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.Image;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final int mCreativeType;
    private final String mTitle;
    private final String mCallToAction;
    private final List<Image> mImages = new ArrayList<>();
    AdListener mAdListener;

    public NativeAd(int creativeType, String title, String callToAction, Drawable... images) {
        mCreativeType = creativeType;
        mTitle = title;
        mCallToAction = callToAction;
        for (Drawable image : images) {
            mImages.add(new Image(image));
        }
    }

    public int getCreativeType() {
        return mCreativeType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public List<Image> getImages() {
        return mImages;
    }

    public void destroy() {
        // Only unhooks the listener here; Huawei Ads releases the ad.
        mAdListener = null;
    }
}
