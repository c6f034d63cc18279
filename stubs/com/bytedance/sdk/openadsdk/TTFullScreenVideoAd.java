// Stand-in for the ad SDK's TTFullScreenVideoAd: a full-screen dialog with a label and a 关闭 control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.FrameLayout;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a still dialog instead of the SDK's video screen, so onVideoComplete and
     * onSkippedVideo are never called here.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Only the close control ends the ad.
        dialog.setCancelable(false);

        FrameLayout adView = AdPanel.make(activity, Color.rgb(63, 81, 181), "关闭", v -> {
            if (listener != null) listener.onAdVideoBarClick();
        }, v -> {
            dialog.dismiss();
            if (listener != null) listener.onAdClose();
        });

        dialog.setContentView(adView);
        dialog.show();
        if (listener != null) listener.onAdShow();
    }
}
