/*
 * Binds SchemeStoreSettingVRActivity's four view fields by id and clears them on unbind.
 * Construction must come after the content view is set, since each lookup is required, and unbind
 * may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeStoreSettingVRActivity_ViewBinding implements Unbinder {
  private SchemeStoreSettingVRActivity target;

  public SchemeStoreSettingVRActivity_ViewBinding(SchemeStoreSettingVRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes the lookup throw with the field named in the
   * message.
   */
  public SchemeStoreSettingVRActivity_ViewBinding(SchemeStoreSettingVRActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", EditText.class);
    target.saveInformation = Utils.findRequiredViewAsType(source, R.id.saveInformation, "field 'saveInformation'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextView.class);
  }

  @Override
  public void unbind() {
    SchemeStoreSettingVRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.topLayout = null;
    target.editArea = null;
    target.saveInformation = null;
    target.preview = null;
  }
}
