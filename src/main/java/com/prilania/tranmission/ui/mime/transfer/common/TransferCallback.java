package com.prilania.tranmission.ui.mime.transfer.common;

import com.prilania.tranmission.ui.mime.transfer.download.FileTransfer;

/**
 * Progress of one file, reported from the transfer's thread. The receiving task reports
 * onPreparing, onPrepared, onStart, onProgress, then onSuccess or onError; the sending task
 * onPrepare, onStart, onProgress, then onCompleted or onFailed. Each side overrides its own.
 */
public interface TransferCallback {
    default void onPreparing(FileTransfer fileTransfer) {
    }

    default void onPrepared(FileTransfer fileTransfer) {
    }

    default void onSuccess(FileTransfer fileTransfer) {
    }

    default void onError(FileTransfer fileTransfer, Exception e) {
    }

    default void onPrepare(FileTransfer fileTransfer) {
    }

    default void onCompleted(FileTransfer fileTransfer) {
    }

    default void onFailed(FileTransfer fileTransfer, Exception exception) {
    }

    default void onReceive(FileTransfer fileTransfer) {
    }

    default void onStart(FileTransfer fileTransfer) {
    }

    /**
     * @param bytesTotal       bytes moved so far
     * @param progress         percent of the file, 0-100
     * @param bytesPerSecond   average speed since the start
     * @param bufferCount      buffers moved so far
     * @param bytesPerMillis   average speed since the start
     * @param etaInMilliSeconds time left at that speed
     */
    default void onProgress(FileTransfer fileTransfer, long bytesTotal, int progress, double bytesPerSecond,
                            long bufferCount, double bytesPerMillis, long etaInMilliSeconds) {
    }
}
