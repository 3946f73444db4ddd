/*
 * Binds and unbinds the single showImage field of ShowImageDialogFragment. The constructor looks
 * the view up by id and casts it to ImageView, failing if it is missing or of another type. unbind
 * nulls the field once and throws if called again.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;

public class ShowImageDialogFragment_ViewBinding implements Unbinder {
  private ShowImageDialogFragment target;

  public ShowImageDialogFragment_ViewBinding(ShowImageDialogFragment target, View source) {
    this.target = target;

    target.showImage = Utils.findRequiredViewAsType(source, ViewIds.showImage, "field 'showImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
  }
}
