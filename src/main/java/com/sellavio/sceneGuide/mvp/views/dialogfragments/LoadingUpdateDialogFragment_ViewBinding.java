/*
 * Binds the waveLoadingView field of a LoadingUpdateDialogFragment by looking up the view with
 * that id inside the given source view, and unbind clears the field again; unbinding a second time
 * throws IllegalStateException, because the stored target is nulled the first time.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;

import me.itangqi.waveloadingview.WaveLoadingView;

public class LoadingUpdateDialogFragment_ViewBinding implements Unbinder {
  private LoadingUpdateDialogFragment target;

  public LoadingUpdateDialogFragment_ViewBinding(LoadingUpdateDialogFragment target,
      View source) {
    this.target = target;

    target.waveLoadingView = Utils.findRequiredViewAsType(source, ViewIds.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
  }

  @Override
  public void unbind() {
    LoadingUpdateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLoadingView = null;
  }
}
