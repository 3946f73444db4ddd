/*
 * Attaches a swipe-menu recycler view, a refresh layout and an empty-state view from the inflated
 * layout to the matching SchemeUndercarriageFragment fields, each found by id and required to
 * exist. unbind nulls all three fields and the fragment reference, so later access to them sees
 * null, and calling it again throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SchemeUndercarriageFragment_ViewBinding implements Unbinder {
    private SchemeUndercarriageFragment target;

    public SchemeUndercarriageFragment_ViewBinding(SchemeUndercarriageFragment target, View view) {
        this.target = target;
        target.myRecyclerview = (SwipeMenuRecyclerView) Utils.findRequiredViewAsType(view, R.id.myRecyclerview, "field 'myRecyclerview'", SwipeMenuRecyclerView.class);
        target.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // emptyView is looked up as a plain View, with no type check.
        target.emptyView = Utils.findRequiredView(view, R.id.emptyview, "field 'emptyView'");
    }


    public void unbind() {
        SchemeUndercarriageFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.myRecyclerview = null;
            target.refreshLayout = null;
            target.emptyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
