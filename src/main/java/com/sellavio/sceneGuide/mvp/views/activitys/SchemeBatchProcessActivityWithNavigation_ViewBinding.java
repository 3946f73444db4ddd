/*
 * Binds each annotated view field of SchemeBatchProcessActivityWithNavigation to its view in a
 * layout, and clears those fields again on unbind. One constructor searches the activity's window
 * decor view. The other searches any root the caller passes, and both fill all sixteen fields in a
 * single pass. The binding keeps the activity until unbind, which nulls that reference and every
 * field it set, so a second unbind fails.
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

public class SchemeBatchProcessActivityWithNavigation_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. It is set in the constructor and nulled by unbind, and that
   * null is what marks the binding as spent.
   */
  private SchemeBatchProcessActivityWithNavigation target;

  public SchemeBatchProcessActivityWithNavigation_ViewBinding(
      SchemeBatchProcessActivityWithNavigation target) {
    // Searches the whole window, so the layout must already be inflated into it or the required
    // lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public SchemeBatchProcessActivityWithNavigation_ViewBinding(
      SchemeBatchProcessActivityWithNavigation target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name only labels that error message.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'selectButton'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchBarVisable = Utils.findRequiredViewAsType(source, R.id.search_bar_visable, "field 'searchBarVisable'", EditText.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", TextView.class);
    target.filtrationTitle = Utils.findRequiredViewAsType(source, R.id.filtrationTitle, "field 'filtrationTitle'", TextView.class);
    target.filtration = Utils.findRequiredViewAsType(source, R.id.filtration, "field 'filtration'", ImageView.class);
    target.filtrationLayout = Utils.findRequiredViewAsType(source, R.id.filtrationLayout, "field 'filtrationLayout'", LinearLayout.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
    target.singleClassify = Utils.findRequiredViewAsType(source, R.id.singleClassify, "field 'singleClassify'", TextView.class);
    target.isState = Utils.findRequiredViewAsType(source, R.id.is_state, "field 'isState'", TextView.class);
    target.changePrice = Utils.findRequiredViewAsType(source, R.id.change_price, "field 'changePrice'", TextView.class);
    target.changeClassify = Utils.findRequiredViewAsType(source, R.id.change_classify, "field 'changeClassify'", TextView.class);
    target.addProductSchemeButton = Utils.findRequiredViewAsType(source, R.id.addProductSchemeButton, "field 'addProductSchemeButton'", TextView.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchemeBatchProcessActivityWithNavigation target = this.target;
    // A null target means unbind has already run, so calling it twice is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer holds references to the old views
    // once unbound.
    target.topLayout = null;
    target.productRecycleview = null;
    target.selectButton = null;
    target.refreshLayout = null;
    target.searchBarVisable = null;
    target.deleteButton = null;
    target.filtrationTitle = null;
    target.filtration = null;
    target.filtrationLayout = null;
    target.shadowView = null;
    target.singleClassify = null;
    target.isState = null;
    target.changePrice = null;
    target.changeClassify = null;
    target.addProductSchemeButton = null;
    target.myRecycleview = null;
  }
}
