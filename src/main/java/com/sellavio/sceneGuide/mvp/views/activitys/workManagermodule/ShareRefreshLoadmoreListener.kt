/*
 * Implements both the pull-to-refresh and load-more callbacks of the refresh layout with empty
 * bodies, so neither gesture starts any loading here.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * RefreshListener和LoadMoreListener集合
 */
class ShareRefreshLoadmoreListener : OnRefreshLoadmoreListener {
    override fun onLoadmore(refreshlayout: RefreshLayout) {

    }

    override fun onRefresh(refreshlayout: RefreshLayout) {

    }

}
