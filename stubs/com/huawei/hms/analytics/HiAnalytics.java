// Stand-in for HMS Analytics.
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    private static final HiAnalyticsInstance mInstance = new HiAnalyticsInstance();

    public static HiAnalyticsInstance getInstance(Context context) {
        // The context is ignored here.
        return mInstance;
    }
}
