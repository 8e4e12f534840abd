// Stand-in for Huawei Ads: a click on it reaches the AdListener of its ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NativeView extends LinearLayout {
    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(final NativeAd nativeAd) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAd.mAdListener != null) {
                    nativeAd.mAdListener.onAdClicked();
                }
            }
        });
    }
}
