package com.prilania.tranmission.ui.mime.launcher;

import com.brarefen.common.base.BasePresenter;
import com.prilania.tranmission.ui.mime.imagetool.ImagerFilterActivity;
import com.prilania.tranmission.ui.mime.transfer.download.SocketTransferTask;

import java.io.File;

public class LauncherPresenterImpl extends BasePresenter<LauncherView> implements LauncherPresenter {

    public LauncherPresenterImpl(LauncherView view) {
        super(view);
    }

    /**
     * Makes the folders for received files and saved pictures, then goes on to the main screen.
     */
    @Override
    public void loadAppData() {
        SocketTransferTask.getReceiveFolder().mkdirs();
        new File(ImagerFilterActivity.outPaths).mkdirs();
        mView.toMain();
    }
}
