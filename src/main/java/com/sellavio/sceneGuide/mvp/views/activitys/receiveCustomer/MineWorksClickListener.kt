/*
 * Opens MineWorksDetailActivity for one entry, passing "id" parsed from the JSON string as a Long
 * and "type" as an int.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity

class MineWorksClickListener(private var receiverAdapter: ReceiverActivity.ReceiverAdapter, var dynamicJson: JSONObject?) : View.OnClickListener{
     override fun onClick(view: View?) {
        val bundle = Bundle()
        // A missing or non-numeric id throws at tap time instead of opening the screen.
        bundle.putLong("id", dynamicJson?.getString("id")!!.toLong())
        bundle.putInt("type", dynamicJson!!.getIntValue("type"))
        receiverAdapter.activity.gotoActivity(MineWorksDetailActivity::class.java, bundle)
    }
}
