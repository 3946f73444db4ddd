/*
 * ButterKnife binding for CaptureDialogFragment: the constructor looks up the camera, album and
 * cancel TextViews in the inflated view and assigns them, and unbind clears them again.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.ViewIds;

public class CaptureDialogFragment_ViewBinding implements Unbinder {

    private CaptureDialogFragment target;

    public CaptureDialogFragment_ViewBinding(CaptureDialogFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming
        // the field in the message.
        target.camera = Utils.findRequiredViewAsType(source,
                ViewIds.camera,
                "field 'camera'",
                TextView.class);
        target.album = Utils.findRequiredViewAsType(source, ViewIds.album, "field 'album'", TextView.class);
        target.canecl = Utils.findRequiredViewAsType(source, ViewIds.canecl, "field 'canecl'", TextView.class);
    }

    @Override
    public void unbind() {
        CaptureDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;


        target.camera = null;
        target.album = null;
        target.canecl = null;
    }
}
