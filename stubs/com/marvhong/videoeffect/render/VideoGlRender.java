// Stand-in for videoeffect's VideoGlRender (library not served here): a GLSurfaceView renderer that
// creates the video's external texture and SurfaceTexture, hands it to IVideoSurface, and draws each
// new frame through the filter.
package com.marvhong.videoeffect.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.marvhong.videoeffect.IVideoSurface;
import com.marvhong.videoeffect.filter.base.GlFilter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Creates the external texture, filter program and SurfaceTexture in onSurfaceCreated. Each frame
 * then latches the newest video image and draws it through the filter passed to the constructor.
 */
public class VideoGlRender implements GLSurfaceView.Renderer {
    private final GlFilter mFilter;
    private final IVideoSurface mVideoSurface;
    private final float[] mTexMatrix = new float[16];
    private SurfaceTexture mSurfaceTexture;
    private int mTexture;

    public VideoGlRender(GlFilter filter, IVideoSurface videoSurface) {
        mFilter = filter;
        mVideoSurface = videoSurface;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        mFilter.setup();
        mSurfaceTexture = new SurfaceTexture(mTexture);
        if (mVideoSurface != null) {
            mVideoSurface.onCreated(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mSurfaceTexture == null) {
            return;
        }
        mSurfaceTexture.updateTexImage();
        mSurfaceTexture.getTransformMatrix(mTexMatrix);
        mFilter.draw(mTexture, mTexMatrix);
    }
}
