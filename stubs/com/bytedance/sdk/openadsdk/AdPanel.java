// Stand-in helper for the ad SDK: the plain labelled panel each ad shows, with one control in its top corner.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdPanel {

    static FrameLayout make(Context context, int color, String control,
                            View.OnClickListener onPanel, View.OnClickListener onControl) {
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(color);
        panel.setOnClickListener(onPanel);
        panel.addView(text(context, "广告"), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView button = text(context, control);
        button.setOnClickListener(onControl);
        panel.addView(button, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return panel;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(20, 20, 20, 20);
        return view;
    }
}
