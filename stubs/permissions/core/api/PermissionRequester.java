/*
 * Stand-in for the permission request library (not served by any registry): asks Android for the
 * permissions through the screen's activity result registry and sorts the answer into granted and
 * denied.
 */
package permissions.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionRequester {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private final ComponentActivity activity;
    private String[] permissions = {};
    private OnPermissionInterceptor interceptor;
    private ActivityResultLauncher<String[]> launcher;

    private PermissionRequester(ComponentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester withActivity(Activity activity) {
        return new PermissionRequester((ComponentActivity) activity);
    }

    public static PermissionRequester withFragment(Fragment fragment) {
        return new PermissionRequester(fragment.requireActivity());
    }

    /**
     * Whether every permission named is granted; with none named, every permission the app's
     * manifest asks for.
     */
    public static boolean isGranted(Context context, String... permissions) {
        if (permissions.length == 0) {
            try {
                permissions = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (String permission : permissions == null ? new String[0] : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void openPermissionSettings(Context context, String... permissions) {
        String action = Arrays.asList(permissions).contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public PermissionRequester permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequester interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionResultListener listener) {
        if (interceptor != null) {
            interceptor.onRequest(activity, Arrays.asList(permissions));
        }
        launcher = activity.getActivityResultRegistry().register("permissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> answer(result, listener));
        launcher.launch(permissions);
    }

    private void answer(Map<String, Boolean> result, OnPermissionResultListener listener) {
        launcher.unregister();
        if (interceptor != null) {
            interceptor.onFinish(activity);
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            listener.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied, false);
        }
    }
}
