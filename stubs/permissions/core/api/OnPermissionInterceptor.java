/*
 * Stand-in for the permission request library (not served by any registry): told when a request
 * goes up to the user and when it has been answered.
 */
package permissions.core.api;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {
    void onRequest(Activity activity, List<String> permissions);

    void onFinish(Activity activity);
}
