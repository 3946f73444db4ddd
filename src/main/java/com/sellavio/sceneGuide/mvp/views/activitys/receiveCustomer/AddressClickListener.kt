/*
 * Opens the map screen for a visitor's address when the address row is tapped, passing only the
 * address and city of the row's item.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.mvp.views.activitys.BaiduMapActivity
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.LogUtil

internal class AddressClickListener(private val adapter: VisitorDetailActivity.MultipleItemAdapter,
                                    private val item: MyMultipleItem<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // A fresh ClientInfoVO carries just these two fields; every other field stays at its
        // default when the map screen reads it under the key clientInfoVO.
        val clientInfoVO = ClientInfoVO()
        clientInfoVO.address = item.data.address
        clientInfoVO.city = item.data.city
        LogUtil.Log("测试地址" + item.data.address + "===" + item.data.city)
        bundle.putSerializable("clientInfoVO", clientInfoVO)
        adapter.activity.gotoActivity(BaiduMapActivity::class.java, bundle)
    }
}
