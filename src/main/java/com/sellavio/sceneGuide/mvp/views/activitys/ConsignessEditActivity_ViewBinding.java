/*
 * Connects ConsignessEditActivity's annotated view fields to views in its layout and later
 * releases them. The one-argument constructor uses the window's decor view as the search root, and
 * the two-argument constructor accepts any root view. Each field gets a required lookup by id that
 * checks the view's class. unbind is allowed once: it clears the activity reference and then each
 * of the same fields.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public class ConsignessEditActivity_ViewBinding implements Unbinder {
  private ConsignessEditActivity target;

  public ConsignessEditActivity_ViewBinding(ConsignessEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsignessEditActivity_ViewBinding(ConsignessEditActivity target, View source) {
    this.target = target;

    // A view absent from the layout, or of a different class, stops binding here with an error
    // naming the field, instead of leaving a null for initView to hit.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.receivePersonName = Utils.findRequiredViewAsType(source, R.id.receivePersonName, "field 'receivePersonName'", EditText.class);
    target.receivePersonPhone = Utils.findRequiredViewAsType(source, R.id.receivePersonPhone, "field 'receivePersonPhone'", EditText.class);
    target.receivePersonAddress = Utils.findRequiredViewAsType(source, R.id.receivePersonAddress, "field 'receivePersonAddress'", EditText.class);
    target.receivePersonAddressDetail = Utils.findRequiredViewAsType(source, R.id.receivePersonAddressDetail, "field 'receivePersonAddressDetail'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.morenLayout = Utils.findRequiredViewAsType(source, R.id.morenLayout, "field 'morenLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConsignessEditActivity target = this.target;
    // The reference is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.receivePersonName = null;
    target.receivePersonPhone = null;
    target.receivePersonAddress = null;
    target.receivePersonAddressDetail = null;
    target.confirmButton = null;
    target.switchButton = null;
    target.morenLayout = null;
  }
}
