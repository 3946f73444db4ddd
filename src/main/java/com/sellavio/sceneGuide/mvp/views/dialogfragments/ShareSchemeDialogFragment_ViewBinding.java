/*
 * Fills and clears the view fields of ShareSchemeDialogFragment. The constructor looks up each
 * view by id in the inflated layout and casts it to LinearLayout. unbind drops the target and
 * nulls those same fields, so the fragment does not hold views after its view is destroyed.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;

public class ShareSchemeDialogFragment_ViewBinding implements Unbinder {
    private ShareSchemeDialogFragment target;

    public ShareSchemeDialogFragment_ViewBinding(ShareSchemeDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // text, when an id is missing from source or the view is not a LinearLayout. A mismatched
        // layout therefore fails here, at bind time.
        target.backlayout = Utils.findRequiredViewAsType(source, ViewIds.backlayout, "field 'backlayout'", LinearLayout.class);
        target.continueCollocate = Utils.findRequiredViewAsType(source, ViewIds.continueCollocate, "field 'continueCollocate'", LinearLayout.class);
        target.checkScheme = Utils.findRequiredViewAsType(source, ViewIds.checkScheme, "field 'checkScheme'", LinearLayout.class);
        target.firstLayout = Utils.findRequiredViewAsType(source, ViewIds.firstLayout, "field 'firstLayout'", LinearLayout.class);
        target.friendLayout = Utils.findRequiredViewAsType(source, ViewIds.friendLayout, "field 'friendLayout'", LinearLayout.class);
        target.weixinLayout = Utils.findRequiredViewAsType(source, ViewIds.weixinLayout, "field 'weixinLayout'", LinearLayout.class);
        target.pengyouquanLayout = Utils.findRequiredViewAsType(source, ViewIds.pengyouquanLayout, "field 'pengyouquanLayout'", LinearLayout.class);
        target.qqLayout = Utils.findRequiredViewAsType(source, ViewIds.qqLayout, "field 'qqLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareSchemeDialogFragment target = this.target;
        // target is cleared before the fields, so a second unbind call fails fast with this
        // exception instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backlayout = null;
        target.continueCollocate = null;
        target.checkScheme = null;
        target.firstLayout = null;
        target.friendLayout = null;
        target.weixinLayout = null;
        target.pengyouquanLayout = null;
        target.qqLayout = null;
    }
}
