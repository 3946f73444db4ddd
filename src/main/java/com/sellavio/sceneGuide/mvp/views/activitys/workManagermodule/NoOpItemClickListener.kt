/*
 * A single, stateless item-click listener whose handler is empty, so tapping a card in a list that
 * uses it does nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal object NoOpItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        //卡片事件点击不跳转
    }
}
