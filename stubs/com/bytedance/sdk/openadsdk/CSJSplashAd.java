// Stand-in for the ad SDK's CSJSplashAd: a plain labelled ad view with a 跳过 control.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd {
    // closeType reported when the user taps 跳过.
    public static final int CLOSE_TYPE_SKIP = 1;

    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdShow(CSJSplashAd ad);
    }

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        FrameLayout adView = AdPanel.make(container.getContext(), Color.rgb(255, 152, 0), "跳过", v -> {
            if (listener != null) listener.onSplashAdClick(this);
        }, v -> {
            container.removeView((View) v.getParent());
            if (listener != null) listener.onSplashAdClose(this, CLOSE_TYPE_SKIP);
        });

        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posted, because callers set the listener after showSplashView.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
    }
}
