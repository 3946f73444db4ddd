/*
 * Connects SchemeMineEditActivity's form fields to its layout by id: the top bar, the editable
 * scheme name and market price, the style and space titles with their lists, and one more list of
 * the custom MyRecyclerView type. The one-argument constructor searches the window's decor view.
 * unbind nulls every field and can run only once; a second call throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.MyRecyclerView;

public class SchemeMineEditActivity_ViewBinding implements Unbinder {
  private SchemeMineEditActivity target;

  public SchemeMineEditActivity_ViewBinding(SchemeMineEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeMineEditActivity_ViewBinding(SchemeMineEditActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or its view has another type, so the edit
    // layout must hold all eight ids.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    // Name and market price are both EditText, so the user can change them directly.
    target.schemeName = Utils.findRequiredViewAsType(source, R.id.schemeName, "field 'schemeName'", EditText.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", EditText.class);
    target.styleTitle = Utils.findRequiredViewAsType(source, R.id.styleTitle, "field 'styleTitle'", TextView.class);
    // Style and space choices each have a title TextView and a RecyclerView; the lookup accepts
    // any RecyclerView subclass.
    target.styleRecycleview = Utils.findRequiredViewAsType(source, R.id.styleRecycleview, "field 'styleRecycleview'", RecyclerView.class);
    target.spaceTitle = Utils.findRequiredViewAsType(source, R.id.spaceTitle, "field 'spaceTitle'", TextView.class);
    target.spaceRecycleview = Utils.findRequiredViewAsType(source, R.id.spaceRecycleview, "field 'spaceRecycleview'", RecyclerView.class);
    // This field is the project's own MyRecyclerView type, so the view with this id must be that
    // class or a subclass.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    SchemeMineEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second unbind reaches the check above and fails.
    this.target = null;

    target.topLayout = null;
    target.schemeName = null;
    target.marketPrice = null;
    target.styleTitle = null;
    target.styleRecycleview = null;
    target.spaceTitle = null;
    target.spaceRecycleview = null;
    target.myRecyclerView = null;
  }
}
