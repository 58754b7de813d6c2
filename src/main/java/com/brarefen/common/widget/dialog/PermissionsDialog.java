/*
 * Shows a consent dialog that cannot be cancelled and reports each choice to the listener; the
 * agreement and privacy links leave it open, while exit and agree close it first.
 */
package com.brarefen.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.brarefen.common.R;

/**
 * The consent asked at first start: links to the user agreement and the privacy policy, exit or
 * agree.
 */
public class PermissionsDialog extends Dialog {
    private final OnPermissionListener listener;

    public interface OnPermissionListener {
        void onAgreementClick();

        void onPrivacyClick();

        void onExit();

        void onConfirm();
    }

    public PermissionsDialog(Activity activity, OnPermissionListener listener) {
        super(activity);
        this.listener = listener;
        // Back and outside taps do nothing, so the user must press exit or agree.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_permissions);
        findViewById(R.id.tv_agreement).setOnClickListener(v -> listener.onAgreementClick());
        findViewById(R.id.tv_privacy).setOnClickListener(v -> listener.onPrivacyClick());
        findViewById(R.id.btn_exit).setOnClickListener(v -> {
            // Dismissed before the callback, so the dialog is gone before onExit runs.
            dismiss();
            listener.onExit();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
