/*
 * Opens a video once in the constructor and reads its duration from the retriever on request; call
 * release when finished with it.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.utils;

import android.media.MediaMetadataRetriever;

/**
 * 读取视频信息（时长）
 */
public class ExtractVideoInfoUtil {

    private final MediaMetadataRetriever mMetadataRetriever;

    public ExtractVideoInfoUtil(String path) {
        mMetadataRetriever = new MediaMetadataRetriever();
        mMetadataRetriever.setDataSource(path);
    }

    /**
     * 视频时长（毫秒，字符串）
     */
    public String getVideoLength() {
        // extractMetadata gives null when the key is absent; otherwise the caller must parse the
        // string into a number.
        return mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public void release() {
        try {
            mMetadataRetriever.release();
        } catch (Exception ignored) {
        }
    }
}
