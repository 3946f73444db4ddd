/*
 * Opens the work detail screen for a dynamic entry, reading its id and type from a JSON object
 * held in a shared reference when tapped.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity
import kotlin.jvm.internal.Ref

internal class DynamicWorkClickListener(private val adapter: VisitorDetailActivity.MultipleItemAdapter, private val dynamicJson: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // The element is read at click time, and an id string that is not numeric makes toLong
        // throw.
        bundle.putLong("id", (dynamicJson.element as JSONObject).getString("id").toLong())
        bundle.putInt("type", (dynamicJson.element as JSONObject).getIntValue("type"))
        adapter.activity.gotoActivity(MineWorksDetailActivity::class.java, bundle)
    }
}
