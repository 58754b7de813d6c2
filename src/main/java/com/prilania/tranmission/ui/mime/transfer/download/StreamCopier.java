/*
 * Copies exactly size bytes from in to out in reads of up to 8 KB. It fails on interruption or an
 * early end of stream, and reports progress whenever the whole percent changes.
 */
package com.prilania.tranmission.ui.mime.transfer.download;

import com.prilania.tranmission.ui.mime.transfer.common.TransferCallback;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Copies a file's bytes between the two sides, reporting each new percent to the callback.
 */
class StreamCopier {

    static void copy(InputStream in, OutputStream out, long size, FileTransfer transfer,
                     TransferCallback callback, long startedAt) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        long buffers = 0;
        int reported = -1;
        while (done < size) {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("cancelled");
            }
            // Never asks for more than the bytes still due, so nothing after the file in the
            // stream is consumed.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, size - done));
            if (n < 0) {
                throw new EOFException("the other side closed after " + done + " of " + size + " bytes");
            }
            out.write(buffer, 0, n);
            done += n;
            buffers++;
            // Percents only rise, so there are at most 101 reports; a size of 0 skips the loop and
            // reports none.
            int progress = (int) (done * 100 / size);
            if (progress != reported) {
                reported = progress;
                // For example, 1,000,000 bytes in 2000 ms is 500 bytes/ms, or 500,000 bytes/s, and
                // 3,000,000 bytes left then give 6000 ms.
                double perMillis = done / (double) Math.max(1, System.currentTimeMillis() - startedAt);
                callback.onProgress(transfer, done, progress, perMillis * 1000, buffers, perMillis,
                        (long) ((size - done) / Math.max(perMillis, 1e-6)));
            }
        }
        out.flush();
    }
}
