/*
 * Builds and shows a two-button AlertDialog and returns it, so callers can dismiss it.
 */
package com.brarefen.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.brarefen.common.R;

public class DialogUtils {
    /**
     * Confirm and cancel buttons; leaving the dialog with back counts as cancel.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, DialogListeners.ConfirmListener listener) {
        // Buttons dismiss the dialog without cancelling it, so each way out calls exactly one of
        // confirm or cancel.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, (dialog, which) -> listener.confirm())
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> listener.cancel())
                .setOnCancelListener(dialog -> listener.cancel())
                .show();
    }
}
