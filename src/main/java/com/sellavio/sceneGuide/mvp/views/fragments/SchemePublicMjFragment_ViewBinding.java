/*
 * Looks up the fragment's recycler view and refresh layout in the inflated view by id and assigns
 * them to its fields, failing if either is missing or of the wrong type. unbind nulls those fields
 * and drops the fragment reference, and a second call throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchemePublicMjFragment_ViewBinding implements Unbinder {
    private SchemePublicMjFragment target;

    public SchemePublicMjFragment_ViewBinding(SchemePublicMjFragment target, View view) {
        this.target = target;
        target.myRecyclerview = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
        target.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }


    public void unbind() {
        SchemePublicMjFragment target = this.target;
        if (target != null) {
            // Clearing target first is what sends any repeated unbind to the throw below.
            this.target = null;
            target.myRecyclerview = null;
            target.refreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
