package com.sellavio.sceneGuide.mvp.views.localEdit;

import android.media.MediaPlayer;
import android.view.Surface;

import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of video files one after another on one Surface through android.media.MediaPlayer,
 * reporting prepare/start/pause/change/completion to one IMediaCallback.
 */
public class MediaPlayerWrapper implements MediaPlayer.OnCompletionListener {
    private final List<String> mSrcList = new ArrayList<>();
    private final List<MediaPlayer> mPlayerList = new ArrayList<>();
    private MediaPlayer mCurMediaPlayer;
    private int curIndex;
    private Surface surface;
    private IMediaCallback mCallback;

    public void setOnCompletionListener(IMediaCallback callback) {
        this.mCallback = callback;
    }

    /**
     * A list set while a surface is already in place is prepared and started at once; otherwise
     * the owner prepares it when its surface arrives.
     */
    public void setDataSource(List<String> dataSource) {
        mSrcList.clear();
        mSrcList.addAll(dataSource);
        if (surface != null) {
            try {
                prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            start();
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mCurMediaPlayer != null) {
            mCurMediaPlayer.setSurface(surface);
        }
    }

    public void prepare() throws IOException {
        release();
        for (String path : mSrcList) {
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(path);
                mp.prepare();
            } catch (IOException | RuntimeException e) {
                mp.release();
                throw e;
            }
            mp.setOnCompletionListener(this);
            mPlayerList.add(mp);
        }
        if (mPlayerList.isEmpty()) {
            return;
        }
        switchPlayer(0);
        if (mCallback != null) {
            mCallback.onVideoPrepare(mCurMediaPlayer);
            mCallback.onVideoPrepare();
        }
    }

    private void switchPlayer(int index) {
        if (mCurMediaPlayer != null) {
            mCurMediaPlayer.setSurface(null);
        }
        curIndex = index;
        mCurMediaPlayer = mPlayerList.get(index);
        mCurMediaPlayer.setSurface(surface);
        if (mCallback != null) {
            VideoInfo info = new VideoInfo();
            info.setPath(mSrcList.get(index));
            mCallback.onVideoChanged(info);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (curIndex + 1 < mPlayerList.size()) {
            switchPlayer(curIndex + 1);
            mCurMediaPlayer.start();
        } else if (mCallback != null) {
            mCallback.onCompletion(mp);
        }
    }

    public void start() {
        if (mCurMediaPlayer == null) {
            return;
        }
        mCurMediaPlayer.start();
        if (mCallback != null) {
            mCallback.onVideoStart();
        }
    }

    public void pause() {
        if (mCurMediaPlayer == null) {
            return;
        }
        if (mCurMediaPlayer.isPlaying()) {
            mCurMediaPlayer.pause();
        }
        if (mCallback != null) {
            mCallback.onVideoPause();
        }
    }

    public void stop() {
        if (mCurMediaPlayer != null) {
            mCurMediaPlayer.stop();
        }
    }

    public boolean isPlaying() {
        return mCurMediaPlayer != null && mCurMediaPlayer.isPlaying();
    }

    public void seekTo(int time) {
        if (mCurMediaPlayer != null) {
            mCurMediaPlayer.seekTo(time);
        }
    }

    public void release() {
        for (MediaPlayer mp : mPlayerList) {
            mp.release();
        }
        mPlayerList.clear();
        mCurMediaPlayer = null;
    }

    public interface IMediaCallback {
        void onVideoPrepare();

        void onVideoPrepare(MediaPlayer mp);

        void onVideoStart();

        void onVideoPause();

        void onCompletion(MediaPlayer mp);

        void onVideoChanged(VideoInfo info);
    }
}
