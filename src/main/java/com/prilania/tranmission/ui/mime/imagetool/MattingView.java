/*
 * Callback through which the matting presenter hands the cut-out image back as a Bitmap.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.graphics.Bitmap;

import com.brarefen.common.base.BaseView;

public interface MattingView extends BaseView {
    void requestSuccess(Bitmap bitmap);
}
