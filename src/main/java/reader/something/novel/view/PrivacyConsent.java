/*
 * Shows a consent dialog that can't be cancelled and reports the choice through ConsentListener.
 * Its message holds two tappable links to PrivacyActivity. Agreement is stored under "agreed" in
 * the "privacy" preferences before onAgree runs. Disagreeing stores nothing, so the next call
 * shows the dialog again.
 */
package reader.something.novel.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import reader.something.novel.R;
import reader.something.novel.activty.PrivacyActivity;

/**
 * The consent shown on the first open: links to the user agreement and the privacy policy, and
 * agree / disagree buttons. Agreement is remembered, so later opens skip the dialog.
 */
public class PrivacyConsent {

    public interface ConsentListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Shows the consent unless the user agreed before; returns whether it was shown.
     */
    public static boolean showIfNeeded(Activity activity, ConsentListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // A stored agreement skips the whole dialog, and the caller learns this from the false
        // result.
        if (preferences.getBoolean("agreed", false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！请您仔细阅读");
        // Type 1 opens the user agreement and type 0 the privacy policy, the same type extra the
        // settings rows send to PrivacyActivity.
        appendLink(text, activity, "《用户协议》", 1);
        text.append("和");
        appendLink(text, activity, "《隐私政策》", 0);
        text.append("，点击同意即表示您已阅读并同意全部条款。");
        TextView message = new TextView(activity);
        int padding = QMUIDisplayHelper.dp2px(activity, 20);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without a link movement method, the ClickableSpans would not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the flag is already set when onAgree runs.
                    preferences.edit().putBoolean("agreed", true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisagree())
                .show();
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, Activity activity, String label, int type) {
        // The span covers exactly the label just appended; EXCLUSIVE_EXCLUSIVE keeps text appended
        // later, such as "和", outside the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
