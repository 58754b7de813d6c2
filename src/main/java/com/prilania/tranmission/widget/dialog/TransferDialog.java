package com.prilania.tranmission.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarefen.common.base.BaseActivity;
import com.lhzxyd.sjhczs.R;

/**
 * Shows one file's transfer: a title, a message and the percent done, with a cancel button.
 */
public class TransferDialog extends Dialog {

    private TransferDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_transfer);
        setCancelable(false);
    }

    /**
     * Makes the dialog and changes what it shows; its buttons report to the listener given.
     */
    public static class TransferDialogBuilder {
        private final Context context;
        private TransferDialog dialog;

        public TransferDialogBuilder(Context context) {
            this.context = context;
        }

        public TransferDialog create() {
            dialog = new TransferDialog(context);
            return dialog;
        }

        public TransferDialogBuilder setTitle(String title) {
            ((TextView) dialog.findViewById(R.id.tv_transfer_title)).setText(title);
            return this;
        }

        public TransferDialogBuilder setMessage(String message) {
            ((TextView) dialog.findViewById(R.id.tv_transfer_message)).setText(message);
            return this;
        }

        public TransferDialogBuilder setProgress(int progress) {
            ((ProgressBar) dialog.findViewById(R.id.pb_transfer)).setProgress(progress);
            ((TextView) dialog.findViewById(R.id.tv_transfer_progress)).setText(progress + "%");
            return this;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(listener);
        }

        /**
         * The screen's onClickCallback gets the dialog's buttons.
         */
        public void attach(BaseActivity<?, ?> activity) {
            setOnClickListener(activity);
        }
    }
}
