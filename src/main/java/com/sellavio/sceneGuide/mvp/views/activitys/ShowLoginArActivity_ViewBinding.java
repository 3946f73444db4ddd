/*
 * Looks up the ImageView with id QRCode for ShowLoginArActivity when constructed and clears that
 * reference on unbind; a second unbind throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class ShowLoginArActivity_ViewBinding implements Unbinder {
  private ShowLoginArActivity target;

  public ShowLoginArActivity_ViewBinding(ShowLoginArActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowLoginArActivity_ViewBinding(ShowLoginArActivity target, View source) {
    this.target = target;

    // Throws, naming the field qrCode, if the id is missing or the view is not an ImageView.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.QRCode, "field 'qrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowLoginArActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
  }
}
