/*
 * Forwards app analytics events to HMS Analytics, but only after onPrivacyComplete has turned on
 * network access and created the shared instance; until then onEvent drops events without logging
 * them. onPrivacyComplete also sets the reporting policies and logs a "$Enter" event. Two private
 * helpers read a string from the application's manifest meta-data and call a static method by
 * reflection.
 */
package com.velrelia.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.huawei.agconnect.common.network.AccessNetworkManager;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.type.ReportPolicy;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class HuaweiDataTrack {
    private static String TAG = "HuaweiDataTrack";
    /**
     * Stays null until onPrivacyComplete runs, and onEvent checks it to discard any earlier
     * events.
     */
    private static HiAnalyticsInstance mInstance;
    public static void onActivityCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onPrivacyComplete(Activity activity) {
        Log.d(TAG, "onPrivacyComplete");
        // Network access is enabled before the analytics instance is obtained and before the first
        // event is logged below.
        AccessNetworkManager.getInstance().setAccessNetwork(true);
        mInstance = HiAnalytics.getInstance(activity);
        Set<ReportPolicy> reportPolicies = new HashSet<>();

        // Configure the onScheduledTimePolicy policy.
        ReportPolicy onScheduledTimePolicy = ReportPolicy.ON_SCHEDULED_TIME_POLICY;
        // The threshold is set on the shared enum constant, so it applies wherever
        // ON_SCHEDULED_TIME_POLICY is used in the process.
        onScheduledTimePolicy.setThreshold(60);
        reportPolicies.add(onScheduledTimePolicy);
        reportPolicies.add(ReportPolicy.ON_APP_LAUNCH_POLICY);
        reportPolicies.add(ReportPolicy.ON_MOVE_BACKGROUND_POLICY);
        mInstance.setReportPolicies(reportPolicies);

  		// Sent through onEvent with a null bundle, so it carries the placeholder "data" entry.
  		onEvent(activity, "$Enter", null);
    }

    public static void onAppCreate(Application context) {
    }

    public static void onPageBegin(Activity activity, String pageName) {

    }

    public static void onPageEnd(Activity activity, String pageName) {

    }

    public static void onEvent(Activity activity, String eventName, Bundle bundle)
    {
    	// Events sent before onPrivacyComplete are lost, not queued for later.
    	if (mInstance == null) return;
        if (null == bundle) {
            // Creates a Bundle object.
            bundle = new Bundle();
            bundle.putString("data", "");
        }

        // Log a custom event.
        mInstance.onEvent(eventName, bundle);
    }

    /**
     * 根据key获取meta-data中对应value
     */
    private static String getMetaData(Context context, String key) {
        // Returns null when the key is absent, and stays "" when any step throws, for example when
        // the app has no meta-data bundle and metaData is null.
        String value = "";
        try {
            value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static Object callStaticMethod(String strPackageName, String methodName, Object... args) {
        Object returnObject = null;
        try {
            Class<?> loaderClass = Class.forName(strPackageName);
            if (args != null && args.length > 0) {
                Class<?>[] cs = new Class[args.length];
                for (int i = 0; i < args.length; ++i) {
                    // Boxed primitives are mapped to primitive types, so only a method declared
                    // with int, boolean and similar parameters matches, and one declared with
                    // Integer would not be found. Short falls through to its boxed class, and a
                    // null argument throws inside the try.
                    if (args[i] instanceof Integer) cs[i] = Integer.TYPE;
                    else if (args[i] instanceof Boolean) cs[i] = Boolean.TYPE;
                    else if (args[i] instanceof Character) cs[i] = Character.TYPE;
                    else if (args[i] instanceof Float) cs[i] = Float.TYPE;
                    else if (args[i] instanceof Double) cs[i] = Double.TYPE;
                    else if (args[i] instanceof Long) cs[i] = Long.TYPE;
                    else if (args[i] instanceof Byte) cs[i] = Byte.TYPE;
                    else cs[i] = args[i].getClass();
                }
                Method method = loaderClass.getDeclaredMethod(methodName, cs);
                method.setAccessible(true);
                returnObject = method.invoke(null, args);
            } else {
                Method method = loaderClass.getDeclaredMethod(methodName);
                method.setAccessible(true);
                returnObject = method.invoke(null);
            }
        } catch (Exception e) {
            // Any failure, from class lookup to invocation, is only printed, and null is returned,
            // the same as for a void method.
            e.printStackTrace();
        }
        return returnObject;
    }
}
