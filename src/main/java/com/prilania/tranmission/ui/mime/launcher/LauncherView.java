/*
 * Callback through which the launcher logic tells the screen to move on toward the main screen.
 */
package com.prilania.tranmission.ui.mime.launcher;

import com.brarefen.common.base.BaseView;

public interface LauncherView extends BaseView {

    void toMain();
}
