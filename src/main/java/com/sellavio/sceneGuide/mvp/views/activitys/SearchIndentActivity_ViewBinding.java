/*
 * Connects SearchIndentActivity's search box, recycler view and refresh layout to their views by
 * id, using the activity's decor view or a given root, and releases them on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchIndentActivity_ViewBinding implements Unbinder {
    private SearchIndentActivity target;

    public SearchIndentActivity_ViewBinding(SearchIndentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist in the searched view with a matching type, otherwise the lookup throws.
     */
    public SearchIndentActivity_ViewBinding(SearchIndentActivity target, View source) {
        this.target = target;

        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchIndentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind call throw the exception above.
        this.target = null;

        target.searchEditText = null;
        target.myRecyclerview = null;
        target.refreshLayout = null;
    }
}
