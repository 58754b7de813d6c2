/*
 * Stand-in for the AndroidFilePicker library (not served by any registry): instead of a file list
 * of its own it asks Android's document picker for one file, and keeps its path for
 * FilePickerManager.INSTANCE.obtainData().
 */
package me.rosuh.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huantansheng.easyphotos.utils.UriUtils;

import java.io.IOException;

import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                FilePickerManager.INSTANCE.obtainData().add(UriUtils.toFile(this, data.getData()).getPath());
                setResult(RESULT_OK);
            } catch (IOException ignored) {
            }
        }
        finish();
    }
}
