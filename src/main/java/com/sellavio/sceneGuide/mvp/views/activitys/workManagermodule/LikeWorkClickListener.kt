/*
 * Sends a like request for the shown work when the like button is clicked. The entity's data must
 * be a WorkSquareDetailEntity, or the cast throws. On success it checks the ShineButton with
 * animation and adds one to the number in the favoriteCount text, so the count updates on screen
 * without reloading.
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

//点赞同事件处理
internal class LikeWorkClickListener(owner: InitDataObserver, entity: WorkEntity<*>) : View.OnClickListener {

    private val owner: InitDataObserver = owner
    private val entity: WorkEntity<*> = entity
    override fun onClick(view: View) {
        val map = HashMap<String, Any?>()
        val workSquareDetailEntity = entity.data as WorkSquareDetailEntity
        val squareDynamicView = workSquareDetailEntity.view
        // If the detail has no view, dynamicId is sent as null.
        map["dynamicId"] = squareDynamicView?.dynamicId
        RetrofitUtil.getInstance().LikeDynamic(map, object : DisposableObserver<WorkEntity<String>>() {
            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onNext(t: WorkEntity<String>) {
                LogUtil.Log("返回结果点赞" + t.data)

                owner.activity.findViewById<ShineButton>(R.id.bt_like).setChecked(true, true)

                // The shown text must parse as an integer. For example, "12" becomes "13", while
                // empty or non-numeric text throws NumberFormatException.
                owner.activity.findViewById<TextView>(R.id.favoriteCount).text =
                    (Integer.parseInt(owner.activity.findViewById<TextView>(R.id.favoriteCount).text.toString()) + 1).toString()
            }

            override fun onComplete() {

            }
        })
    }

}
