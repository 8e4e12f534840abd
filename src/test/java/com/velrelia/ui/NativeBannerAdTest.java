/*
 * Drives AdsApi and NativeBannerAd on a 720 px wide area through the stub loader, whose queue
 * decides which ad each load gets. It checks the layout chosen for each creative type, the area
 * height, closing, timed reloads, retries after failure and click forwarding. Posted work runs
 * only when a test idles the main looper. Reload times are wall-clock times, so tests either sleep
 * or bound mLoadBannerAdTime by reading the clock before and after a call. setUp resets the banner
 * time and installs a listener that records each message as "type msg".
 */
package com.velrelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.velrelia.huaweisdk.R;
import com.velrelia.sdk.AdsApi;
import com.velrelia.sdk.JYSDK;
import com.velrelia.sdk.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerAdTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout mArea = new FrameLayout(mActivity);
    private final List<String> mMessages = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity.setContentView(mArea, new FrameLayout.LayoutParams(720, 0));
        // ServerState fields are static and some tests change them, so every test sets the banner
        // time again.
        ServerState.mBannerTime = 30000;
        JYSDK.init("native-id", new JYSDK.SDKMessageListener() {
            @Override
            public void onSDKMessage(JYSDK.SDKMessageType type, String msg) {
                mMessages.add(type + " " + msg);
            }
        });
    }

    /**
     * Replaces the loader queue with one ad per creative type and starts the banner, whose first
     * load takes the first ad at once.
     */
    private void show(int... creativeTypes) {
        NativeAd[] ads = new NativeAd[creativeTypes.length];
        for (int i = 0; i < ads.length; i++) {
            ads[i] = new NativeAd(creativeTypes[i], "Title", "Install");
        }
        NativeAdLoader.setInventory(ads);
        AdsApi.showBanner(mActivity, mArea);
    }

    private Object shown() {
        // The tag of the first child names the layout kind; an empty area gives null.
        return mArea.getChildCount() == 0 ? null : mArea.getChildAt(0).getTag();
    }

    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsTheViewOfEachCreativeTypeSizedByTheServer() {
        // Types come in pairs that share a layout, so kinds[i / 2] is the expected tag: 2 and 102
        // give image_only, 8 and 108 give three_images, and 5 alone gives no view.
        int[] types = {2, 102, 3, 6, 103, 106, 7, 107, 8, 108, 5};
        String[] kinds = {"image_only", "medium", "app_download", "small_image", "three_images", null};
        ServerState.mBannerScaleY = 1.5f;
        for (int i = 0; i < types.length; i++) {
            show(types[i]);
            assertEquals(kinds[i / 2], shown());
            // 180 px holds for every type, including 5 with no view, so the area height does not
            // depend on the layout kind.
            assertEquals(180, mArea.getLayoutParams().height);
        }
        ServerState.mBannerScaleY = 1.0f;
        show(106);
        assertEquals("Install", ((TextView) mArea.findViewById(R.id.banner_native_button)).getText());
        // 40 px is the default close size of 20 dp at xhdpi density 2.
        assertEquals(40, mArea.findViewById(R.id.banner_native_adclose).getLayoutParams().width);
    }

    @Test
    public void closeAfterHalfASecondEmptiesTheAreaDropsTheAdAndCancelsTheReload() {
        // A banner time of 0 makes the reload due at once, so only the close keeps the queued
        // type-3 ad from appearing during the final 3 s idle.
        ServerState.mBannerTime = 0;
        show(2, 3);
        mArea.findViewById(R.id.banner_native_adclose).performClick();
        // The close has not run at 499 ms and has run at 500 ms; the first once-a-second check is
        // still half a second away.
        idle(499);
        assertEquals("image_only", shown());
        assertTrue(NativeBannerAd.isAdReady());
        idle(1);
        assertEquals(null, shown());
        assertEquals(false, NativeBannerAd.isAdReady());
        // This -1 is what makes the check skip every later tick.
        assertEquals(-1, AdsApi.mLoadBannerAdTime);
        assertEquals("[E_AdClose Banner]", mMessages.toString());
        idle(3000);
        assertEquals(null, shown());
    }

    @Test
    public void reloadsOnceTheBannerTimeHasPassed() throws InterruptedException {
        ServerState.mBannerTime = 300;
        long before = System.currentTimeMillis();
        show(2, 3);
        // These two bounds place the reload time at 300 ms after some moment within the showBanner
        // call.
        assertTrue(AdsApi.mLoadBannerAdTime >= before + 300);
        assertTrue(AdsApi.mLoadBannerAdTime <= System.currentTimeMillis() + 300);
        // The sleep moves the wall clock past the reload time. The 1 s idle then runs one check,
        // which loads the second ad, type 3, in the medium layout.
        Thread.sleep(350);
        idle(1000);
        assertEquals("medium", shown());
    }

    @Test
    public void failedLoadsRetryWithGrowingDelaysAndStopAfterFive() {
        // show(2) uses up the only ad, so the showBanner call below finds an empty queue and
        // fails.
        show(2);
        long before = System.currentTimeMillis();
        AdsApi.showBanner(mActivity, mArea);
        // Five rounds with waits of 16, 17.5, 19, 20.5 and 22 s. Each round asserts the new reload
        // time, and the 5 s idle between rounds brings the next failed attempt.
        for (long delay = 16000; delay <= 22000; delay += 1500) {
            assertTrue(AdsApi.mLoadBannerAdTime >= before + delay);
            assertTrue(AdsApi.mLoadBannerAdTime <= System.currentTimeMillis() + delay);
            before = System.currentTimeMillis();
            idle(5000);
        }
        // The new ad stays in the queue: the 10 s idle makes no further attempt. Failed loads
        // never cleared the area, so the type-2 image_only view is still shown.
        NativeAdLoader.setInventory(new NativeAd(3, "Title", "Install"));
        idle(10000);
        assertEquals("image_only", shown());
    }

    @Test
    public void clickOnTheShownAdReachesTheAdListener() {
        show(3);
        // The click goes through the stub NativeView to the ad's listener, and the last AdsApi log
        // line shows it arrived.
        mArea.getChildAt(0).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AdsApi.TAG);
        assertEquals("nativeBannerAd onAdClicked", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void nothingLoadsWithoutANativeAdId() {
        // With an empty id and a null listener, show adds no view even though an ad is queued.
        JYSDK.init("", null);
        show(2);
        assertEquals(null, shown());
    }
}
