/*
 * Stand-in for the ZFileManager library (not served by any registry), under the names the app
 * calls: CallBack receives what a scan found, on the main thread.
 */
package com.kathline.library.async;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public class ZFileAsync {
    public interface CallBack {
        void invoke(List<ZFileBean> list);
    }
}
