/*
 * Builds the banner view for a native ad, one public method per layout kind. Each method calls
 * createAdView, which inflates the layout into a NativeView without attaching it, sets the title
 * and up to three images, and hands the ad to that view. The parent supplies only the context and
 * the layout params for inflation, so the caller must add the returned view itself. The
 * app-download kind also writes the call-to-action text on its button.
 */
package com.velrelia.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.velrelia.huaweisdk.R;

public class NativeBannerViewFactory {
    private static final int[] mImageIds = {R.id.banner_native_image1, R.id.banner_native_image2,
            R.id.banner_native_image3};

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.banner_native_image_only);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.banner_native_medium);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parent) {
        View view = createAdView(nativeAd, parent, R.layout.banner_native_app_download);
        ((TextView) view.findViewById(R.id.banner_native_button)).setText(nativeAd.getCallToAction());
        return view;
    }

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.banner_native_small_image);
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parent) {
        return createAdView(nativeAd, parent, R.layout.banner_native_three_images);
    }

    // Fills the title and the images that the layout holds, and registers the ad with its root.
    private static View createAdView(NativeAd nativeAd, ViewGroup parent, int layoutId) {
        // The root of every layout passed in must be a NativeView, or the cast throws.
        NativeView view = (NativeView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        TextView title = view.findViewById(R.id.banner_native_title);
        // A layout without a title view keeps its other content.
        if (title != null) {
            title.setText(nativeAd.getTitle());
        }
        // The loop stops at whichever is shorter, the three ids or the ad's images. An ad with one
        // image fills only image1; a fourth image is dropped.
        for (int i = 0; i < mImageIds.length && i < nativeAd.getImages().size(); i++) {
            ImageView image = view.findViewById(mImageIds[i]);
            // A layout that lacks this slot skips it, so one loop serves all five layouts.
            if (image != null) {
                image.setImageDrawable(nativeAd.getImages().get(i).getDrawable());
            }
        }
        view.setNativeAd(nativeAd);
        return view;
    }
}
