/*
 * Connects the enterprise authentication screen's view fields to widgets in a view hierarchy and
 * later clears them. The constructor looks up each widget by resource id, casts it to the field's
 * type and writes it into the activity's fields, while unbind nulls each of them. A binding can be
 * unbound only once, because a second call throws.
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

public class EnterpriseAuthenticationActivity_ViewBinding implements Unbinder {
  private EnterpriseAuthenticationActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required lookups fail.
   */
  public EnterpriseAuthenticationActivity_ViewBinding(EnterpriseAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each ButterKnife lookup throws if the id is absent or the view has another type, and names the
   * field in its message.
   */
  public EnterpriseAuthenticationActivity_ViewBinding(EnterpriseAuthenticationActivity target,
      View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.firmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'firmName'", EditText.class);
    target.legalPersonName = Utils.findRequiredViewAsType(source, R.id.legalPersonName, "field 'legalPersonName'", EditText.class);
    target.IDcardFront = Utils.findRequiredViewAsType(source, R.id.IDcardFront, "field 'IDcardFront'", ImageView.class);
    target.IDcardVerso = Utils.findRequiredViewAsType(source, R.id.IDcardVerso, "field 'IDcardVerso'", ImageView.class);
    target.IDcardFrontLayout = Utils.findRequiredViewAsType(source, R.id.IDcardFrontLayout, "field 'IDcardFrontLayout'", LinearLayout.class);
    target.IDcardversoLayout = Utils.findRequiredViewAsType(source, R.id.IDcardversoLayout, "field 'IDcardversoLayout'", LinearLayout.class);
    target.businessLicense = Utils.findRequiredViewAsType(source, R.id.businessLicense, "field 'businessLicense'", ImageView.class);
    target.businessLicenseNum = Utils.findRequiredViewAsType(source, R.id.businessLicenseNum, "field 'businessLicenseNum'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.sendVerificationCode = Utils.findRequiredViewAsType(source, R.id.sendVerificationCode, "field 'sendVerificationCode'", TextView.class);
    target.submitImg = Utils.findRequiredViewAsType(source, R.id.submitImg, "field 'submitImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnterpriseAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so a later unbind fails the
    // check above.
    this.target = null;

    // Dropping these references lets the views be released along with their old hierarchy.
    target.topLayout = null;
    target.firmName = null;
    target.legalPersonName = null;
    target.IDcardFront = null;
    target.IDcardVerso = null;
    target.IDcardFrontLayout = null;
    target.IDcardversoLayout = null;
    target.businessLicense = null;
    target.businessLicenseNum = null;
    target.phoneNumber = null;
    target.sendVerificationCode = null;
    target.submitImg = null;
  }
}
