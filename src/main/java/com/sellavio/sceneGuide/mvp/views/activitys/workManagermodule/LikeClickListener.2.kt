/*
 * Click handler that sends a like for the activity's current dynamic through RetrofitUtil. On a
 * successful response it checks the like button with its animation and raises the displayed like
 * count by one. Errors go to EfficacyJsonUtils.catchException and leave the views unchanged.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sackcentury.shinebuttonlib.ShineButton
import io.reactivex.observers.DisposableObserver
import java.util.HashMap

class LikeClickListener(private val outer: WorksDetailObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        val map = HashMap<String, Any?>()
        // The request carries only the dynamic id taken from the activity.
        map["dynamicId"] = outer.activity.id

        RetrofitUtil.getInstance().LikeDynamic(map, object : DisposableObserver<WorkEntity<String>>() {
            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            // The count is raised locally rather than reread from the server, so the favoriteCount
            // text must parse as an integer.
            override fun onNext(orderResponse: WorkEntity<String>) {
                LogUtil.Log("返回结果点赞" + orderResponse.data)

                (outer.activity.findViewById(R.id.bt_like) as ShineButton).setChecked(true, true)
                (outer.activity.findViewById(R.id.favoriteCount) as TextView).text = ((outer.activity.findViewById(R.id.favoriteCount) as TextView).text.toString().toInt() + 1).toString()
            }

            override fun onComplete() {

            }
        })
    }
}
