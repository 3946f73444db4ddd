/*
 * Binds the views of a save-scheme dialog into the fields of a SaveSchemeDialogFragment and later
 * clears them. The constructor looks up each view in the source view by id and requires it to
 * exist with the expected type. unbind sets every bound field on the target to null. The binding
 * is meant to be built once and unbound once: after the first unbind the target reference is gone,
 * and a second call throws.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;

public class SaveSchemeDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; a null value marks the bindings as already cleared.
     */
    private SaveSchemeDialogFragment target;

    public SaveSchemeDialogFragment_ViewBinding(SaveSchemeDialogFragment target, View source) {
        this.target = target;

        // Each required lookup passes the field's name in its message, so a view that is missing
        // from the source, or of the wrong type, fails at bind time and names the field, instead
        // of leaving the field null.
        target.worksNameText = Utils.findRequiredViewAsType(source, ViewIds.worksName, "field 'worksNameText'", EditText.class);
        target.spaceRecycleview = Utils.findRequiredViewAsType(source, ViewIds.spaceRecycleview, "field 'spaceRecycleview'", RecyclerView.class);
        target.styleRecycleview = Utils.findRequiredViewAsType(source, ViewIds.styleRecycleview, "field 'styleRecycleview'", RecyclerView.class);
        target.marketPrice = Utils.findRequiredViewAsType(source, ViewIds.marketPrice, "field 'marketPrice'", TextView.class);
        target.preferentialPriceEditText = Utils.findRequiredViewAsType(source, ViewIds.preferentialPriceEditText, "field 'preferentialPriceEditText'", EditText.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, ViewIds.cancelButton, "field 'cancelButton'", TextView.class);
        target.saveNewButton = Utils.findRequiredViewAsType(source, ViewIds.saveNewButton, "field 'saveNewButton'", TextView.class);
        target.saveOldButton = Utils.findRequiredViewAsType(source, ViewIds.saveOldButton, "field 'saveOldButton'", TextView.class);
        target.closeButton = Utils.findRequiredViewAsType(source, ViewIds.closeButton, "field 'closeButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        SaveSchemeDialogFragment target = this.target;
        // The target reference is nulled before the fields are cleared, so a repeated unbind finds
        // null here and throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the target no longer holds any view from the source it was bound to.
        target.worksNameText = null;
        target.spaceRecycleview = null;
        target.styleRecycleview = null;
        target.marketPrice = null;
        target.preferentialPriceEditText = null;
        target.cancelButton = null;
        target.saveNewButton = null;
        target.saveOldButton = null;
        target.closeButton = null;
    }
}
