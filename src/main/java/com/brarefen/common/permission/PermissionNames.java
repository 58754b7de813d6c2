/*
 * Maps Android permission strings to the names shown to the user: storage permissions share one
 * string resource, location permissions another, and any other permission string is returned
 * unchanged.
 */
package com.brarefen.common.permission;

import android.Manifest;
import android.content.Context;

import com.brarefen.common.R;

public class PermissionNames {
    /**
     * The name the user knows a permission by; an unknown one is shown as it is.
     */
    public static String getPermissionName(Context context, String permission) {
        // A switch on a null String throws NullPointerException.
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return context.getString(R.string.common_permission_storage);
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return context.getString(R.string.common_permission_location);
            default:
                return permission;
        }
    }
}
