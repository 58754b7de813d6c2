/*
 * Stand-in for the ZXingLite scanner library (scanning needs the camera, a device), under the name
 * the app calls: e(intent) is the text CaptureActivity read.
 */
package com.king.zxing;

import android.content.Intent;

public final class i {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public static String e(Intent data) {
        return data.getStringExtra(SCAN_RESULT);
    }
}
