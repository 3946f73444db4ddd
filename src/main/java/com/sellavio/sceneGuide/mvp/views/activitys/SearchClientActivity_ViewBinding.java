/*
 * Connects the four @BindView fields of SearchClientActivity to their views by id, searching
 * either the activity's decor view or a supplied root, and nulls them again on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchClientActivity_ViewBinding implements Unbinder {
    private SearchClientActivity target;

    /**
     * Uses the activity window's decor view as the root, so every id in the content layout can be
     * found.
     */
    public SearchClientActivity_ViewBinding(SearchClientActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception if the id is absent or the view is not of the requested
     * type, so layout and field types must match.
     */
    public SearchClientActivity_ViewBinding(SearchClientActivity target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        SearchClientActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.searchEditText = null;
    }
}
