/*
 * Stand-in for the EasyPhotos album library (not served by any registry): one picked file.
 */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String name;
    public String path;

    public Photo(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
