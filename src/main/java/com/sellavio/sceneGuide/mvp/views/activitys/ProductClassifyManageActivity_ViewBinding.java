/*
 * Connects the views of ProductClassifyManageActivity to its @BindView fields and clears them
 * again. The one-argument constructor searches the window's decor view, and each lookup by id must
 * find a view of the declared type. unbind nulls the fields and refuses a second call.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class ProductClassifyManageActivity_ViewBinding implements Unbinder {
  private ProductClassifyManageActivity target;

  public ProductClassifyManageActivity_ViewBinding(ProductClassifyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductClassifyManageActivity_ViewBinding(ProductClassifyManageActivity target,
      View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
    target.createClassify = Utils.findRequiredViewAsType(source, R.id.createClassify, "field 'createClassify'", LinearLayout.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finishButton, "field 'finishButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductClassifyManageActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.expandListView = null;
    target.createClassify = null;
    target.finishButton = null;
  }
}
