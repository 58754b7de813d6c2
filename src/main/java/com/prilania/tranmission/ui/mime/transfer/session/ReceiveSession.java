package com.prilania.tranmission.ui.mime.transfer.session;

import android.content.Context;

import com.prilania.tranmission.ui.mime.transfer.download.SocketTransferTask;

import java.util.concurrent.Future;

/**
 * One sender's transfer on the receiving screen: its task and the future it runs under.
 */
public class ReceiveSession {
    public final Context context;
    public SocketTransferTask task;
    public Future future;

    public ReceiveSession(Context context) {
        this.context = context;
    }
}
