package com.dranelix.lovephotovideomaker.gettersetter;

/**
 * The path of one video in the app's video folder.
 */
public class MyVideoDataList {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
