/*
 * Looks up three views by id, checks their types and stores them in the activity's fields, then
 * clears those fields on unbind. The one-argument constructor searches the window's decor view. A
 * binding can be unbound once, because unbind nulls its own target.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class StoreSettingDetailOtherActivity_ViewBinding implements Unbinder {
  private StoreSettingDetailOtherActivity target;

  public StoreSettingDetailOtherActivity_ViewBinding(StoreSettingDetailOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreSettingDetailOtherActivity_ViewBinding(StoreSettingDetailOtherActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", EditText.class);
    target.saveInformation = Utils.findRequiredViewAsType(source, R.id.saveInformation, "field 'saveInformation'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreSettingDetailOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.topLayout = null;
    target.editArea = null;
    target.saveInformation = null;
  }
}
