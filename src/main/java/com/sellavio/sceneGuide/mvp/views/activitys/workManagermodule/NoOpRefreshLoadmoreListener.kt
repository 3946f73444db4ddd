/*
 * Refresh and load-more listener with both callbacks empty, so pull-to-refresh and load-more
 * gestures start no loading here.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class NoOpRefreshLoadmoreListener : OnRefreshLoadmoreListener{

    override fun onLoadmore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }
}
