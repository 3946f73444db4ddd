/*
 * Binds PersonalCertificateActivity's view fields to the views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set. The two-argument one searches whatever root view it is given.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class PersonalCertificateActivity_ViewBinding implements Unbinder {
  private PersonalCertificateActivity target;

  public PersonalCertificateActivity_ViewBinding(PersonalCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing or the view has a different type, and
   * names the field in the message, for example field 'name'.
   */
  public PersonalCertificateActivity_ViewBinding(PersonalCertificateActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.IDcardNum = Utils.findRequiredViewAsType(source, R.id.IDcardNum, "field 'IDcardNum'", EditText.class);
    target.IDcardFront = Utils.findRequiredViewAsType(source, R.id.IDcardFront, "field 'IDcardFront'", ImageView.class);
    target.IDcardVerso = Utils.findRequiredViewAsType(source, R.id.IDcardVerso, "field 'IDcardVerso'", ImageView.class);
    target.IDcardFrontLayout = Utils.findRequiredViewAsType(source, R.id.IDcardFrontLayout, "field 'IDcardFrontLayout'", LinearLayout.class);
    target.IDcardversoLayout = Utils.findRequiredViewAsType(source, R.id.IDcardversoLayout, "field 'IDcardversoLayout'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.sendVerificationCode = Utils.findRequiredViewAsType(source, R.id.sendVerificationCode, "field 'sendVerificationCode'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
    target.submitImg = Utils.findRequiredViewAsType(source, R.id.submitImg, "field 'submitImg'", ImageView.class);
  }

  /**
   * Works only once. The target is cleared first, so a second call throws IllegalStateException.
   * After it, every bound field on the activity is null, and code that uses those views must not
   * run.
   */
  @Override
  public void unbind() {
    PersonalCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.name = null;
    target.IDcardNum = null;
    target.IDcardFront = null;
    target.IDcardVerso = null;
    target.IDcardFrontLayout = null;
    target.IDcardversoLayout = null;
    target.phoneNumber = null;
    target.sendVerificationCode = null;
    target.submit = null;
    target.submitImg = null;
  }
}
