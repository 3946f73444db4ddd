/*
 * Connects a SetTitleActivity to the views in its layout. The constructor looks up each required
 * view by ID, casts it to the field's declared type and assigns it into the activity. unbind
 * reverses this by nulling every assigned field, after first dropping the binder's own reference
 * to the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public class SetTitleActivity_ViewBinding implements Unbinder {
  private SetTitleActivity target;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity must have set its
   * content view before this constructor runs.
   */
  public SetTitleActivity_ViewBinding(SetTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All thirteen lookups are required: a missing ID or a view of another type throws an exception
   * naming the field. The backgroundColor ID is stored in the field named backgroundColorT.
   */
  public SetTitleActivity_ViewBinding(SetTitleActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.textColor = Utils.findRequiredViewAsType(source, R.id.textColor, "field 'textColor'", TextView.class);
    target.backgroundColorT = Utils.findRequiredViewAsType(source, R.id.backgroundColor, "field 'backgroundColorT'", TextView.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.textCount, "field 'textCount'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.addUrlLayout = Utils.findRequiredViewAsType(source, R.id.addUrlLayout, "field 'addUrlLayout'", LinearLayout.class);
    target.addUrl = Utils.findRequiredViewAsType(source, R.id.addUrl, "field 'addUrl'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.conceal = Utils.findRequiredViewAsType(source, R.id.conceal, "field 'conceal'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    // unbind may succeed only once; a second call finds target null and throws
    // IllegalStateException instead of clearing the fields again.
    SetTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.textColor = null;
    target.backgroundColorT = null;
    target.titleEditText = null;
    target.textCount = null;
    target.saveButton = null;
    target.cancelButton = null;
    target.addUrlLayout = null;
    target.addUrl = null;
    target.left = null;
    target.center = null;
    target.right = null;
    target.conceal = null;
  }
}
