/*
 * Stand-in for the AndroidFilePicker library (not served by any registry), under the names the app
 * calls: e.a(activity).b().c(requestCode) lets the user pick any file and answers RESULT_OK to that
 * request; e.e() then gives the chosen paths.
 */
package me.rosuh.filepicker.b;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

import java.util.ArrayList;
import java.util.List;

public final class f {
    public static final f e = new f();
    private final List<String> chosen = new ArrayList<>();
    private Activity activity;

    public f a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Any type of file.
     */
    public f b() {
        return this;
    }

    public void c(int requestCode) {
        chosen.clear();
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }

    public List<String> e() {
        return chosen;
    }
}
