// Stand-in for videoeffect's GlVideoView (library not served here): a GLES 2 GLSurfaceView that shows
// a video through VideoGlRender with a plain filter.
package com.marvhong.videoeffect;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.render.VideoGlRender;

public class GlVideoView extends GLSurfaceView {
    public GlVideoView(Context context) {
        super(context);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(IVideoSurface videoSurface) {
        setEGLContextClientVersion(2);
        setRenderer(new VideoGlRender(new GlFilter(), videoSurface));
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }
}
