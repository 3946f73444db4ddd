/*
 * Binds OrderSubmitFinishActivity's four annotated views by id and clears them in unbind. The
 * first constructor searches the activity's window, and the second searches a given root.
 * backButton is not handled here because the activity looks it up itself.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class OrderSubmitFinishActivity_ViewBinding implements Unbinder {
  private OrderSubmitFinishActivity target;

  public OrderSubmitFinishActivity_ViewBinding(OrderSubmitFinishActivity target) {
    // Uses the window's root view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSubmitFinishActivity_ViewBinding(OrderSubmitFinishActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is absent or of another type, so layout mismatches fail
    // during binding.
    target.orderText = Utils.findRequiredViewAsType(source, R.id.orderText, "field 'orderText'", TextView.class);
    target.againStock = Utils.findRequiredViewAsType(source, R.id.againStock, "field 'againStock'", SuperTextView.class);
    target.checkOrder = Utils.findRequiredViewAsType(source, R.id.checkOrder, "field 'checkOrder'", SuperTextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
  }

  @Override
  public void unbind() {
    OrderSubmitFinishActivity target = this.target;
    // A repeated unbind throws; after the first call the four fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderText = null;
    target.againStock = null;
    target.checkOrder = null;
    target.topLayout = null;
  }
}
