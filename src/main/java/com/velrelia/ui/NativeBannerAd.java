/*
 * Loads a Huawei native ad into a caller-supplied FrameLayout as a banner, keeping all state in
 * static fields so one banner exists at a time. loadNativeAd builds the loader once through
 * initNativeAd and requests an ad. mAdLoadListener stores the result, replacing any earlier ad,
 * and showNativeAd sizes the area, builds a view for the ad's creative type and wires a close
 * button. mAdShowListener writes the next reload time into AdsApi.mLoadBannerAdTime: after the
 * server's banner time on success, or after a growing delay on failure, for at most five retries.
 */
package com.velrelia.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.velrelia.huaweisdk.R;
import com.velrelia.sdk.AdsApi;
import com.velrelia.sdk.JYSDK;
import com.velrelia.sdk.ServerState;

public class NativeBannerAd {
    private static final String TAG = "NativeAdActivity";
    private static NativeAd mNativeAd;
    private static FrameLayout mShowArea;
    /**
     * Counts consecutive load failures; reset on each successful load and checked against 5 in
     * onAdFailed.
     */
    private static int mLoadFailTimes;

    private static NativeAdLoader mNativeAdLoader;
    private static Activity mActivity;
    /**
     * Divisor from the area's width to its base height, so a 1080 px width gives 180 px before the
     * server scale is applied.
     */
    public static float mHeightScale = 6.0f; // 宽高比
    private static boolean mbPortrait = true;

    private static NativeAdLoader.Builder mNativeBuilder;

    public static boolean isAdReady() {
        // Ready means a loaded ad is held. It stays true even when no view could be built for it,
        // and destroy clears it.
        if(mNativeAd == null){
            Log.i(AdsApi.TAG, "NativeAdActivity isAdReady false: null");
            return false;
        }
        return true;
    }

    public static void loadNativeAd(Activity activity, FrameLayout showArea, boolean bPortrait) {
        if(TextUtils.isEmpty(JYSDK.getAdNativeID())){
            return;
        }
        mActivity = activity;
        mShowArea = showArea;

        initNativeAd(activity, bPortrait);
        // The native ID was checked above, so initNativeAd either builds the loader or finds it
        // already built, and mNativeAdLoader is set here.
        mNativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    public static void initNativeAd(Activity activity, boolean bPortrait) {
        String nativeID = JYSDK.getAdNativeID();
        if(TextUtils.isEmpty(nativeID)){
            return;
        }

        // The builder is made once per process; later calls keep the first activity's loader,
        // native ID and listeners, while loadNativeAd still updates mActivity and mShowArea.
        if(mNativeBuilder != null){
            return;
        }

        mNativeBuilder = new NativeAdLoader.Builder(activity, nativeID);
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        NativeAdConfiguration nativeAdConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .setRequestMultiImages(true)
                .setVideoConfiguration(videoConfiguration)
                .build();
        mNativeBuilder.setNativeAdOptions(nativeAdConfiguration);

        mNativeBuilder.setNativeAdLoadedListener(mAdLoadListener);
        mNativeBuilder.setAdListener(mAdShowListener);
        mNativeAdLoader = mNativeBuilder.build();

        mActivity = activity;
    }

    static final NativeAd.NativeAdLoadedListener mAdLoadListener = new NativeAd.NativeAdLoadedListener() {
        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            Log.i(AdsApi.TAG, "nativeBannerAd onNativeAdLoaded-0");

            // 如果已经存在了先销毁
            if (mNativeAd != null) {
                // The replaced ad is destroyed so only one NativeAd is held at a time.
                mNativeAd.destroy();
            }

            // 保存广告实例
            mNativeAd = nativeAd;
            mLoadFailTimes = 0;
            // 显示广告
            showNativeAd(mActivity);
        }
    };

