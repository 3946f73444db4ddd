/*
 * Finds IndentFragment's search box, tab layout and view pager in the inflated view and assigns
 * them to its fields. unbind sets the three fields and the target to null, and a second unbind
 * throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;

public class IndentFragment_ViewBinding implements Unbinder {
  private IndentFragment target;

  public IndentFragment_ViewBinding(IndentFragment target, View source) {
    this.target = target;

    // Each lookup fails if its view is missing from layout_indentfragment or has another type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131297603, "field 'tabLayout'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, 2131297130, "field 'myViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    IndentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.tabLayout = null;
    target.myViewPager = null;
  }
}
