/*
 * Stand-in for the AndroidFilePicker library (not served by any registry), under the names the app
 * calls: INSTANCE.from(activity).enableSingleChoice().forResult(requestCode) lets the user pick one
 * file and answers RESULT_OK to that request; INSTANCE.obtainData() then gives the chosen paths.
 */
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();
    private final List<String> chosen = new ArrayList<>();
    private Activity activity;

    public FilePickerManager from(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The picker always gives one file.
     */
    public FilePickerManager enableSingleChoice() {
        return this;
    }

    public void forResult(int requestCode) {
        chosen.clear();
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }

    public List<String> obtainData() {
        return chosen;
    }
}
