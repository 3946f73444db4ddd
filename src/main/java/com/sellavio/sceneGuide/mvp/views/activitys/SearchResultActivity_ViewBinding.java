/*
 * Finds the three views the search results screen uses, by id within a root view, and stores them
 * in the activity's fields. unbind clears those fields and lets go of the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // With no explicit root, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
