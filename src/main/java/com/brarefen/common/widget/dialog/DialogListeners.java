/*
 * Callbacks to which a confirm dialog reports the confirm or cancel choice.
 */
package com.brarefen.common.widget.dialog;

public class DialogListeners {
    public interface ConfirmListener {
        void confirm();

        void cancel();
    }
}
