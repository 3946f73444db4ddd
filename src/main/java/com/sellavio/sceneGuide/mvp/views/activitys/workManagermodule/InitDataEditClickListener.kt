/*
 * Opens VideoEditActivity for the compressed video, passing its path from the shared Ref and the
 * player's duration.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditActivity
import kotlin.jvm.internal.Ref
import xyz.doikki.videoplayer.player.VideoView

internal class InitDataEditClickListener(
    private val comprocessPath: Ref.ObjectRef<String>,
    private val observer: InitDataSubscriber
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent: Intent = Intent(observer.activity, VideoEditActivity::class.java)
        intent.putExtra("videoPath", comprocessPath.element as String)

        // The duration is read from the player view at click time, not stored in advance.
        intent.putExtra(
            "videoDuration",
            observer.activity.findViewById<VideoView>(R.id.videoplayers2).duration
        )

        observer.activity.startActivity(intent)
    }
}
