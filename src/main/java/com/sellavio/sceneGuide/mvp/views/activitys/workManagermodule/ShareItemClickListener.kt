/*
 * A single stateless object that fills the adapter's item-click callback. Its handler has an empty
 * body, so taps on list items do nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 该类主要功能: 点击列表item的监听器
 */
internal object ShareItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
    }

}
