/*
 * Runs ExampleActivity under Robolectric with two ads in the stub inventory and a banner time of 2
 * s. It prints the banner area three times: after setup, after the refresh, and after the close
 * view is clicked. It then prints the log lines of the activity and of the analytics stub. Nothing
 * is asserted; the printed text is the result.
 */
package com.velrelia.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.velrelia.huaweisdk.R;
import com.velrelia.sdk.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// Starts ExampleActivity under Robolectric and prints what its screen holds.
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {
    @Test
    public void run() throws InterruptedException {
        // The first load takes the type-106 ad, shown in the app_download layout. The refresh
        // takes the type-8 ad, shown in the three_images layout with all three drawables.
        NativeAdLoader.setInventory(new NativeAd(106, "Velrelia Quest", "Install", new ColorDrawable(0xFFFFFF00)),
                new NativeAd(8, "Tile Kingdom", "Play", new ColorDrawable(0xFFFF0000),
                        new ColorDrawable(0xFF00FF00), new ColorDrawable(0xFF0000FF)));
        // This is set before setup so that the first load places the refresh 2 s ahead.
        ServerState.mBannerTime = 2000;
        FrameLayout area = Robolectric.buildActivity(ExampleActivity.class).setup().get().mBannerArea;
        print("first ad", area);
        // A real sleep is needed because the refresh compares System.currentTimeMillis, which
        // idling the looper does not move. The idle after it then runs the once-a-second check
        // that reloads.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("after the refresh time", area);
        area.findViewById(R.id.banner_native_adclose).performClick();
        // The close takes effect half a second after the click (NativeBannerAdTest sees it at 500
        // ms but not at 499), so 500 ms is just enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        print("after close", area);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("ExampleActivity") || item.tag.equals("HiAnalytics")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    private static void print(String when, FrameLayout area) {
        View close = area.findViewById(R.id.banner_native_adclose);
        TextView title = area.findViewById(R.id.banner_native_title);
        // The tag of the area's first child names the layout kind. An area with no close view is
        // reported as empty.
        System.out.println(when + ": " + (close == null ? "empty banner area" : area.getChildAt(0).getTag()
                + " banner \"" + title.getText() + "\", area " + area.getWidth() + "x" + area.getHeight()
                + " px, close view " + close.getWidth() + "x" + close.getHeight() + " px"));
    }
}
