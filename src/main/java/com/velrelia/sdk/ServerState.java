/*
 * Holds the banner settings as mutable statics with defaults. The tests overwrite the fields
 * directly, and each getter reads its field on every call.
 */
package com.velrelia.sdk;

// Values that the SDK's server sends.
public class ServerState {
    public static int mBannerCloseSize = 20; // dp
    public static long mBannerTime = 30000; // ms
    public static float mBannerScaleY = 1.0f;

    public static int getBannerCloseSize() {
        return mBannerCloseSize;
    }

    public static long getBannerTime() {
        return mBannerTime;
    }

    public static float getBannerScaleY() {
        return mBannerScaleY;
    }
}
