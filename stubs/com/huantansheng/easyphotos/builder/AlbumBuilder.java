/*
 * Stand-in for the EasyPhotos album library (not served by any registry): asks Android's picker
 * for up to count pictures (or videos, after onlyVideo()) and answers with their files.
 */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Instead of EasyPhotos' own album screen, start hands the choice to Android's content picker
 * under a fresh result key and copies each returned item into a file.
 */
public class AlbumBuilder {
    private static final AtomicInteger PICKS = new AtomicInteger();
    private final ComponentActivity activity;
    private int count = 1;
    private String type = "image/*";
    private ActivityResultLauncher<Intent> launcher;

    public AlbumBuilder(Context context) {
        this.activity = (ComponentActivity) context;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * The authority is ignored here, whereas EasyPhotos keeps it for photos taken with the camera.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    /**
     * Videos instead of pictures.
     */
    public AlbumBuilder onlyVideo() {
        type = "video/*";
        return this;
    }

    public void start(SelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        launcher = activity.getActivityResultRegistry().register("album#" + PICKS.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> answer(result, callback));
        launcher.launch(intent);
    }

    private void answer(ActivityResult result, SelectCallback callback) {
        launcher.unregister();
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(count, uris.size()))) {
            try {
                File file = UriUtils.toFile(activity, uri);
                photos.add(new Photo(file.getName(), file.getPath()));
            } catch (IOException e) {
                callback.onCancel();
                return;
            }
        }
        // isOriginal is always false here; EasyPhotos reports whether the user ticked its
        // original-picture option.
        callback.onResult(photos, false);
    }
}
