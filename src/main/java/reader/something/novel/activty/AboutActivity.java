/*
 * Shows a fixed about screen: the about_ui layout, whose top bar and version text are filled in
 * through AboutActivity_ViewBinding, gets a title, a back image button that finishes the activity,
 * and a hard-coded version label.
 */
package reader.something.novel.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;
import reader.something.novel.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;


    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViewsAndData() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClicked);
        version.setText("V1.5");
    }

    private void onBackClicked(View v) {
        finish();
    }


}
