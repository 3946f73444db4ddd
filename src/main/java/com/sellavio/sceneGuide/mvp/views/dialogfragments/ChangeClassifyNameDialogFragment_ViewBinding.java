/*
 * ButterKnife binding for ChangeClassifyNameDialogFragment. The constructor assigns the two
 * buttons, the name EditText and the title TextView from the inflated view. unbind sets them back
 * to null, so the fragment holds no views after onDestroyView.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;

public class ChangeClassifyNameDialogFragment_ViewBinding implements Unbinder {

    private ChangeClassifyNameDialogFragment target;

    public ChangeClassifyNameDialogFragment_ViewBinding(ChangeClassifyNameDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or has the wrong view type, with
        // the field name in the error message.
        target.cancelButton = Utils.findRequiredViewAsType(source,
                R.id.cancelButton,
                "field 'cancelButton'",
                TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source,
                ViewIds.confirmButton,
                "field 'confirmButton'",
                TextView.class);
        target.storeTitle = Utils.findRequiredViewAsType(source, ViewIds.storeTitle, "field 'storeTitle'", EditText.class);
        target.titleName = Utils.findRequiredViewAsType(source, ViewIds.titleName, "field 'titleName'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangeClassifyNameDialogFragment target = this.target;
        // A cleared target means unbind has already run, so a repeated call fails instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        target.cancelButton = null;
        target.confirmButton = null;
        target.storeTitle = null;
        target.titleName = null;
    }
}
