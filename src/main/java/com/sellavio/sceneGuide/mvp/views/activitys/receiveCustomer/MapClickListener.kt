/*
 * Shows a customer's location on the map screen: on click it copies the item's address and city
 * into a new ClientInfoVO, puts that in a Bundle as a Serializable under "clientInfoVO" and starts
 * BaiduMapActivity through the owning adapter's activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View

import com.sellavio.sceneGuide.mvp.views.activitys.BaiduMapActivity
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.LogUtil

/**
 * 地图图标的点击事件
 */
internal class MapClickListener(private val owner: FollowHistoryActivity.MultipleItemAdapter, private val item: MyMultipleItem<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Only address and city are set; any other ClientInfoVO fields keep their constructor
        // defaults.
        val clientInfoVO = ClientInfoVO()
        clientInfoVO.address = item.data.address
        clientInfoVO.city = item.data.city
        LogUtil.Log("测试地址" + item.data.address + "===" + item.data.city)
        bundle.putSerializable("clientInfoVO", clientInfoVO)
        owner.activity.gotoActivity(BaiduMapActivity::class.java, bundle)
    }
}
