/*
 * Binds AddShopAssistantActivity's @BindView fields with ButterKnife and clears them again. The
 * one-argument constructor looks the views up in the window's decor view, and the two-argument one
 * looks them up under any given root view. unbind nulls the same seven fields.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class AddShopAssistantActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. It is set to null by unbind, which also marks the
   * bindings as cleared.
   */
  private AddShopAssistantActivity target;

  public AddShopAssistantActivity_ViewBinding(AddShopAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddShopAssistantActivity_ViewBinding(AddShopAssistantActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its ID is missing or the view has the
    // wrong type, so all seven fields are set once construction returns.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.authorityLayout = Utils.findRequiredViewAsType(source, R.id.authorityLayout, "field 'authorityLayout'", LinearLayout.class);
    target.authority = Utils.findRequiredViewAsType(source, R.id.authority, "field 'authority'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
  }

  @Override
  public void unbind() {
    AddShopAssistantActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even while the activity object is still referenced.
    target.name = null;
    target.account = null;
    target.cancelButton = null;
    target.authorityLayout = null;
    target.authority = null;
    target.confirmButton = null;
    target.topLayout = null;
  }
}
