/*
 * Looks up the top bar, the list and the add button of a ConsignessListActivity by resource id,
 * stores them in the activity's fields, and sets those fields back to null on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class ConsignessListActivity_ViewBinding implements Unbinder {
  private ConsignessListActivity target;

  public ConsignessListActivity_ViewBinding(ConsignessListActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view has to
    // be set first or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConsignessListActivity_ViewBinding(ConsignessListActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.addConsigness = Utils.findRequiredViewAsType(source, R.id.addConsigness, "field 'addConsigness'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsignessListActivity target = this.target;
    // Unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.myRecyclerview = null;
    target.addConsigness = null;
  }
}
