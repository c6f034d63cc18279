/*
 * Shared base for the app's activities that fixes the setup order in onCreate: status bar style,
 * enter animation, preInit, layout, ButterKnife binding, then initViewsAndData. Subclasses supply
 * the layout and init step and may override the status bar choice and the permission-return hook.
 * It also keeps one loading dialog and the latest tip dialog in fields, so onDestroy can cancel
 * both. onDestroy also unregisters the activity from the default EventBus.
 */
package reader.something.novel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import reader.something.novel.R;

public abstract class BaseActivity extends b {
    protected BaseActivity activity;
    protected Context context;
    private QMUITipDialog progressDialog;
    private QMUITipDialog tipDialog;

    /**
     * 如果透明状态栏不是内容 剩下的话 返回true
     */
    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected void preInit(){}

    protected abstract int getLayoutId();

    protected abstract void initViewsAndData();

    /**
     * Each call overwrites the field with a new loading dialog, so dismissProgressDialog and
     * onDestroy reach only the most recent one.
     */
    protected void showProgressDialog(String tip) {
        progressDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        progressDialog = builder.create();
        progressDialog.show();

    }

    /**
     * showTip and showSuccessTip keep the latest tip in tipDialog for onDestroy; each delayed
     * dismiss closes the tip it showed.
     */
    protected void showTip(View view,String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
       QMUITipDialog dialog = tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(dialog), 1000);

    }
    protected void showSuccessTip(View view,String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(tip);
        QMUITipDialog dialog = tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(dialog), 1000);
    }

    /**
     * The null and isShowing checks let the delayed call pass quietly when the tip is already
     * gone, for example after onDestroy cancelled it.
     */
    private void  dismissTipDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The field is not cleared here, so onDestroy still finds this dialog and cancels it.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * 处理系统权限返回
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        // The back animation is set right after finish so the closing transition plays instead of
        // the default one.
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default false the status bar gets light mode; a subclass returning true gets a
        // translucent bar instead.
        if (isTransparentStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        this.context = this;
        this.activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // preInit runs before setContentView, so a subclass can set things up before its layout
        // exists.
        preInit();

        setContentView(getLayoutId());

        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // just set.
        ButterKnife.bind(this);
        // Runs last, so views bound by ButterKnife are ready when the subclass starts using them.
        initViewsAndData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches the hook; other results are handled only by the
        // superclass.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check lets subclasses that never registered pass without error;
        // unregistering keeps EventBus from holding the destroyed activity.
        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

}
