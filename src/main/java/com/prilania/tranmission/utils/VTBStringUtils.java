package com.prilania.tranmission.utils;

import android.Manifest;
import android.content.Context;
import android.media.MediaScannerConnection;

import com.lhzxyd.sjhczs.R;

import java.util.HashMap;
import java.util.Map;

public class VTBStringUtils {
    /**
     * What each permission the app asks for is used for, by permission name.
     */
    public static Map<String, String> getPersmissionsPrompt(Context context) {
        Map<String, String> prompts = new HashMap<>();
        prompts.put(Manifest.permission.READ_EXTERNAL_STORAGE, context.getString(R.string.prompt_read_storage));
        prompts.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(R.string.prompt_write_storage));
        prompts.put(Manifest.permission.ACCESS_FINE_LOCATION, context.getString(R.string.prompt_location));
        return prompts;
    }

    /**
     * Lets the gallery and other apps see a new file.
     */
    public static void updateGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
