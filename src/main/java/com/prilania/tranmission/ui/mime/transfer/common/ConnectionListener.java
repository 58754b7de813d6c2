package com.prilania.tranmission.ui.mime.transfer.common;

import java.net.Socket;

/**
 * Told of each sender the server accepts, on the server's thread.
 */
public interface ConnectionListener {
    void onConnected(Socket socket);
}
