/*
 * Handles the response to a like request on the works detail screen. onNext logs the data and
 * raises the favoriteCount text, errors go to EfficacyJsonUtils.catchException, and completion
 * does nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver

/**
 * A like that the server took: the shown like count goes up by one.
 */
class AddLeanLikeObserver(private val activity: MineWorksDetailActivity) : DisposableObserver<WorkEntity<String>>() {

    override fun onNext(t: WorkEntity<String>) {
        LogUtil.Log("返回结果点赞" + t.data)
        val favoriteCount = activity.findViewById<TextView>(R.id.favoriteCount)
        // Only a plain integer is raised, so "999" becomes "1000", while a formatted value such as
        // "1.2k" fails toIntOrNull and is left unchanged.
        favoriteCount.text.toString().toIntOrNull()?.let { favoriteCount.text = (it + 1).toString() }
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {
    }
}
