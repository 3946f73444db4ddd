/*
 * Connects each @BindView field of SchemeMjDetailActivity to its view in the layout, and clears
 * them again. The constructor finds every view by id inside source and casts it to the declared
 * type. unbind nulls the same fields and forgets the target, so the constructor must run before
 * unbind, and unbind may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeMjDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings were already
     * cleared.
     */
    private SchemeMjDetailActivity target;

    public SchemeMjDetailActivity_ViewBinding(SchemeMjDetailActivity target) {
        // With no source given, lookups search the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SchemeMjDetailActivity_ViewBinding(SchemeMjDetailActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // source or the view has another type, so the layout must contain every id listed here.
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
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageView.class);


    }

    @Override
    public void unbind() {
        SchemeMjDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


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

        target.shareButton = null;

    }
}
