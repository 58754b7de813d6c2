/*
 * Appends one line per received file to received.txt in app storage: the time in milliseconds, a
 * tab, then the transfer's text form.
 */
package com.prilania.tranmission.ui.mime.transfer.download;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Keeps a line for each received file (when, what, from whom) in the app's received.txt.
 */
public class FileRecorder {
    private final File log;
    private Writer writer;

    public FileRecorder(Context context) {
        log = new File(context.getFilesDir(), "received.txt");
    }

    public synchronized void record(FileTransfer fileTransfer) throws IOException {
        // The writer is opened lazily in append mode, so lines from earlier runs stay, and a
        // record after release reopens the file.
        if (writer == null) {
            writer = new FileWriter(log, true);
        }
        writer.write(System.currentTimeMillis() + "\t" + fileTransfer + "\n");
        writer.flush();
    }

    public synchronized void release() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
        }
        writer = null;
    }
}
