// Stand-in for XXPermissions' request: asks for runtime permissions through the activity's result
// registry, and for all-files access through its settings screen.
package g.c.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class j_2 {
    private static int nextKey;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> permissionLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 l(Activity activity) {
        return new j_2(activity);
    }

    public j_2 g(String... perms) {
        permissions.addAll(Arrays.asList(perms));
        return this;
    }

    public void h(final d_2 callback) {
        final List<String> runtime = new ArrayList<>();
        boolean manage = false;
        for (String perm : permissions) {
            if (d(activity, perm)) {
                continue;
            }
            if (isAllFilesAccess(perm)) {
                manage = true;
            } else {
                runtime.add(platformName(perm));
            }
        }
        if (runtime.isEmpty() && !manage) {
            callback.a(new ArrayList<>(permissions), true);
            return;
        }
        final boolean askManage = manage;
        if (runtime.isEmpty()) {
            askAllFilesAccess(callback);
            return;
        }
        // The activity is cast to ComponentActivity, so a plain Activity throws ClassCastException
        // here, while XXPermissions asks through a fragment it adds to any Activity.
        permissionLauncher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "g.c.a.j_2#" + (nextKey++), new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    permissionLauncher.unregister();
                    if (askManage) {
                        askAllFilesAccess(callback);
                    } else {
                        report(callback);
                    }
                });
        permissionLauncher.launch(runtime.toArray(new String[0]));
    }

    /** Whether the permission is granted now. */
    public static boolean d(Context context, String perm) {
        if (isAllFilesAccess(perm)) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, platformName(perm))
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's settings page for these permissions; the result comes back with code 1025. */
    public static void j(Activity activity, List<String> perms) {
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        boolean allFiles = false;
        for (String perm : perms) {
            allFiles = allFiles || isAllFilesAccess(perm);
        }
        Intent intent = new Intent(allFiles ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        activity.startActivityForResult(intent, 1025);
    }

    private void askAllFilesAccess(final d_2 callback) {
        settingsLauncher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "g.c.a.j_2#" + (nextKey++), new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    settingsLauncher.unregister();
                    report(callback);
                });
        settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /** Tells the callback how the asking went, looking at each permission again. */
    private void report(d_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String perm : permissions) {
            if (d(activity, perm)) {
                granted.add(perm);
            } else {
                denied.add(perm);
                // All-files access has no rationale; it is always asked on its settings screen.
                if (!isAllFilesAccess(perm)) {
                    never = never || !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            platformName(perm));
                }
            }
        }
        if (denied.isEmpty()) {
            callback.a(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.a(granted, false);
        }
        callback.b(denied, never);
    }

    /** All-files access exists from Android 11; before that the storage runtime permission stands in. */
    private static boolean isAllFilesAccess(String perm) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(perm)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static String platformName(String perm) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(perm)
                ? Manifest.permission.WRITE_EXTERNAL_STORAGE : perm;
    }
}
