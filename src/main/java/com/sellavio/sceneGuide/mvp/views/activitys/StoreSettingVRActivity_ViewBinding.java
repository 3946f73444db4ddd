/*
 * Binds the topLayout, editArea, saveInformation and preview views of a StoreSettingVRActivity to
 * its fields, and clears them again. Construction looks each view up by id inside a source view
 * and fails if one is absent or of the wrong type; unbind nulls the same fields and may run only
 * once per instance.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class StoreSettingVRActivity_ViewBinding implements Unbinder {
  private StoreSettingVRActivity target;

  public StoreSettingVRActivity_ViewBinding(StoreSettingVRActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StoreSettingVRActivity_ViewBinding(StoreSettingVRActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", EditText.class);
    target.saveInformation = Utils.findRequiredViewAsType(source, R.id.saveInformation, "field 'saveInformation'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreSettingVRActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.editArea = null;
    target.saveInformation = null;
    target.preview = null;
  }
}
