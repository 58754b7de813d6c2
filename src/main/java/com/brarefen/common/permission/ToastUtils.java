package com.brarefen.common.permission;

import android.widget.Toast;

import com.brarefen.common.base.VTBApplication;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(VTBApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /**
     * A hint the user has to act on stays up longer.
     */
    public static void showHint(String msg) {
        Toast.makeText(VTBApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
