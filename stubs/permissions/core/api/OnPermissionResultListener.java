/*
 * Stand-in for the permission request library (not served by any registry): the answer to a
 * request, split into the permissions granted and those denied; all says whether every permission
 * asked is now granted.
 */
package permissions.core.api;

import java.util.List;

public interface OnPermissionResultListener {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean all);
}
