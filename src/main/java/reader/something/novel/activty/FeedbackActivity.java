/*
 * A feedback form with a content field and a contact field. Submitting with either field empty
 * shows a tip and keeps the screen open. Otherwise it shows a success tip, clears the content and
 * closes the screen. The top bar's back button also closes it.
 */
package reader.something.novel.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import reader.something.novel.R;
import reader.something.novel.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphonenum)
    EditText etphonenum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndData() {
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // TextUtils.isEmpty treats a null or zero-length text as empty, so whitespace
                // alone passes.
                if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
                    showTip(etContent, "请先填写意见或者联系方式");
                    return;
                }
                showSuccessTip(etContent, "提交成功");
                // Clearing the content right before finish leaves no text behind if the view is
                // briefly shown again.
                etContent.setText("");
                finish();
                break;

            default:
                break;

        }
    }
}
