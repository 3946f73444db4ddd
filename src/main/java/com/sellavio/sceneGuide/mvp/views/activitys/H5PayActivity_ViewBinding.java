/*
 * Connects H5PayActivity's annotated WebView and top bar fields to views in its layout and clears
 * them on unbind. When no source view is given, the search starts at the window's decor view. A
 * second unbind throws because the stored target is already null.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class H5PayActivity_ViewBinding implements Unbinder {
  private H5PayActivity target;

  public H5PayActivity_ViewBinding(H5PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5PayActivity_ViewBinding(H5PayActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's type and fails with the quoted field name if the id is absent
    // or belongs to another class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
  }

  @Override
  public void unbind() {
    H5PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.mWebView = null;
    target.topLayout = null;
  }
}
