/*
 * Connects a SetTextActivity to its layout's views. The constructor finds each required view by
 * ID, casts it and stores it in the activity's matching field, and unbind clears those fields so
 * the views can be released.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public class SetTextActivity_ViewBinding implements Unbinder {
  private SetTextActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public SetTextActivity_ViewBinding(SetTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing view or wrong view type throws an exception naming the field. The backgroundColor
   * ID fills the field named backgroundColorT.
   */
  public SetTextActivity_ViewBinding(SetTextActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.textColor = Utils.findRequiredViewAsType(source, R.id.textColor, "field 'textColor'", TextView.class);
    target.backgroundColorT = Utils.findRequiredViewAsType(source, R.id.backgroundColor, "field 'backgroundColorT'", TextView.class);
    target.textEditText = Utils.findRequiredViewAsType(source, R.id.textEditText, "field 'textEditText'", EditText.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.textCount, "field 'textCount'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.conceal = Utils.findRequiredViewAsType(source, R.id.conceal, "field 'conceal'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws; the first call nulls it before
    // clearing the eight fields.
    SetTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.textColor = null;
    target.backgroundColorT = null;
    target.textEditText = null;
    target.textCount = null;
    target.saveButton = null;
    target.cancelButton = null;
    target.conceal = null;
  }
}
