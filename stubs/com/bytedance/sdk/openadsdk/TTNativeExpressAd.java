// Stand-in for the ad SDK's TTNativeExpressAd: a plain labelled banner view with a × control for the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private int slideIntervalTime;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    // Kept only; the stand-in has a single ad to show.
    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    /**
     * Gives the same fixed three words for every ad, the last with two options, where the SDK
     * gives each ad's own dislike reasons.
     */
    public DislikeInfo getDislikeInfo() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("1", "不感兴趣"));
        words.add(new FilterWord("2", "内容质量差"));
        FilterWord block = new FilterWord("3", "屏蔽");
        block.addOption(new FilterWord("3.1", "屏蔽此类广告"));
        block.addOption(new FilterWord("3.2", "屏蔽该广告主"));
        words.add(block);
        return new DislikeInfo(words);
    }

    /**
     * Only onRenderSuccess and onAdClicked are ever called here; onAdShow is never called, unlike
     * the SDK once the view is shown.
     */
    public void render() {
        FrameLayout adView = AdPanel.make(context, Color.rgb(0, 150, 136), "×", v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        }, v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });

        if (listener != null) {
            listener.onRenderSuccess(adView, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
        }
    }
}
