/*
 * Connects the activity's four annotated view fields to the views in its layout and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument form looks up each id under the given root and assigns it to the matching
 * field.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class StoreSettingDetailActivity_ViewBinding implements Unbinder {
  private StoreSettingDetailActivity target;

  public StoreSettingDetailActivity_ViewBinding(StoreSettingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreSettingDetailActivity_ViewBinding(StoreSettingDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. A layout
    // missing any of these four views therefore fails here rather than later on a null field.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", EditText.class);
    target.resetAccount = Utils.findRequiredViewAsType(source, R.id.resetAccount, "field 'resetAccount'", ImageView.class);
    target.saveInformation = Utils.findRequiredViewAsType(source, R.id.saveInformation, "field 'saveInformation'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreSettingDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.editArea = null;
    target.resetAccount = null;
    target.saveInformation = null;
  }
}
