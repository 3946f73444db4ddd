/*
 * Wires the views of the MineActivity screen into that activity's fields, and later clears them.
 * The constructor looks up each view by its resource id under a root view and assigns it with the
 * expected type. unbind sets those same fields and the stored target to null, so it can run only
 * once per binding.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window content.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or if the view is not of the given class.
   * The quoted field name identifies which binding failed, and any field after it is left
   * unassigned.
   */
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.changePasswordLayout = Utils.findRequiredViewAsType(source, R.id.changePasswordLayout, "field 'changePasswordLayout'", RelativeLayout.class);
    target.logOut = Utils.findRequiredViewAsType(source, R.id.logOut, "field 'logOut'", SuperTextView.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.aboutUs, "field 'aboutUs'", RelativeLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", RelativeLayout.class);
    target.changeHeadImageLayout = Utils.findRequiredViewAsType(source, R.id.changeHeadImageLayout, "field 'changeHeadImageLayout'", RelativeLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.conceal = Utils.findRequiredViewAsType(source, R.id.conceal, "field 'conceal'", RelativeLayout.class);
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", RelativeLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second call finds target already null and throws, instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.changePasswordLayout = null;
    target.logOut = null;
    target.aboutUs = null;
    target.help = null;
    target.changeHeadImageLayout = null;
    target.headImage = null;
    target.conceal = null;
    target.policy = null;
    target.versionName = null;
  }
}
