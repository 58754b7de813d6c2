/*
 * Sends one file over a socket to ServerTask.PORT on the given address: the name as UTF, the
 * length as a long, then the bytes through StreamCopier. It then blocks for the one boolean the
 * receiver writes once the file is stored. The callback hears onPrepare, onStart, progress, then
 * onCompleted. Any IOException ends in onFailed, including a missing file, an unreachable address
 * or a receiver that closes without answering.
 */
package com.prilania.tranmission.ui.mime.transfer.download;

import com.prilania.tranmission.ui.mime.transfer.common.TransferCallback;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends one file to the receiver at ip: its name, its size, its bytes, then waits for the
 * receiver's word that the file is stored.
 */
public class FileSenderTask implements Runnable {
    private final FileTransfer fileTransfer;
    private final String ip;
    private final TransferCallback callback;

    public FileSenderTask(FileTransfer fileTransfer, String ip, TransferCallback callback) {
        this.fileTransfer = fileTransfer;
        this.ip = ip;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onPrepare(fileTransfer);
        File file = new File(fileTransfer.getFilePath());
        try (Socket socket = new Socket(); InputStream in = new FileInputStream(file)) {
            // Gives up connecting after 10 seconds.
            socket.connect(new InetSocketAddress(ip, ServerTask.PORT), 10000);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeUTF(file.getName());
            out.writeLong(file.length());
            callback.onStart(fileTransfer);
            StreamCopier.copy(in, out, file.length(), fileTransfer, callback, System.currentTimeMillis());
            // StreamCopier's final flush also pushes the buffered name and length out before this
            // wait.
            new DataInputStream(socket.getInputStream()).readBoolean();
            callback.onCompleted(fileTransfer);
        } catch (IOException e) {
            callback.onFailed(fileTransfer, e);
        }
    }
}
