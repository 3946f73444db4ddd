/*
 * Connects SchemeManagerActivity's view fields to the views in its layout and later clears them.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * the given view. Utils.findRequiredViewAsType looks each field up by its integer id and casts it
 * to the field's type. The field description passed with each lookup names the field if that
 * lookup fails.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeManagerActivity_ViewBinding implements Unbinder {
  private SchemeManagerActivity target;

  public SchemeManagerActivity_ViewBinding(SchemeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeManagerActivity_ViewBinding(SchemeManagerActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, 2131297680, "field 'topLayout'", TopLayout.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, 2131297605, "field 'tabLayoutTop'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, 2131297130, "field 'myViewPager'", MyViewPager.class);
    target.selectButton = Utils.findRequiredViewAsType(source, 2131297435, "field 'selectButton'", ImageView.class);
    target.mineProxy = Utils.findRequiredViewAsType(source, 2131297093, "field 'mineProxy'", TextView.class);
    target.searchBarVisable = Utils.findRequiredViewAsType(source, 2131297412, "field 'searchBarVisable'", EditText.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, 2131297127, "field 'myRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchemeManagerActivity target = this.target;
    // unbind works once: a second call finds target already null and throws. The fields are nulled
    // so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.tabLayoutTop = null;
    target.myViewPager = null;
    target.selectButton = null;
    target.mineProxy = null;
    target.searchBarVisable = null;
    target.myRecycleview = null;
  }
}
