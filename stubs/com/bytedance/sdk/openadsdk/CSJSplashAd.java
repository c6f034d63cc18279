// Stand-in for the ad SDK's CSJSplashAd: a plain labelled ad view with a 跳过 control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
        Context context = container.getContext();
        FrameLayout adView = new FrameLayout(context);
        adView.setBackgroundColor(Color.rgb(255, 152, 0));

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        adView.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        adView.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });

        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(40, 40, 40, 40);
        adView.addView(skip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        skip.setOnClickListener(v -> {
            container.removeView(adView);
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
