/*
 * Connects InventoryDialogFragment's ButterKnife fields to its layout. The constructor looks up
 * each required view in the inflated root by ID and type, and assigns it to the matching field.
 * unbind sets those fields and the target back to null. A second unbind call throws, because the
 * target is already gone.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class InventoryDialogFragment_ViewBinding implements Unbinder {
    private InventoryDialogFragment target;

    /**
     * findRequiredViewAsType throws if a view ID is missing from the layout or has a different
     * type, so layout changes show up when the view is created.
     */
    public InventoryDialogFragment_ViewBinding(InventoryDialogFragment target, View source) {
        this.target = target;

        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.selectButton = Utils.findRequiredViewAsType(source, R.id.selectButton, "field 'selectButton'", ImageView.class);
        target.hasSelectNumber = Utils.findRequiredViewAsType(source, R.id.hasSelectNumber, "field 'hasSelectNumber'", TextView.class);
        target.allPriceText = Utils.findRequiredViewAsType(source, R.id.allPriceText, "field 'allPriceText'", TextView.class);
        target.saveSchemeLayout = Utils.findRequiredViewAsType(source, R.id.saveSchemeLayout, "field 'saveSchemeLayout'", TextView.class);

    }

    @Override
    public void unbind() {
        InventoryDialogFragment target = this.target;
        // A null target means unbind already ran; this guard turns a second call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.recyclerView = null;
        target.selectButton = null;
        target.hasSelectNumber = null;
        target.allPriceText = null;
        target.saveSchemeLayout = null;
    }
}
