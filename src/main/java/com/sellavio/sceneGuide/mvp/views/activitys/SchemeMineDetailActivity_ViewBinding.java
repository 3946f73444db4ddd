/*
 * Connects the view fields of SchemeMineDetailActivity to views in its layout by id and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * form takes any root. Each lookup is required, so the layout must contain every id listed here
 * with a compatible view type, or the constructor throws. unbind can run only once; a second call
 * throws IllegalStateException.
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

public class SchemeMineDetailActivity_ViewBinding implements Unbinder {
  private SchemeMineDetailActivity target;

  public SchemeMineDetailActivity_ViewBinding(SchemeMineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeMineDetailActivity_ViewBinding(SchemeMineDetailActivity target, View source) {
    this.target = target;

    // createSchemeLayout is looked up as a TextView, so the view with this id must be a TextView
    // or a subclass.
    target.createSchemeLayout = Utils.findRequiredViewAsType(source, R.id.createSchemeLayout, "field 'createSchemeLayout'", TextView.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
    // The author avatar, name and the scheme's name, market price, image, space, style and time
    // fields, filled in by the detail activity.
    target.userSculpture = Utils.findRequiredViewAsType(source, R.id.userSculpture, "field 'userSculpture'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.collocateName = Utils.findRequiredViewAsType(source, R.id.collocateName, "field 'collocateName'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", TextView.class);
    target.collocateIv = Utils.findRequiredViewAsType(source, R.id.collocateIv, "field 'collocateIv'", ImageView.class);
    target.spaceName = Utils.findRequiredViewAsType(source, R.id.spaceName, "field 'spaceName'", TextView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.styleName, "field 'styleName'", TextView.class);
    target.collocateTime = Utils.findRequiredViewAsType(source, R.id.collocateTime, "field 'collocateTime'", TextView.class);
    // Same top bar component the other scheme screens bind.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.previewProduct = Utils.findRequiredViewAsType(source, R.id.previewProduct, "field 'previewProduct'", TextView.class);
    target.myProxy = Utils.findRequiredViewAsType(source, R.id.myProxy, "field 'myProxy'", TextView.class);
    // Edit icons for the scheme itself, its VR content and its description, all ImageViews, next
    // to the VR container layout.
    target.editScheme = Utils.findRequiredViewAsType(source, R.id.editScheme, "field 'editScheme'", ImageView.class);
    target.vrEdit = Utils.findRequiredViewAsType(source, R.id.vrEdit, "field 'vrEdit'", ImageView.class);
    target.vrLayout = Utils.findRequiredViewAsType(source, R.id.vrLayout, "field 'vrLayout'", RelativeLayout.class);
    target.descriptionEdit = Utils.findRequiredViewAsType(source, R.id.descriptionEdit, "field 'descriptionEdit'", ImageView.class);
    target.schemeDescription = Utils.findRequiredViewAsType(source, R.id.schemeDescription, "field 'schemeDescription'", TextView.class);
    // Custom pager component from the ui.component package, held by its own type, not a plain
    // ViewPager.
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
    // The field name and the id differ: albumTag is filled from R.id.schemeImage and must be a
    // SuperTextView.
    target.albumTag = Utils.findRequiredViewAsType(source, R.id.schemeImage, "field 'albumTag'", SuperTextView.class);
    // Divider views are taken as plain View with no type check, so any view type works for these
    // ids.
    target.divideView2 = Utils.findRequiredView(source, R.id.divideView2, "field 'divideView2'");
    target.divideView3 = Utils.findRequiredView(source, R.id.divideView3, "field 'divideView3'");
    // Title and container of the description section, then further dividers and the single-scheme
    // title.
    target.schemeDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.schemeDescriptionTitle, "field 'schemeDescriptionTitle'", TextView.class);
    target.schemeDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.schemeDescriptionLayout, "field 'schemeDescriptionLayout'", RelativeLayout.class);
    target.divideView4 = Utils.findRequiredView(source, R.id.divideView4, "field 'divideView4'");
    target.singleSchemeTitle = Utils.findRequiredViewAsType(source, R.id.singleSchemeTitle, "field 'singleSchemeTitle'", TextView.class);
    target.divideView5 = Utils.findRequiredView(source, R.id.divideView5, "field 'divideView5'");
  }

  @Override
  public void unbind() {
    SchemeMineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind call hits the check above and throws.
    this.target = null;

    // Every field bound in the constructor is reset to null here, letting the activity drop its
    // view references.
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
    target.divideView2 = null;
    target.divideView3 = null;
    target.schemeDescriptionTitle = null;
    target.schemeDescriptionLayout = null;
    target.divideView4 = null;
    target.singleSchemeTitle = null;
    target.divideView5 = null;
  }
}
