/*
 * Explains pending permission requests on screen. onRequest builds one line for each requested
 * permission that has an explanation in the map and, if there is any, adds a banner to the
 * window's decor view. onFinish finds the banner by its id and removes it.
 */
package com.brarefen.common.permission;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarefen.common.R;

import java.util.List;
import java.util.Map;

import permissions.core.api.OnPermissionInterceptor;

/**
 * While the system asks for permissions, a banner at the top of the screen says what each one is
 * for, from the map of permission to explanation.
 */
public class PermissionInterceptor implements OnPermissionInterceptor {
    private final Map<String, String> permissionsMap;

    public PermissionInterceptor(Map<String, String> permissionsMap) {
        this.permissionsMap = permissionsMap;
    }

    @Override
    public void onRequest(Activity activity, List<String> permissions) {
        StringBuilder text = new StringBuilder();
        for (String permission : permissions) {
            // A null map, or a permission with no entry, adds no line.
            String explanation = permissionsMap == null ? null : permissionsMap.get(permission);
            if (explanation != null) {
                // A newline goes before every line except the first.
                text.append(text.length() > 0 ? "\n" : "").append(PermissionNames.getPermissionName(activity, permission))
                        .append(": ").append(explanation);
            }
        }
        // With no explanations, no banner is shown.
        if (text.length() == 0) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setId(R.id.common_permission_banner);
        banner.setText(text);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xE0333333);
        // 16 dp converted to pixels; at density 2 that is 32 px at the sides and bottom and 64 px
        // on top.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding * 2, padding, padding);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(banner,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void onFinish(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The id set in onRequest is how the banner is found again.
        decor.removeView(decor.findViewById(R.id.common_permission_banner));
    }
}
