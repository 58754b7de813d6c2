/*
 * Contract for sending the image at a file path to the server to have it cut out.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import com.brarefen.common.base.BaseViewModel;

public interface MattingPresenter extends BaseViewModel {
    void requestMatting(String path);
}
