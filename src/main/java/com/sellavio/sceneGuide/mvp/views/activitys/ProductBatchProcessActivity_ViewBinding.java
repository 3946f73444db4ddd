/*
 * Binds the batch-processing screen's views to fields of its activity and clears them on unbind.
 * The constructor resolves each id under a root view, checks the class and stores the result, and
 * unbind nulls the same fields. Binding happens once, and unbind may run only once after it.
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

public class ProductBatchProcessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind stores null here to mark the bindings as
   * released.
   */
  private ProductBatchProcessActivity target;

  /**
   * Searches from the window's decor view, so this must run after the activity's layout is set.
   */
  public ProductBatchProcessActivity_ViewBinding(ProductBatchProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id absent under source, or tied to a view of another class, throws with the quoted field
   * text in the message, so the layout must contain every one of these views with the stated
   * class.
   */
  public ProductBatchProcessActivity_ViewBinding(ProductBatchProcessActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.selectButton, "field 'selectButton'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", TextView.class);
    target.singleClassify = Utils.findRequiredViewAsType(source, R.id.singleClassify, "field 'singleClassify'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
    target.changePrice = Utils.findRequiredViewAsType(source, R.id.changePrice, "field 'changePrice'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.filtrationTitle = Utils.findRequiredViewAsType(source, R.id.filtrationTitle, "field 'filtrationTitle'", TextView.class);
    target.filtration = Utils.findRequiredViewAsType(source, R.id.filtration, "field 'filtration'", ImageView.class);
    target.filtrationLayout = Utils.findRequiredViewAsType(source, R.id.filtrationLayout, "field 'filtrationLayout'", LinearLayout.class);
    target.isState = Utils.findRequiredViewAsType(source, R.id.isState, "field 'isState'", TextView.class);
    target.changeClassify = Utils.findRequiredViewAsType(source, R.id.changeClassify, "field 'changeClassify'", TextView.class);
    // This screen's search field is searchBarProduct. The navigation variant binds
    // searchBarVisable instead, so code written for both activities cannot count on one field
    // name.
    target.searchBarProduct = Utils.findRequiredViewAsType(source, R.id.searchBarProduct, "field 'searchBarProduct'", EditText.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes a second unbind throw rather than
    // null the fields again.
    ProductBatchProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; after this the activity must not use
    // them.
    target.topLayout = null;
    target.productRecycleview = null;
    target.selectButton = null;
    target.refreshLayout = null;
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
    target.searchBarProduct = null;
    target.myRecycleview = null;
  }
}
