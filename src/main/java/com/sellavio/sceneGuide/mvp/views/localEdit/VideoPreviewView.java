/*
 * Plays a list of video paths through a MediaPlayerWrapper and draws the frames on an OpenGL ES 2
 * surface with a plain GlFilter. Both constructors call init(Context), which creates the player,
 * registers this view as its completion listener and installs a VideoGlRender. When the renderer
 * reports its SurfaceTexture, the player gets a Surface, is prepared and starts, so playback
 * begins without an explicit start() call. Player events are passed on to an optional callback set
 * through setIMediaCallback, while completion is only logged.
 */
package com.sellavio.sceneGuide.mvp.views.localEdit;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import com.marvhong.videoeffect.IVideoSurface;
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoInfo;
import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.render.VideoGlRender;

import java.io.IOException;
import java.util.List;

public class VideoPreviewView extends GLSurfaceView implements MediaPlayerWrapper.IMediaCallback {
    private Context mContext;
    private MediaPlayerWrapper mMediaPlayer;
    private VideoGlRender mRenderer;

    public VideoPreviewView(Context context) {
        super(context);
        init(context);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context, AttributeSet attrs) {
        if (!supportsOpenGLES2(context)) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
        mContext = context;
    }

    public void init(Context context){
        mMediaPlayer = new MediaPlayerWrapper();
        mMediaPlayer.setOnCompletionListener(this);
        GlFilter filter = new GlFilter();
        // The renderer calls onCreated with its SurfaceTexture; a failed prepare is only printed,
        // and start() is still called afterwards.
        mRenderer = new VideoGlRender(filter, new IVideoSurface() {
            @Override
            public void onCreated(SurfaceTexture surfaceTexture) {
                Surface surface = new Surface(surfaceTexture);
                mMediaPlayer.setSurface(surface);
                try {
                    mMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mMediaPlayer.start();
            }
        });
        // GLSurfaceView needs the client version and config chooser set before setRenderer, so
        // these lines must stay above it; the config asks for 8-bit RGBA, a 16-bit depth buffer
        // and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setRenderer(mRenderer);//渲染
        // Continuous mode redraws every frame without waiting for requestRender, which suits a
        // moving video texture.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void onVideoPrepare(MediaPlayer mp) {
        // Each forwarding method drops the event when no callback has been set.
        if (callback != null) callback.onVideoPrepare(mp);
    }

    @Override
    public void onVideoPrepare() {
        if (callback != null) callback.onVideoPrepare();
    }

    @Override
    public void onVideoStart() {
        if (callback != null) callback.onVideoStart();
    }

    @Override
    public void onVideoPause() {
        if (callback != null) callback.onVideoPause();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion is not forwarded to the callback; it only writes a log line.
        Log.d("播放完成","3");
    }

    @Override
    public void onVideoChanged(VideoInfo info){
        if (callback != null)  callback.onVideoChanged(info);
    }

    private boolean supportsOpenGLES2(Context context) {
        ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 0x20000 = OpenGL ES 2.0
        return mgr.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /**
     * Stays null until setIMediaCallback is called, and every forwarding method checks for that.
     */
    private MediaPlayerWrapper.IMediaCallback callback;

    /**
     * Stops the player only while it is playing, then releases it.
     */
    public void onDestroy(){
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
    }

    public void pause(){
        if (mMediaPlayer != null){
            mMediaPlayer.pause();
        }
    }

    public void start(){
        // No null check is needed here because both constructors create mMediaPlayer through init.
        mMediaPlayer.start();
    }

    public void seekTo(int position){
        requestRender();
        mMediaPlayer.seekTo(position);
    }

    public void setVideoPath(List<String> datas){
        mMediaPlayer.setDataSource(datas);
    }

    public void setRotate(int rotate){
        // View.setRotation turns the whole view by this many degrees, not the GL content alone.
        setRotation(rotate);
    }

    public void setIMediaCallback(MediaPlayerWrapper.IMediaCallback callback){
        this.callback = callback;
    }
}
