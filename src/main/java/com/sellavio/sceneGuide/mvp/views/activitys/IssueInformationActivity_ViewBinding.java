/*
 * Looks up six views of an IssueInformationActivity by resource ID and stores each in the matching
 * field of that activity, then sets them back to null on unbind. The one-argument constructor
 * searches the activity's whole window decor view, and the two-argument one searches any root it
 * is given, so it must run after the layout has been set.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.MyRecyclerView;

public class IssueInformationActivity_ViewBinding implements Unbinder {
  private IssueInformationActivity target;

  public IssueInformationActivity_ViewBinding(IssueInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IssueInformationActivity_ViewBinding(IssueInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is absent or of another type,
    // so the layout must contain all six views.
    target.topLayout = Utils.findRequiredViewAsType(source, 2131297680, "field 'topLayout'", TopLayout.class);
    target.infoType = Utils.findRequiredViewAsType(source, R.id.infoType, "field 'infoType'", TextView.class);
    target.editInfo = Utils.findRequiredViewAsType(source, 2131296734, "field 'editInfo'", EditText.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, 2131297123, "field 'myRecyclerView'", MyRecyclerView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", RelativeLayout.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueInformationActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.infoType = null;
    target.editInfo = null;
    target.myRecyclerView = null;
    target.locationLayout = null;
    target.addressTextView = null;
  }
}
