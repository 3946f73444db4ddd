/*
 * Binds one scheme-append item. The constructor collects the root, image and delete views. Each
 * executeBindings pass copies the view model's delete command onto the delete icon and the
 * entity's 300x300 image URL onto the image, passing two drawables to the image adapter. Pending
 * work lives in the mDirtyFlags bitmask, guarded by synchronized(this): 0x1 means a new view model
 * was set and 0x2 means everything was invalidated, and either bit runs the full update.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public class ItemSchemeappendBindingImpl extends ItemSchemeappendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id-only views, mapBindings fills slots only from the views'
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSchemeappendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, img at 1 and deleteimg at 2, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSchemeappendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The views are held in fields from here on, so their lookup tags are cleared.
        this.deleteimg.setTag(null);
        this.img.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; the constructor's call turns the all-ones
                // initial value into just 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one handled; it routes to setViewModel, and any other id makes
        // this return false.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks bit 0x1, then notifies listeners of property 1 and schedules a rebind; the
            // views change only when executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel call during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String entityCollocationImageFileExt300300Url = null;
        com.sellavio.sceneGuide.ui.entities.SchemeStoreVO.CollocationImageFileBean entityCollocationImageFile = null;
        com.sellavio.sceneGuide.ui.entities.SchemeStoreVO entity = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelDeleteOnClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.entity
                entity = ((viewModel != null) ? viewModel.entity : null);
                // read viewModel.deleteOnClickCommand
                viewModelDeleteOnClickCommand = ((viewModel != null) ? viewModel.deleteOnClickCommand : null);

                if((dirtyFlags & 0x3L) != 0) {

                        if(entity != null) {
                            // read viewModel.entity.getCollocationImageFile()
                            entityCollocationImageFile = entity.getCollocationImageFile();
                        }

                        // Each step of
                        // viewModel.entity.getCollocationImageFile().getExt_300_300_url() is
                        // null-checked; a null anywhere leaves the URL null, and a null view model
                        // also leaves the delete command null.
                        if(entityCollocationImageFile != null) {
                            // read viewModel.entity.getCollocationImageFile().getExt_300_300_url()
                            entityCollocationImageFileExt300300Url = entityCollocationImageFile.getExt_300_300_url();
                        }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.deleteimg, viewModelDeleteOnClickCommand, false);
            // Runs whenever bit 0x1 or 0x2 was set, so a swapped view model always re-sends both
            // the command and the URL, even when they are null.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.image.ViewAdapter.setImageUri(this.img, entityCollocationImageFileExt300300Url, androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.placeholder_product_later), androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.product_nodata));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
