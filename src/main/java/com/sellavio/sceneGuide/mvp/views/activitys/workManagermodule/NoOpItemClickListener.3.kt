/*
 * A single shared item-click listener whose handler is empty, so taps on list items are accepted
 * and ignored.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal object NoOpItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
    }
}
