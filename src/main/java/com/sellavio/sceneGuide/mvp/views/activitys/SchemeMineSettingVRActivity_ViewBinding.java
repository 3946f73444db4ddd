/*
 * Connects SchemeMineSettingVRActivity's top bar, link field and its save and preview buttons to
 * the views with matching ids, and nulls them again on unbind. The one-argument constructor
 * searches the activity window's decor view; the other accepts any root view. unbind can run only
 * once; a second call throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeMineSettingVRActivity_ViewBinding implements Unbinder {
  private SchemeMineSettingVRActivity target;

  public SchemeMineSettingVRActivity_ViewBinding(SchemeMineSettingVRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeMineSettingVRActivity_ViewBinding(SchemeMineSettingVRActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so the layout must contain all four ids with a
    // TopLayout, an EditText and two TextViews or subclasses of them.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", EditText.class);
    target.saveInformation = Utils.findRequiredViewAsType(source, R.id.saveInformation, "field 'saveInformation'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing target first makes any repeated unbind call fail on the null check
    // instead of clearing the fields twice.
    SchemeMineSettingVRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.editArea = null;
    target.saveInformation = null;
    target.preview = null;
  }
}
