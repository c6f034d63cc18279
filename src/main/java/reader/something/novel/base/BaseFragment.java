/*
 * Shared base for the app's fragments that builds the view from the subclass's layout and binds it
 * with ButterKnife. It gives subclasses two hooks: initView runs each time the view is built, and
 * initData runs only on the first Y call for this instance. It also offers a self-closing tip
 * dialog and a permission-return hook, and it unregisters from the default EventBus on destroy.
 */
package reader.something.novel.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    private QMUITipDialog dialog;
    private QMUITipDialog tipDialog;
    private boolean isFirstLoad = true;

    protected abstract int getLayoutId();

    @Override
    protected View N() {
        activity = getActivity();
        getContext();
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this,root);
        initView();
        return root;
    }
    protected void initView() {

    }

    @Override
    protected void Y(View view) {
        super.Y(view);
        // isFirstLoad is cleared only after initData returns, so each instance loads its data once
        // even if Y runs again.
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }
    protected void initData() {

    }
    protected void showTipDialog(View view,String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
        // The delayed dismiss reads the field when it runs, so it closes whichever tip is newest
        // by then.
        view.postDelayed(() -> dismissTipDialog(), 1000);

    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
    /**
     * 处理系统权限返回
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches the hook; other codes go only to the superclass.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

}
