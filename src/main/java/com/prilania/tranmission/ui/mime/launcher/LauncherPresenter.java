/*
 * Contract for loading the launcher's app data before the main screen opens.
 */
package com.prilania.tranmission.ui.mime.launcher;

import com.brarefen.common.base.BaseViewModel;

public interface LauncherPresenter extends BaseViewModel {
    void loadAppData();
}
