/*
 * Settings tab whose ButterKnife-bound views send every click to viewClick. viewClick opens the
 * privacy, feedback or about screens, or toggles personalised recommendation through AdSdkHelper.
 * initView sets the toggle icon from the stored setting and shows the toggle only on the vivo,
 * xiaomi and baidu channels.
 */
package reader.something.novel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;
import reader.something.novel.ad.AdSdkHelper;
import reader.something.novel.activty.AboutActivity;
import reader.something.novel.activty.FeedbackActivity;
import reader.something.novel.activty.PrivacyActivity;
import reader.something.novel.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.about})
    public void viewClick(View view) {
        int id = view.getId();
        // Both privacy entries open PrivacyActivity, with 0 for layoutPrivacy and 1 for policy.
        // Any id outside the five listed in @OnClick falls through without action.
        switch (id) {
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.qib_user_notice:
                // Flips the setting: the icon, the stored flag and the toast change together, so
                // the icon keeps matching isAdNoticeOpen.
                if (AdSdkHelper.isAdNoticeOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setAdNoticeOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setAdNoticeOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
        //根据配置显示
        if (AdSdkHelper.isAdNoticeOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // Reads the channel string once per comparison. Any channel other than these three hides
        // the toggle entirely, but the stored setting is left as it is.
        if ("vivo".equals(getString(R.string.channel)) ||
                "xiaomi".equals(getString(R.string.channel)) ||
                "baidu".equals(getString(R.string.channel))
                ) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }
}
