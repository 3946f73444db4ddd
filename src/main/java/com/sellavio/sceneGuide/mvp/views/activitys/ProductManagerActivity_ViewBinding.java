/*
 * Connects ProductManagerActivity's view fields to the views in its layout, and later disconnects
 * them. Each constructor looks up every field's view by its resource id inside a root view and
 * stores it on the activity. unbind sets the same fields back to null. Between the two calls the
 * binding keeps the activity as its target, so unbind may run only once; a second call finds the
 * target gone and throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductManagerActivity_ViewBinding implements Unbinder {
    private ProductManagerActivity target;

    public ProductManagerActivity_ViewBinding(ProductManagerActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public ProductManagerActivity_ViewBinding(ProductManagerActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of a different type makes it throw, and
        // the quoted field name identifies the field in that error.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
        target.selectButton = Utils.findRequiredViewAsType(source, R.id.selectButton, "field 'selectButton'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mineProxy = Utils.findRequiredViewAsType(source, R.id.mineProxy, "field 'mineProxy'", TextView.class);
        target.searchBarProductManger = Utils.findRequiredViewAsType(source, R.id.searchBarProductManger, "field 'searchBarProductManger'", EditText.class);
        target.singleClassify = Utils.findRequiredViewAsType(source, R.id.singleClassify, "field 'singleClassify'", TextView.class);
        target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
        target.filtrationTitle = Utils.findRequiredViewAsType(source, R.id.filtrationTitle, "field 'filtrationTitle'", TextView.class);
        target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayoutTop, "field 'tabLayoutTop'", XTabLayout.class);
        target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means a repeated call stops at the check above
        // instead of running again.
        this.target = null;

        // Nulling every field drops the activity's references to the layout's views once the
        // binding is released.
        target.topLayout = null;
        target.productRecycleview = null;
        target.selectButton = null;
        target.refreshLayout = null;
        target.mineProxy = null;
        target.searchBarProductManger = null;
        target.singleClassify = null;
        target.shadowView = null;
        target.filtrationTitle = null;
        target.tabLayoutTop = null;
        target.myRecycleview = null;
    }
}
