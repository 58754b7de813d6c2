/*
 * Stand-in for the EasyPhotos album library (not served by any registry): picks pictures or videos
 * through Android's own picker instead of an album screen of its own.
 */
package com.huantansheng.easyphotos;

import android.content.Context;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static AlbumBuilder createAlbum(Context context, boolean showCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(context);
    }
}
