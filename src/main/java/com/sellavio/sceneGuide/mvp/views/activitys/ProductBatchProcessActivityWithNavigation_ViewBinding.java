/*
 * Binds the views of the batch-processing screen variant that has its own search bar to fields of
 * its activity, and clears them again. Views are found by id under a root view, checked against a
 * class and stored in the activity; unbind reverses each assignment with null. Only one unbind is
 * allowed per binding, and a second one throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductBatchProcessActivityWithNavigation_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared as the first step of unbind; null means the bindings are
   * already released.
   */
  private ProductBatchProcessActivityWithNavigation target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be in place
   * before this runs.
   */
  public ProductBatchProcessActivityWithNavigation_ViewBinding(
      ProductBatchProcessActivityWithNavigation target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes the lookup throw with the quoted field text in
   * its message, so every view listed here must exist in the layout.
   */
  public ProductBatchProcessActivityWithNavigation_ViewBinding(
      ProductBatchProcessActivityWithNavigation target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.selectButton, "field 'selectButton'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Unlike the binding for ProductBatchProcessActivity, this one binds searchBarVisable and
    // addProductSchemeButton and has no searchBarProduct field; the other ids are the same.
    target.searchBarVisable = Utils.findRequiredViewAsType(source, R.id.searchBarVisable, "field 'searchBarVisable'", EditText.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", TextView.class);
    target.singleClassify = Utils.findRequiredViewAsType(source, R.id.singleClassify, "field 'singleClassify'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
    target.changePrice = Utils.findRequiredViewAsType(source, R.id.changePrice, "field 'changePrice'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.filtrationTitle = Utils.findRequiredViewAsType(source, R.id.filtrationTitle, "field 'filtrationTitle'", TextView.class);
    target.filtration = Utils.findRequiredViewAsType(source, R.id.filtration, "field 'filtration'", ImageView.class);
    target.filtrationLayout = Utils.findRequiredViewAsType(source, R.id.filtrationLayout, "field 'filtrationLayout'", LinearLayout.class);
    // isState is bound as a plain TextView here, while the analysis screen binds the same id as a
    // SuperTextView. The class passed must match the view in this activity's layout, or the lookup
    // throws.
    target.isState = Utils.findRequiredViewAsType(source, R.id.isState, "field 'isState'", TextView.class);
    target.changeClassify = Utils.findRequiredViewAsType(source, R.id.changeClassify, "field 'changeClassify'", TextView.class);
    target.addProductSchemeButton = Utils.findRequiredViewAsType(source, R.id.addProductSchemeButton, "field 'addProductSchemeButton'", TextView.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fields, so a repeated call fails fast
    // with the exception below.
    ProductBatchProcessActivityWithNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor must also be nulled here; a field added there but not
    // here keeps its view after unbind.
    target.topLayout = null;
    target.productRecycleview = null;
    target.selectButton = null;
    target.refreshLayout = null;
    target.searchBarVisable = null;
    target.deleteButton = null;
    target.singleClassify = null;
    target.shadowView = null;
    target.changePrice = null;
    target.searchLayout = null;
    target.filtrationTitle = null;
    target.filtration = null;
    target.filtrationLayout = null;
    target.isState = null;
    target.changeClassify = null;
    target.addProductSchemeButton = null;
    target.myRecycleview = null;
  }
}
