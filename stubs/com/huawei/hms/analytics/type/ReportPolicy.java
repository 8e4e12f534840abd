// Stand-in for HMS Analytics: each policy keeps its threshold.
package com.huawei.hms.analytics.type;

public enum ReportPolicy {
    ON_SCHEDULED_TIME_POLICY, ON_APP_LAUNCH_POLICY, ON_MOVE_BACKGROUND_POLICY;

    private long mThreshold;

    public void setThreshold(long threshold) {
        mThreshold = threshold;
    }

    public long getThreshold() {
        return mThreshold;
    }
}
