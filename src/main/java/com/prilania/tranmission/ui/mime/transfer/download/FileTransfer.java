package com.prilania.tranmission.ui.mime.transfer.download;

import java.io.File;

/**
 * One file on the move: where it lies on this phone, and who the other side is.
 */
public class FileTransfer {
    private final File file;
    private String url;

    public FileTransfer(File file) {
        this.file = file;
    }

    public String getFilePath() {
        return file.getPath();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "FileTransfer{file=" + file.getPath() + ", size=" + file.length() + ", url=" + url + "}";
    }
}