    private static void showNativeAd(Activity activity) {
        if (mNativeAd == null) {
            return;
        }
        mActivity = activity;
        // Cleared first so a refreshed ad replaces the old view instead of stacking on it; if no
        // view can be built, the area stays empty while mNativeAd is kept.
        mShowArea.removeAllViews();

        refreshBannerLayout(mShowArea);

        // 根据广告的类型显示不同的视图
        View adView = createNativeView(activity, mNativeAd, mShowArea);
        if (adView == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        mShowArea.addView(adView,params);

        // 设置关闭按钮
        View close = mShowArea.findViewById(R.id.banner_native_adclose);
        initCloseSize(activity, close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destruction is deferred 500 ms on the main looper; destroy(true) also sets
                // AdsApi.mLoadBannerAdTime to -1.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        destroy(true);
                    }
                }, 500);
            }
        });
    }

    private static void initCloseSize(Activity activity, View close)
    {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        float density = dm.density;

        int closeSize = ServerState.getBannerCloseSize();

        ViewGroup.LayoutParams layoutParams = close.getLayoutParams();
        // The server size is scaled by screen density: 20 with density 3.0 gives a 60 px square.
        int newSize = (int)(closeSize*density);
        layoutParams.height = newSize;
        layoutParams.width =  newSize;

        close.setLayoutParams(layoutParams);
    }

    static final AdListener mAdShowListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.i(AdsApi.TAG, "nativeBannerAd onAdLoaded");
            mLoadFailTimes = 0;
            // Schedules the next refresh by writing an absolute time into
            // AdsApi.mLoadBannerAdTime; this class does not start the reload itself.
            delayLoadNativeBannerAd(getRefreshTime());
        }

        @Override
        public void onAdClosed() {
            Log.i(AdsApi.TAG, "nativeBannerAd onAdClosed");
        }

        @Override
        public void onAdClicked() {
            Log.i(AdsApi.TAG, "nativeBannerAd onAdClicked");
        }

        @Override
        public void onAdFailed(int errorCode) {
            Log.i(AdsApi.TAG, "nativeBannerAd onAdFailed = " + errorCode);

            // After five failures no retry is scheduled until a later successful load resets the
            // counter.
            if (mLoadFailTimes >= 5) return;

            // The delay grows by 1500 ms per failure: 16000 ms on the first, 17500 on the second,
            // up to 22000 on the fifth.
            long delayTime = 16000 + (mLoadFailTimes * 1500);
            delayLoadNativeBannerAd(delayTime);
            delayLoadView(delayTime);

            ++mLoadFailTimes;
        }
    };

    private static View createNativeView(Activity activity, NativeAd nativeAd, ViewGroup showArea) {
        int nCreateType = nativeAd.getCreativeType();
        Log.i(AdsApi.TAG, "nativeBannerAd createType: " + nCreateType);

        // Creative types are matched in pairs to a view builder; any other type yields null and
        // nothing is shown.
        if (nCreateType == 2 || nCreateType == 102) {
            return NativeBannerViewFactory.createImageOnlyAdView(nativeAd, showArea);
        } else if (nCreateType == 3 || nCreateType == 6) {
            return NativeBannerViewFactory.createMediumAdView(nativeAd, showArea);
        } else if (nCreateType == 103 || nCreateType == 106) {
            return NativeBannerViewFactory.createAppDownloadButtonAdView(nativeAd, showArea);
        } else if (nCreateType == 7 || nCreateType == 107) {
            return NativeBannerViewFactory.createSmallImageAdView(nativeAd, showArea);
        } else if (nCreateType == 8 || nCreateType == 108) {
            return  NativeBannerViewFactory.createThreeImagesAdView(nativeAd, showArea);
        } else {
            return null;
        }
    }

    private static void destroy(boolean bComplete){

        if(mShowArea != null) {
            mShowArea.removeAllViews();
        }

        // Only a complete destroy sets the scheduled reload time to -1; destroy(false) leaves it
        // as it is.
        if(bComplete) AdsApi.mLoadBannerAdTime = -1;

        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }

        JYSDK.dispatchSDKMessage(JYSDK.SDKMessageType.E_AdClose, "Banner");
    }

    private static void delayLoadView(long time){
        AdsApi.delayLoadNativeAd(5000);
    }

    private static long getRefreshTime(){
        return ServerState.getBannerTime();
    }

    private static void delayLoadNativeBannerAd(long time){
        // Stores an absolute wall-clock deadline, now plus the delay in ms, for AdsApi to check.
        AdsApi.mLoadBannerAdTime = System.currentTimeMillis() + time;
    }

    private static void refreshBannerLayout(FrameLayout showArea){
        float scaleY = ServerState.getBannerScaleY();
        ViewGroup.LayoutParams layoutParams = showArea.getLayoutParams();
        // Height is the width divided by mHeightScale, times the server's Y scale: width 1080 with
        // scale 1.5 gives 270 px. The width must be a real pixel size here, since MATCH_PARENT and
        // WRAP_CONTENT are negative constants.
        layoutParams.height = (int) ((layoutParams.width/mHeightScale)*scaleY);

        showArea.setLayoutParams(layoutParams);
    }
}
