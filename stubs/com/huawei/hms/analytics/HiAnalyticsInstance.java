// Stand-in for HMS Analytics: keeps the report policies and logs each event under HiAnalytics.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.Set;

public class HiAnalyticsInstance {
    private Set<ReportPolicy> mReportPolicies;

    public void setReportPolicies(Set<ReportPolicy> reportPolicies) {
        mReportPolicies = reportPolicies;
    }

    public Set<ReportPolicy> getReportPolicies() {
        return mReportPolicies;
    }

    public void onEvent(String eventName, Bundle params) {
        // This only logs the event; HMS Analytics records it for reporting.
        Log.i("HiAnalytics", "onEvent " + eventName + " " + params);
    }
}
