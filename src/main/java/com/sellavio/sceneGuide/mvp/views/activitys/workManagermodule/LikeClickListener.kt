/*
 * Sends a like request for the shown dynamic and, on success, checks the like button with its
 * animation and adds one to the displayed like count. Failures go to the shared exception handler,
 * and the count is left unchanged.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sackcentury.shinebuttonlib.ShineButton
import io.reactivex.observers.DisposableObserver

/**
 * 点击点赞
 */
class LikeClickListener(private val outer: WorksDetailObserver, private val entity: WorkEntity<*>) : View.OnClickListener {

    override fun onClick(v: View) {
        val params = HashMap<String, Any?>()
        // The cast assumes the entity's data is a WorkSquareDetailEntity; a null view puts a null
        // id in the map.
        params["dynamicId"] = (entity.data as WorkSquareDetailEntity).view?.dynamicId
        RetrofitUtil.getInstance().LikeDynamic(params, object : DisposableObserver<WorkEntity<String>>() {
            override fun onNext(value: WorkEntity<String>) {
                LogUtil.Log("返回结果点赞" + value.data)
                outer.activity.findViewById<ShineButton>(R.id.bt_like).setChecked(true, true)
                // The new count comes from the on-screen text, not the server reply: "12" becomes
                // "13".
                outer.activity.findViewById<TextView>(R.id.favoriteCount).text = (outer.activity.findViewById<TextView>(R.id.favoriteCount).text.toString().toInt() + 1).toString()
            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {

            }
        })
    }
}
