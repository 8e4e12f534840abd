/*
 * Uses the SDK from a single activity. It calls init with a native id and a listener that logs SDK
 * messages, gives analytics consent, sends one event, and then adds a full-width banner area at
 * the bottom and hands it to AdsApi. The consent comes before the event because events sent before
 * onPrivacyComplete are dropped, as HuaweiDataTrackTest checks.
 */
package com.velrelia.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.velrelia.sdk.AdsApi;
import com.velrelia.sdk.JYSDK;
import com.velrelia.track.HuaweiDataTrack;

public class ExampleActivity extends Activity {
    private static final String TAG = "ExampleActivity";
    FrameLayout mBannerArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JYSDK.init("example-native-id", new JYSDK.SDKMessageListener() {
            @Override
            public void onSDKMessage(JYSDK.SDKMessageType type, String msg) {
                Log.i(TAG, "SDK message: " + type + " " + msg);
            }
        });
        HuaweiDataTrack.onPrivacyComplete(this);
        Bundle bundle = new Bundle();
        bundle.putString("level", "1");
        HuaweiDataTrack.onEvent(this, "level_start", bundle);

        mBannerArea = new FrameLayout(this);
        // The height starts at 0; the banner load sets it, as NativeBannerAdTest checks on an area
        // that also starts at 0.
        addContentView(mBannerArea, new FrameLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels, 0, Gravity.BOTTOM));
        AdsApi.showBanner(this, mBannerArea);
    }
}
