/*
 * Stand-in for the ZFileManager library (not served by any registry), under the names the app
 * calls: start(extensions) scans shared storage, off the main thread, for files with those extensions
 * (without the dot; a name with no dot has none; null for every file) and answers on the main thread.
 */
package com.kathline.library.async;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.kathline.library.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ZFileAsyncImpl {
    private final ZFileAsync.CallBack callback;

    public ZFileAsyncImpl(Context context, ZFileAsync.CallBack callback) {
        this.callback = callback;
    }

    public void start(String[] extensions) {
        List<String> wanted = extensions == null ? null : Arrays.asList(extensions);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ZFileBean> found = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), wanted, found);
            main.post(() -> callback.invoke(found));
        }).start();
    }

    private static void scan(File dir, List<String> wanted, List<ZFileBean> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                if (!name.startsWith(".")) {
                    scan(file, wanted, found);
                }
            } else if (wanted == null || name.contains(".") && wanted.contains(name.substring(name.lastIndexOf('.') + 1))) {
                found.add(new ZFileBean(file));
            }
        }
    }
}
