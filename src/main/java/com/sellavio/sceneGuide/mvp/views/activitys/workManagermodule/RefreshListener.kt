/*
 * Implements both the refresh and the load-more callbacks with empty bodies, so neither gesture
 * runs any code from this class.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class RefreshListener : OnRefreshLoadmoreListener {
    override fun onRefresh(refreshlayout: RefreshLayout) {
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
    }

}
