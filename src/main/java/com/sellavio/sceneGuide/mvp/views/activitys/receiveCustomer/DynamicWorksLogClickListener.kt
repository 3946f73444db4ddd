/*
 * Starts MineWorksDetailActivity from a works entry in the dynamic feed, passing the "id" parsed
 * to Long and the integer "type" taken from the JSON object that the shared reference holds when
 * the click happens.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity
import com.sellavio.sceneGuide.ui.util.LogUtil

import kotlin.jvm.internal.Ref

/**
 * 动态中作品详情的点击跳转
 */
internal class DynamicWorksLogClickListener(private val owner: FollowHistoryActivity.MultipleItemAdapter, private val dynamicJson: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // The id is read twice, once here and once for the log line, and each read goes through
        // the same cast, string lookup and Long parse.
        bundle.putLong("id", (dynamicJson.element as JSONObject).getString("id")!!.toLong())
        // getIntValue returns a primitive, so an absent type becomes 0 instead of null.
        bundle.putInt("type", (dynamicJson.element as JSONObject).getIntValue("type"))
        LogUtil.Log("参数---" + (dynamicJson.element as JSONObject).getString("id")!!.toLong())
        owner.activity.gotoActivity(MineWorksDetailActivity::class.java, bundle)
    }
}
