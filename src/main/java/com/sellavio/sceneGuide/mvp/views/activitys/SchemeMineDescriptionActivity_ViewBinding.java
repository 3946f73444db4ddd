/*
 * Connects SchemeMineDescriptionActivity's two annotated view fields to the views with matching
 * ids and disconnects them again. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any given root view. unbind nulls the fields and
 * can run only once; a second call throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeMineDescriptionActivity_ViewBinding implements Unbinder {
  private SchemeMineDescriptionActivity target;

  public SchemeMineDescriptionActivity_ViewBinding(SchemeMineDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeMineDescriptionActivity_ViewBinding(SchemeMineDescriptionActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception naming the field when the id
    // is absent or the view is of another type, so layout and field types must match.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.schemeDescription = Utils.findRequiredViewAsType(source, R.id.schemeDescription, "field 'schemeDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    SchemeMineDescriptionActivity target = this.target;
    // The target reference is cleared before the fields, which is what makes the second unbind
    // call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.schemeDescription = null;
  }
}
