package com.sellavio.sceneGuide.mvp.views.videoPreview;

/**
 * 正在播放的视频
 */
public class VideoInfo {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
