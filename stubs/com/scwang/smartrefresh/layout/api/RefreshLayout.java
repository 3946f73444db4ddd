// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.x, not
// served here): what a refresh listener may do with the layout that called it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    void setLoadmoreFinished(boolean finished);

    boolean isLoadmoreFinished();

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);

    void setEnableLoadmoreWhenContentNotFull(boolean enable);

    void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    boolean autoRefresh();
}
