package reader.something.novel.quiz;

import android.app.Activity;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import g.c.a.d_2;
import g.c.a.j_2;

import java.util.List;

import reader.something.novel.R;

/**
 * Asks for runtime permissions through j_2 and calls PermissionCallback.onGranted only when the
 * result reports isAll. If not all are granted, it shows a dialog at most once per request that
 * offers to open permission settings. One channel value sends requests through
 * requestPermissionsWithCheck, which remembers refused permissions in the quanxian preferences.
 * Later requests for those are then cut short with a toast.
 */
public class PermissionUtils {

    //请求权限
    public static void requestPermissions(final Activity activity, final PermissionCallback callback,
                                          String... permissions) {

        // The channel string from resources picks the path that remembers refusals.
        if ("vivo".equals(activity.getString(R.string.channel))) {
            requestPermissionsWithCheck(activity, callback, permissions);
            return;
        }

        j_2 request = j_2.l(activity);
        request.g(permissions);
        request.h(new d_2() {
            // handled is per request, so the dialog appears at most once even if both a and b
            // report failures.
            boolean handled = false;

            @Override
            public void a(List<String> permissions, boolean isAll) {
                // onGranted fires only when isAll is true; with isAll false the granted subset
                // goes to the dialog path, and the callback is never called.
                if (isAll) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!handled) {
                        showPermissionDialog(activity, permissions);
                        handled = true;
                    }
                }
            }

            @Override
            public void b(List<String> permissions, boolean isAll) {
                // b shows the same dialog as a partial grant in a; callback is never told about
                // the failure.
                if (!handled) {
                    showPermissionDialog(activity, permissions);
                    handled = true;
                }
            }
        });
    }


    //请求权限并且判断弹出dialog
    public static void requestPermissionsWithCheck(final Activity activity, final PermissionCallback callback,
                                                   String... permissions) {
        /****判断是否拒绝过*****/
        final SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(activity, "quanxian");
        // Returns before any request if a permission is flagged as refused before and j_2.d is
        // false for it. The toast is then the only feedback, and callback is not called.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (preferencesHelper.getBoolean(permission, false)
                        && !j_2.d(activity, permission)) {
                    Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        j_2 request = j_2.l(activity);
        request.g(permissions);
        request.h(new d_2() {
            boolean handled = false;

            @Override
            public void a(List<String> permissions, boolean isAll) {
                if (isAll) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!handled) {
                        showPermissionDialog(activity, permissions);
                        handled = true;
                        /*****禁止过之后保存到本地*****/
                        for (String permission : permissions) {
                            preferencesHelper.putBoolean(permission, true);
                        }
                    }
                }
            }

            @Override
            public void b(List<String> permissions, boolean isAll) {
                if (!handled) {
                    showPermissionDialog(activity, permissions);
                    handled = true;
                    /*****禁止过之后保存到本地*****/
                    for (String permission : permissions) {
                        // Same flagging as in a, so either way a refusal blocks later requests
                        // through the check above.
                        preferencesHelper.putBoolean(permission, true);
                    }
                }
            }
        });
    }

    /**
     * "否" only closes the dialog; "是" closes it and passes the same permission list to j_2.j.
     */
    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.addAction("是", (dialog, which) -> {
            dialog.dismiss();
            j_2.j(activity, permissions);
        });
        builder
                .show();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
