/*
 * Stand-in for the ZFileManager library (not served by any registry), under the names the app
 * calls: one file found by the scanner; its name, its path and its size as text.
 */
package com.kathline.library.content;

import java.io.File;
import java.util.Locale;

public class ZFileBean {
    private final File file;

    public ZFileBean(File file) {
        this.file = file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getFilePath() {
        return file.getPath();
    }

    public String getSize() {
        double size = file.length();
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
