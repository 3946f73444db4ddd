/*
 * Binds the four @BindView fields of InvoiceInfoListActivity to views found by id under a root
 * view, and sets them back to null on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceInfoListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind.
     */
    private InvoiceInfoListActivity target;

    public InvoiceInfoListActivity_ViewBinding(InvoiceInfoListActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceInfoListActivity_ViewBinding(InvoiceInfoListActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted field name
        // appears in the error if the view is absent or of another type.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'myRecycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.addInvoice = Utils.findRequiredViewAsType(source, R.id.addInvoice, "field 'addInvoice'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoiceInfoListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its views.
        target.topLayout = null;
        target.myRecycleview = null;
        target.refreshLayout = null;
        target.addInvoice = null;
    }
}
