/*
 * Holds one extracted thumbnail: the path of its saved image file and the video time, in
 * milliseconds, it was taken from.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.model;

public class VideoEditInfo {
    private String path;
    private long time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
