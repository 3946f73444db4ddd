// Stand-in for videoeffect's IVideoSurface (library not served here): told the SurfaceTexture a video
// player should draw into.
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface IVideoSurface {
    void onCreated(SurfaceTexture surfaceTexture);
}
