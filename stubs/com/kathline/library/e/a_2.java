/*
 * Stand-in for the ZFileManager library (not served by any registry), under the names the app
 * calls: b_2 receives what a scan found, on the main thread.
 */
package com.kathline.library.e;

import com.kathline.library.content.ZFileBean;

import java.util.List;

public class a_2 {
    public interface b_2 {
        void a(List<ZFileBean> list);
    }
}
