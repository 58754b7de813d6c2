/*
 * Stand-in for the ZXingLite scanner library (scanning needs the camera, a device), under the name
 * the app calls: parseScanResult(intent) is the text CaptureActivity read.
 */
package com.king.zxing;

import android.content.Intent;

public final class CameraScan {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public static String parseScanResult(Intent data) {
        return data.getStringExtra(SCAN_RESULT);
    }
}
