/*
 * ButterKnife view binding for SchemeAnalysisActivity. The constructor looks up each annotated
 * view by its id under a root view and assigns it to the matching field of the activity; unbind
 * sets all those fields back to null. findRequiredViewAsType fails with an exception naming the
 * field if a view is absent or of another type, so layout ids and field types must agree.
 * visitorCountText is bound to the visitorCount id, not to an id named after the field.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeAnalysisActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled; unbind clears it so that a second unbind can be
     * detected.
     */
    private SchemeAnalysisActivity target;

    public SchemeAnalysisActivity_ViewBinding(SchemeAnalysisActivity target) {
        // The single-argument form searches the whole window, using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public SchemeAnalysisActivity_ViewBinding(SchemeAnalysisActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, ViewIds.XTabLayout, "field 'tabLayout'", XTabLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, ViewIds.topLayout, "field 'topLayout'", TopLayout.class);
        target.productIv = Utils.findRequiredViewAsType(source, ViewIds.productIv, "field 'productIv'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, ViewIds.productName, "field 'productName'", TextView.class);
        target.marketPrice = Utils.findRequiredViewAsType(source, ViewIds.marketPrice, "field 'marketPrice'", TextView.class);
        target.bulidTime = Utils.findRequiredViewAsType(source, ViewIds.bulidTime, "field 'bulidTime'", TextView.class);
        target.statisticData = Utils.findRequiredViewAsType(source, ViewIds.statisticData, "field 'statisticData'", TextView.class);
        target.browseCountText = Utils.findRequiredViewAsType(source, ViewIds.browseCountText, "field 'browseCountText'", TextView.class);
        target.visitorCountText = Utils.findRequiredViewAsType(source, ViewIds.visitorCount, "field 'visitorCountText'", TextView.class);
        target.browseCountLayout = Utils.findRequiredViewAsType(source, ViewIds.browseCountLayout, "field 'browseCountLayout'", LinearLayout.class);
        target.visitorCountLayout = Utils.findRequiredViewAsType(source, ViewIds.visitorCountLayout, "field 'visitorCountLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SchemeAnalysisActivity target = this.target;
        // A second call throws instead of touching an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.topLayout = null;
        target.productIv = null;
        target.productName = null;
        target.marketPrice = null;
        target.bulidTime = null;
        target.statisticData = null;
        target.browseCountText = null;
        target.visitorCountText = null;
        target.browseCountLayout = null;
        target.visitorCountLayout = null;
    }
}
