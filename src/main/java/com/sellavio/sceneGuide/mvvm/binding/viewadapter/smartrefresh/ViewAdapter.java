package com.sellavio.sceneGuide.mvvm.binding.viewadapter.smartrefresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh/load-more state from the page counts: page 1 ends a refresh, a later page ends a
 * load-more, and loading more stops at the last page.
 */
public class ViewAdapter {
    public static void refreshLoad(SmartRefreshLayout refreshLayout, Integer totalCount, Integer currentCount) {
        if (totalCount == null || currentCount == null) {
            return;
        }
        if (currentCount <= 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        refreshLayout.setLoadmoreFinished(currentCount >= totalCount);
    }
}
