/*
 * Connects SchemeStoreDescriptionActivity's annotated fields to its top bar and description box by
 * id and type. unbind resets them to null.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeStoreDescriptionActivity_ViewBinding implements Unbinder {
  private SchemeStoreDescriptionActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public SchemeStoreDescriptionActivity_ViewBinding(SchemeStoreDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeStoreDescriptionActivity_ViewBinding(SchemeStoreDescriptionActivity target,
      View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.schemeDescription = Utils.findRequiredViewAsType(source, R.id.schemeDescription, "field 'schemeDescription'", EditText.class);
  }

  /**
   * A second call throws, since target is cleared first. Nulling the fields lets the activity stop
   * holding its views.
   */
  @Override
  public void unbind() {
    SchemeStoreDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.schemeDescription = null;
  }
}
