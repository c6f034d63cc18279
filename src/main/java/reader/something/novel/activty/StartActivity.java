/*
 * Entry screen that gates the app on privacy consent: when PrivacyConsent shows its prompt,
 * LauncherActivity opens only after the user agrees, and a refusal just closes this screen.
 */
package reader.something.novel.activty;

import android.content.Intent;

import reader.something.novel.R;
import reader.something.novel.base.BaseActivity;
import reader.something.novel.view.PrivacyConsent;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViewsAndData() {
        boolean isFirstOpen= PrivacyConsent.showIfNeeded(this, new PrivacyConsent.ConsentListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(activity,LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        // A false return means no prompt was shown, so navigation happens here instead of in the
        // listener.
        if(!isFirstOpen){
            startActivity(new Intent(this,LauncherActivity.class));
            finish();
        }
    }
}
