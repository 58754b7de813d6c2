package com.prilania.tranmission.ui.mime.transfer.download;

import android.util.Log;

import com.prilania.tranmission.ui.mime.transfer.common.ConnectionListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * The receiver's server: listens on PORT and hands each sender on until its thread is interrupted.
 */
public class ServerTask implements Runnable {
    public static final int PORT = 18686;
    private final ConnectionListener listener;

    public ServerTask(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try (ServerSocket server = new ServerSocket()) {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
            // accept wakes up twice a second to see whether the task was cancelled
            server.setSoTimeout(500);
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Socket socket = server.accept();
                    listener.onConnected(socket);
                } catch (SocketTimeoutException ignored) {
                }
            }
        } catch (IOException e) {
            Log.e("ServerTask", "server stopped", e);
        }
    }
}
