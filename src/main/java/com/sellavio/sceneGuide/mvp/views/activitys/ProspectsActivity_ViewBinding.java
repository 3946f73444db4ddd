/*
 * Binds the prospects screen's top bar, two recycler views, refresh layout and search box onto
 * fields of a ProspectsActivity, and clears them again on unbind. The one-argument constructor
 * searches from the activity window's decor view, so it must be called after the activity's
 * content view is set.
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

public class ProspectsActivity_ViewBinding implements Unbinder {
    private ProspectsActivity target;

    public ProspectsActivity_ViewBinding(ProspectsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent under source or the view is not of the given class;
     * the quoted field name appears in that error.
     */
    public ProspectsActivity_ViewBinding(ProspectsActivity target, View source) {
        this.target = target;
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.labelRecyclerView, "field 'labelRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProspectsActivity target = this.target;
        // A second unbind call lands here, since the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topLayout = null;
        target.mRecyclerView = null;
        target.labelRecyclerView = null;
        target.refreshLayout = null;
        target.searchEditText = null;
    }
}
