package com.prilania.tranmission.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.permission.ToastUtils;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.ui.mime.imagetool.ImagerFilterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {
    /**
     * The whole file's bytes; an empty array when it cannot be read.
     */
    public static byte[] File2byte(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * Once the ad stand-in lets it, saves the picture and says whether it was saved.
     */
    public static void saveAfterAd(Activity activity, Bitmap bitmap) {
        EventBusManager.getInstance().runAfterAd(activity, () ->
                ToastUtils.show(activity.getString(savePng(activity, bitmap) != null ? R.string.saved : R.string.save_failed)));
    }

    /**
     * Saves the picture as PNG into the photo tools' folder, named by the time, and tells the
     * gallery; null when it could not be written.
     */
    public static File savePng(Context context, Bitmap bitmap) {
        File file = new File(ImagerFilterActivity.outPaths, VTBTimeUtils.getNowDate() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        VTBStringUtils.updateGallery(context, file.getPath());
        return file;
    }
}
