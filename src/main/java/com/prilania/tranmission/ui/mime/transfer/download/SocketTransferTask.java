/*
 * Receives one file from an accepted socket into Downloads/Transmission, reading the header
 * FileSenderTask writes: a UTF name, a long size, then the bytes. After the bytes are copied and
 * FileRecorder logs the file, one true is written back as the sender's acknowledgement, and
 * onSuccess follows. On any IOException the partial file is deleted and onError is called, with a
 * null transfer if the header never arrived.
 */
package com.prilania.tranmission.ui.mime.transfer.download;

import android.os.Environment;

import com.prilania.tranmission.ui.mime.transfer.common.TransferCallback;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Receives one file from an accepted sender into the folder for received files, then tells the
 * sender it is stored.
 */
public class SocketTransferTask implements Runnable {
    private final Socket socket;
    private final TransferCallback callback;
    private final FileRecorder recorder;
    /**
     * Volatile because markStarted may set it from another thread; it starts at construction and
     * is read once, when copying begins.
     */
    private volatile long startedAt = System.currentTimeMillis();

    public SocketTransferTask(Socket socket, TransferCallback callback, FileRecorder recorder) {
        this.socket = socket;
        this.callback = callback;
        this.recorder = recorder;
    }

    public static File getReceiveFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Transmission");
    }

    /**
     * The receiving screen shows the transfer from now on; speed and time left count from here.
     */
    public void markStarted() {
        startedAt = System.currentTimeMillis();
    }

    @Override
    public void run() {
        FileTransfer fileTransfer = null;
        File file = null;
        try (Socket ignored = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            // Only the last part of the name is kept, so a name holding folders still lands
            // directly in the receive folder.
            String name = new File(in.readUTF()).getName();
            long size = in.readLong();
            File folder = getReceiveFolder();
            folder.mkdirs();
            file = new File(folder, name);
            if (file.exists()) {
                // When the name already exists, the current millis are added as a prefix, so the
                // earlier file is not overwritten.
                file = new File(folder, System.currentTimeMillis() + "_" + name);
            }
            fileTransfer = new FileTransfer(file);
            fileTransfer.setUrl(socket.getInetAddress().getHostAddress());
            callback.onPreparing(fileTransfer);
            try (OutputStream out = new FileOutputStream(file)) {
                callback.onPrepared(fileTransfer);
                callback.onStart(fileTransfer);
                StreamCopier.copy(in, out, size, fileTransfer, callback, startedAt);
            }
            recorder.record(fileTransfer);
            // The acknowledgement comes only after the record, so if the record fails the file is
            // deleted and the sender gets no answer.
            new DataOutputStream(socket.getOutputStream()).writeBoolean(true);
            callback.onSuccess(fileTransfer);
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            callback.onError(fileTransfer, e);
        }
    }
}
