/*
 * Click listener that likes the shown square dynamic. It sends the dynamic's id to LikeDynamic. On
 * success it animates the like button to checked and adds one to the favorite count shown on
 * screen. On failure it passes the error to the shared exception handler.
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
 * 点赞
 */
class SquareLikeClickListener(private val outer: SquareWorksDetailObserver,private val entity: WorkEntity<*>?): View.OnClickListener {
    override fun onClick(v: View?) {
        val params = HashMap<String, Any?>()
        // The cast and !! throw if entity or its data is null. A null squareDynamicView leaves
        // dynamicId null in the params.
        params["dynamicId"] = (entity?.data as WorkSquareDetailEntity?)!!.squareDynamicView?.dynamicId
        // Each click sends its own request. Nothing in this listener checks whether the button is
        // already checked.
        RetrofitUtil.getInstance().LikeDynamic(params, object : DisposableObserver<WorkEntity<String>>() {
            override fun onNext(orderResponse: WorkEntity<String>) {
                LogUtil.Log("返回结果点赞"+orderResponse.data)
                outer.activity.findViewById<ShineButton>(R.id.bt_like).setChecked(true,true)
                // The new count comes from the label's current text, not from the server. Text
                // that is not an integer throws NumberFormatException.
                outer.activity.findViewById<TextView>(R.id.favoriteCount).text=(outer.activity.findViewById<TextView>(R.id.favoriteCount).text.toString().toInt()+1).toString()

            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {

            }
        })
    }
}
