/*
 * Binds the purchase orders screen's top bar, tab strip and pager to the PurchaseIndentActivity
 * fields that its initView then uses, and clears them on unbind. Each lookup throws if its id is
 * missing or the view has another class.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class PurchaseIndentActivity_ViewBinding implements Unbinder {
    private PurchaseIndentActivity target;

    public PurchaseIndentActivity_ViewBinding(PurchaseIndentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseIndentActivity_ViewBinding(PurchaseIndentActivity target, View source) {
        this.target = target;
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PurchaseIndentActivity target = this.target;
        // target is nulled by the first unbind, so calling unbind twice throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its activity reference before clearing the activity's fields.
        this.target = null;
        target.topLayout = null;
        target.tabLayout = null;
        target.myViewPager = null;
    }
}
