/*
 * Checks HuaweiDataTrack against the analytics stubs, reading what was reported from the log lines
 * the stub writes under HiAnalytics. Consent must switch network access on, set all three report
 * policies with a threshold of 60 on the scheduled one, and report $Enter with an empty data
 * bundle. Events sent before consent must leave no report, and events sent after it must be
 * reported with their own bundle.
 */
package com.velrelia.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.agconnect.common.network.AccessNetworkManager;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.type.ReportPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class HuaweiDataTrackTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each message is followed by a semicolon, so when nothing was reported the result is an empty
     * string.
     */
    private static String reported() {
        String events = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiAnalytics")) {
            events += item.msg + ";";
        }
        return events;
    }

    @Test
    public void privacyCompleteStartsAnalyticsWithItsPoliciesAndReportsEnter() {
        HuaweiDataTrack.onPrivacyComplete(mActivity);
        assertTrue(AccessNetworkManager.getInstance().isAccessNetwork());
        assertEquals(EnumSet.allOf(ReportPolicy.class), HiAnalytics.getInstance(mActivity).getReportPolicies());
        assertEquals(60, ReportPolicy.ON_SCHEDULED_TIME_POLICY.getThreshold());
        assertEquals("onEvent $Enter Bundle[{data=}];", reported());
    }

    @Test
    public void eventsAreReportedWithTheirBundleOnlyAfterConsent() throws Exception {
        // Clears the static mInstance by reflection so this test starts as if consent had not been
        // given, whatever earlier tests in this JVM left behind.
        Field instance = HuaweiDataTrack.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        HuaweiDataTrack.onEvent(mActivity, "level_start", bundle);
        // Without consent the event leaves no log line at all.
        assertEquals("", reported());
        HuaweiDataTrack.onPrivacyComplete(mActivity);
        HuaweiDataTrack.onEvent(mActivity, "level_start", bundle);
        // $Enter comes first because consent reports it; the event follows with its bundle, and
        // the earlier call added nothing.
        assertEquals("onEvent $Enter Bundle[{data=}];onEvent level_start Bundle[{level=3}];", reported());
    }
}
