/*
 * Binds the top bar, avatar, name and state views of CustomerServiceVerifyByPhoneActivity by id
 * and nulls them on unbind. Each view must exist with its expected type or binding fails; unbind
 * clears the target first, so a second call throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class CustomerServiceVerifyByPhoneActivity_ViewBinding implements Unbinder {
  private CustomerServiceVerifyByPhoneActivity target;

  public CustomerServiceVerifyByPhoneActivity_ViewBinding(
      CustomerServiceVerifyByPhoneActivity target) {
    // Searches from the window's decor view, which covers the whole activity tree.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceVerifyByPhoneActivity_ViewBinding(
      CustomerServiceVerifyByPhoneActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerServiceVerifyByPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.headImg = null;
    target.nameTextView = null;
    target.state = null;
  }
}
