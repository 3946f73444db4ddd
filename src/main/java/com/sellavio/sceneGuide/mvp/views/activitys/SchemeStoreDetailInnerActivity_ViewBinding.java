/*
 * Connects SchemeStoreDetailInnerActivity's view fields to the views of its layout and later
 * disconnects them. Construction looks up each of the twenty-one fields by resource id under a
 * root view and assigns the typed view straight onto the activity. unbind sets the same fields to
 * null and drops the held activity. The two calls must run in that order, and unbind may run only
 * once, because a second call finds no target and throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class SchemeStoreDetailInnerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is non-null from construction until unbind, and unbind uses its null
   * value to detect a repeated call.
   */
  private SchemeStoreDetailInnerActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs or the required lookups fail.
   */
  public SchemeStoreDetailInnerActivity_ViewBinding(SchemeStoreDetailInnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent under source, or the view is not of the named
   * class, the call throws with the quoted field description in its message, and fields assigned
   * before it stay set.
   */
  public SchemeStoreDetailInnerActivity_ViewBinding(SchemeStoreDetailInnerActivity target,
      View source) {
    this.target = target;

    target.createSchemeLayout = Utils.findRequiredViewAsType(source, R.id.createSchemeLayout, "field 'createSchemeLayout'", TextView.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.userSculpture = Utils.findRequiredViewAsType(source, R.id.userSculpture, "field 'userSculpture'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.collocateName = Utils.findRequiredViewAsType(source, R.id.collocateName, "field 'collocateName'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", TextView.class);
    target.collocateIv = Utils.findRequiredViewAsType(source, R.id.collocateIv, "field 'collocateIv'", ImageView.class);
    target.spaceName = Utils.findRequiredViewAsType(source, R.id.spaceName, "field 'spaceName'", TextView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.styleName, "field 'styleName'", TextView.class);
    target.collocateTime = Utils.findRequiredViewAsType(source, R.id.collocateTime, "field 'collocateTime'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.previewProduct = Utils.findRequiredViewAsType(source, R.id.previewProduct, "field 'previewProduct'", TextView.class);
    target.myProxy = Utils.findRequiredViewAsType(source, R.id.myProxy, "field 'myProxy'", TextView.class);
    target.editScheme = Utils.findRequiredViewAsType(source, R.id.editScheme, "field 'editScheme'", ImageView.class);
    target.vrEdit = Utils.findRequiredViewAsType(source, R.id.vrEdit, "field 'vrEdit'", ImageView.class);
    // vrLayout is taken as a RelativeLayout, unlike the TextView and ImageView fields around it,
    // so the view with this id must be that class or a subclass.
    target.vrLayout = Utils.findRequiredViewAsType(source, R.id.vrLayout, "field 'vrLayout'", RelativeLayout.class);
    target.descriptionEdit = Utils.findRequiredViewAsType(source, R.id.descriptionEdit, "field 'descriptionEdit'", ImageView.class);
    target.schemeDescription = Utils.findRequiredViewAsType(source, R.id.schemeDescription, "field 'schemeDescription'", TextView.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
    target.albumTag = Utils.findRequiredViewAsType(source, R.id.albumTag, "field 'albumTag'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing it, so the null check and all the field resets
    // work on the same instance.
    SchemeStoreDetailInnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views, so the activity
    // must not touch them after this.
    target.createSchemeLayout = null;
    target.myRecyclerview = null;
    target.userSculpture = null;
    target.userName = null;
    target.collocateName = null;
    target.marketPrice = null;
    target.collocateIv = null;
    target.spaceName = null;
    target.styleName = null;
    target.collocateTime = null;
    target.topLayout = null;
    target.originalPrice = null;
    target.previewProduct = null;
    target.myProxy = null;
    target.editScheme = null;
    target.vrEdit = null;
    target.vrLayout = null;
    target.descriptionEdit = null;
    target.schemeDescription = null;
    target.myViewPager = null;
    target.albumTag = null;
  }
}
