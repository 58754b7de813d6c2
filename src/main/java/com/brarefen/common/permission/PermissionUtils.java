/*
 * Checks, explains and requests Android runtime permissions, and remembers past denials in SPUtils
 * under each permission's name. A denial stores a date from DateUtils.getOffsetDate(2), and a
 * grant overwrites it with an empty string. isPermissionDenied reads that value back to decide
 * whether to show a rationale instead of asking again. The two public request entry points share
 * one flow: report success at once if everything is granted, optionally stop at a recently denied
 * permission, optionally show an explanation dialog, then hand the request to PermissionRequester.
 * Its result both updates the stored dates and reaches the PermissionCallback.
 */
package com.brarefen.common.permission;

import permissions.core.api.OnPermissionResultListener;
import permissions.core.api.PermissionRequester;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brarefen.common.R;
import com.brarefen.common.widget.dialog.DialogListeners;
import com.brarefen.common.widget.dialog.DialogUtils;

import java.util.List;
import java.util.Map;

public class PermissionUtils {

    /**
     * 判断权限是否被禁止过
     * @return true 禁止过
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        // An empty string, whether never stored or cleared by recordPermission, means there is no
        // denial on record. Otherwise the permission counts as denied while
        // DateUtils.compareDates(today, storedDate) is zero or below, so a denial marked by
        // markPermissionRequested stops counting once that comparison turns positive.
        String date = SPUtils.getString(context, permission, "");
        if (date.isEmpty()) {
            return false;
        }
        //判断当时日期与上次日期相差时间
        return DateUtils.compareDates(DateUtils.getCurrentDate(), date) <= 0;
    }

    /**
     * 系统权限解释对话框
     * @param activity 上下文
     * @param needHitMessage 是否通知用户
     * @param callback  实现的回调
     * @param permissions 应用程序动态申请的全部权限
     */
    public static boolean showRationaleIfNeeded(Activity activity, boolean needHitMessage,
                                                PermissionCallback callback, String... permissions) {
        // The loop stops at the first permission that is both missing and recently denied. It
        // returns true after showing the dialog or reporting false, and permissions after that one
        // are not checked. Granted permissions before it have their stored date cleared. It
        // returns false when none qualify, telling the caller to go on and request.
        for (String permission : permissions) {
            //如果有权限
            if (hasPermissions(activity, permission)) {
                recordPermission(activity, permission);
            }else {
                //判断当期权限是否被禁止过
                if (isPermissionDenied(activity, permission)) {
                    if (needHitMessage) {    //如果需要通知用户
                        String message = String.format(activity.getString(R.string.common_warn_permission_01), PermissionNames.getPermissionName(activity, permission));
                        // Only cancel reports a result. Confirm leaves for a settings screen
                        // without calling the callback, so the caller gets no answer on that path.
                        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.common_title_06), message, new DialogListeners.ConfirmListener() {
                            @Override
                            public void confirm() {
                                //如果是管理所有文件权限,则跳转到设置界面进行设置
                                if (permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    openSettings(activity, permission);
                                }else {
                                    //跳转打开设置界面进行手动授予权限
                                    SettingsUtils.openAppSettings(activity);
                                }
                            }

                            @Override
                            public void cancel() {
                                callback.onResult(false);
                            }
                        });

                    }else {
                        //权限被禁止了,但不需要通知用户
                        callback.onResult(false);
                    }
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断是否授予权限
     * @return true 权限被授予
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return PermissionRequester.isGranted(context, permissions);
    }


    /**
     * The expansion interceptor is attached only when needExpand is true and is built from
     * permissionsMap; otherwise null is passed. Granted permissions have their denial record
     * cleared after the callback runs. Each denied permission gets a fresh denial date before the
     * callback runs, so the stored state is already updated when a caller reacts to a refusal.
     */
    private static void requestPermissions(Activity activity, boolean needExpand,
                                           Map<String,String> permissionsMap,
                                           PermissionCallback callback, String... permissions) {
        //动态申请权限
        PermissionRequester.withActivity(activity)
                .permissions(permissions)
                .interceptor(needExpand ? new PermissionInterceptor(permissionsMap) : null)
                .request(new OnPermissionResultListener() {
                       @Override
                       public void onGranted(List<String> list, boolean all) {
                           callback.onResult(all);
                           //保存成功授予的权限到应用程序的内部存储(手机内存)
                           recordPermissions(activity, list);
                       }

                       @Override
                       public void onDenied(List<String> list, boolean all) {
                           for (String permission : list) {
                               //标记记录权限禁用日期
                               markPermissionRequested(activity, permission);
                           }
                           callback.onResult(all);
                       }
                   }
                );

    }

    /**
     * Mirrors requestPermissions but asks through the fragment and writes records with
     * fragment.getContext().
     */
    private static void requestPermissionsFromFragment(Fragment fragment, boolean needExpand,
                                                                          Map<String,String> permissionsMap,
                                                                          PermissionCallback callback, String... permissions) {
        //Fragment 动态申请权限，非传统在Activity动态申请权限
        PermissionRequester.withFragment(fragment)
                .permissions(permissions)
                .interceptor(needExpand ? new PermissionInterceptor(permissionsMap) : null)
                .request(new OnPermissionResultListener() {
                       @Override
                       public void onGranted(List<String> list, boolean all) {
                           callback.onResult(all);
                           //保存成功授予的权限到应用程序的内部存储(手机内存)
                           recordPermissions(fragment.getContext(), list);
                       }

                       @Override
                       public void onDenied(List<String> list, boolean all) {
                           //mark denied permissions
                           for (String permission : list) {
                               markPermissionRequested(fragment.getContext(), permission);
                           }
                           callback.onResult(all);
                       }
                   }
                );

    }

    /**
     * mandatoryOriginal both turns on the rationale check and is passed as its needHitMessage, so
     * within this method a recently denied permission always shows the settings dialog. For
     * example, if CAMERA was denied earlier and its stored date is still inside the window, the
     * method ends at that dialog and makes no new system request.
     */
    public static void requestPermissionsWithDialog(Activity activity, boolean mandatoryOriginal, boolean needDialog,
                                                    String dialogTitle, String dialogContent,
                                                    boolean needExpand, Map<String, String> permissionsMap,
                                                    PermissionCallback callback, String... permissions) {
        //判断是否授权
        if (hasPermissions(activity, permissions)) {
            callback.onResult(true);
        }else {
            //无权限是否强制通知用户
            if (mandatoryOriginal) {
                if (showRationaleIfNeeded(activity, mandatoryOriginal, callback, permissions)) {
                    return;
                }
            }
            // Without needDialog the request starts at once. With it, cancel reports false and
            // confirm starts the request.
            if (needDialog) {
                DialogUtils.showConfirmDialog(activity, dialogTitle, dialogContent, new DialogListeners.ConfirmListener() {
                    @Override
                    public void confirm() {
                        requestPermissions(activity, needExpand, permissionsMap, callback, permissions);
                    }

                    @Override
                    public void cancel() {
                        callback.onResult(false);
                    }
                });
            }else {
                requestPermissions(activity, needExpand, permissionsMap, callback, permissions);
            }
        }
    }


    /**
     * 对Fragment对应具体的Activity动态申请权限
     */
    public static void requestPermissionsWithDialogFromFragment(Fragment fragment, boolean mandatoryOriginal, boolean needDialog,
                                                                String dialogTitle, String dialogContent,
                                                                boolean needExpand, Map<String, String> permissionsMap,
                                                                PermissionCallback callback, String... permissions) {
        //判断是否授权
        if (hasPermissions(fragment.getContext(), permissions)) {
            callback.onResult(true);
        }else {
            //无权限是否强制通知用户
            if (mandatoryOriginal) {
                // The rationale is shown on the fragment's host activity, while the explanation
                // dialog below uses the fragment's context.
                if (showRationaleIfNeeded(fragment.getActivity(), mandatoryOriginal, callback, permissions)) {
                    return;
                }
            }
            //是否有额外申请权限说明
            if (needDialog) {
                DialogUtils.showConfirmDialog(fragment.getContext(), dialogTitle, dialogContent, new DialogListeners.ConfirmListener() {
                    @Override
                    public void confirm() {
                        requestPermissionsFromFragment(fragment, needExpand, permissionsMap, callback, permissions);
                    }

                    @Override
                    public void cancel() {
                        callback.onResult(false);
                    }
                });
            }else {
                requestPermissionsFromFragment(fragment, needExpand, permissionsMap, callback, permissions);
            }
        }
    }


    /**
     * 记录权限被禁止过的时间
     */
    public static void markPermissionRequested(Context context, String permission) {
        // Records the denial as a date from DateUtils.getOffsetDate(2) rather than today, and
        // isPermissionDenied compares the current date against it.
        String date = DateUtils.getOffsetDate(2);
        SPUtils.putString(context, permission, date);
    }


    public static void openSettings(Context context, String... permissions) {
        PermissionRequester.openPermissionSettings(context, permissions);
    }


    /**
     * 记录成功授予的权限
     */
    private static void recordPermission(Context context, String permission) {
        // An empty string is the marker that isPermissionDenied treats as no denial.
        SPUtils.putString(context, permission, "");
    }


    /**
     * 保存成功授予的权限 批量
     */
    private static void recordPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            recordPermission(context, permission);
        }
    }

    /**
     * Remembers that the user agreed to the user agreement and the privacy policy.
     */
    public static void setPrivacyAgreed(Context context, boolean agreed) {
        SPUtils.putBoolean(context, "privacy_agreed", agreed);
    }

    /**
     * Receives the outcome of a request flow. It is true when everything was already granted;
     * otherwise it is the flag from PermissionRequester, or false when a dialog was cancelled.
     */
    public interface PermissionCallback {
        void onResult(boolean success);
    }

}
