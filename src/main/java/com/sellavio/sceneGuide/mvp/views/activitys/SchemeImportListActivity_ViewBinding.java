/*
 * Looks up the activity's view fields by id under a root view and assigns them, then sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as root.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchemeImportListActivity_ViewBinding implements Unbinder {
    private SchemeImportListActivity target;

    public SchemeImportListActivity_ViewBinding(SchemeImportListActivity target) {
        // Uses the decor view as root, so views anywhere in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SchemeImportListActivity_ViewBinding(SchemeImportListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes binding throw.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.searchBarVisable = Utils.findRequiredViewAsType(source, R.id.searchBarVisable, "field 'searchBarVisable'", EditText.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
        target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.selectButton = Utils.findRequiredViewAsType(source, R.id.selectButton, "field 'selectButton'", ImageView.class);
        target.mineProxy = Utils.findRequiredViewAsType(source, R.id.mineProxy, "field 'mineProxy'", TextView.class);
    }

    @Override
    public void unbind() {
        SchemeImportListActivity target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.searchBarVisable = null;
        target.searchLayout = null;
        target.myRecyclerview = null;
        target.refreshLayout = null;
        target.selectButton = null;
        target.mineProxy = null;
    }
}
