/*
 * Keeps the activity and banner area in static fields and reloads the native banner on a timer.
 * showBanner stores both, restarts a check that runs every second on the main thread, and loads an
 * ad at once. The check reloads once the wall-clock time in mLoadBannerAdTime has come.
 * delayLoadNativeAd schedules a load after a given wait. Because all state is static, a later
 * showBanner call takes over the area.
 */
package com.velrelia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.velrelia.ui.NativeBannerAd;

public class AdsApi {
    public static final String TAG = "AdsApi";
    // Wall-clock time at which the banner loads again; -1 after the user closed it.
    public static long mLoadBannerAdTime = -1;
    private static Activity mActivity;
    private static FrameLayout mBannerArea;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private static final Runnable mLoadNativeAd = new Runnable() {
        @Override
        public void run() {
            NativeBannerAd.loadNativeAd(mActivity, mBannerArea, true);
        }
    };

    private static final Runnable mCheckBannerTime = new Runnable() {
        @Override
        public void run() {
            if (mLoadBannerAdTime > 0 && System.currentTimeMillis() >= mLoadBannerAdTime) {
                // Zeroing the time before loading keeps later ticks from loading again until a new
                // positive time is set; 0 and -1 both hold reloads off.
                mLoadBannerAdTime = 0;
                mLoadNativeAd.run();
            }
            // The check always reposts itself, so it keeps polling for as long as the looper runs.
            mHandler.postDelayed(this, 1000);
        }
    };

    public static void showBanner(Activity activity, FrameLayout bannerArea) {
        mActivity = activity;
        mBannerArea = bannerArea;
        // Removing the check first keeps repeated showBanner calls from stacking several checks.
        mHandler.removeCallbacks(mCheckBannerTime);
        mHandler.postDelayed(mCheckBannerTime, 1000);
        mLoadNativeAd.run();
    }

    public static void delayLoadNativeAd(long ms) {
        mHandler.postDelayed(mLoadNativeAd, ms);
    }
}
