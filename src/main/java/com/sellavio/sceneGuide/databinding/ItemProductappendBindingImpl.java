/*
 * Binds an item_productappend row to a ProductAppendFragmentItemViewModel. The delete image gets
 * the view model's click command, and the main image gets a URL read from
 * entity.sgpProduct.imageFile. No observable is watched, so only setViewModel and invalidateAll
 * set dirty bits. executeBindings takes those bits under the lock, walks a null-guarded getter
 * chain and writes both views together. Later changes inside the same view model are not picked up
 * until one of those two calls runs again.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavio.sceneGuide.R;

public class ItemProductappendBindingImpl extends ItemProductappendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ItemProductappendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root ConstraintLayout, 1 is img and 2 is deleteimg,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProductappendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields means onFieldChange has no slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.deleteimg.setTag(null);
        this.img.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full refresh; the 0x3 mask covers it together with the view-model
                // bit 0x1.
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
        // Id 1 is the only accepted id, the same id setViewModel notifies; any other id returns
        // false.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps bits set during the pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.ui.entities.SchemeStoreVO.CollocationImageFileBean viewModelEntitySgpProductImageFile = null;
        com.sellavio.sceneGuide.ui.entities.ProductNewVO viewModelEntity = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelDeleteOnClickCommand = null;
        java.lang.String imageFileExt_300_300_url = null;
        com.sellavio.sceneGuide.ui.entities.ProductNewVO.SgpProductBean viewModelEntitySgpProduct = null;

        // Example: after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the chain is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the command and the URL both stay null, and the write
                // block still passes those nulls to the views.
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.deleteOnClickCommand
                    viewModelDeleteOnClickCommand = viewModel.deleteOnClickCommand;
                }


                // Each link, from entity to sgpProduct to imageFile, is null-checked; the first
                // null stops the chain and leaves the URL null.
                if (viewModelEntity != null) {
                    // read viewModel.entity.sgpProduct
                    viewModelEntitySgpProduct = viewModelEntity.getSgpProduct();
                }


                if (viewModelEntitySgpProduct != null) {
                    // read viewModel.entity.sgpProduct.imageFile
                    viewModelEntitySgpProductImageFile = viewModelEntitySgpProduct.getImageFile();
                }


                if (viewModelEntitySgpProductImageFile != null) {
                    // read viewModel.entity.sgpProduct.imageFile.ext_300_300_url
                    imageFileExt_300_300_url = viewModelEntitySgpProductImageFile.getExt_300_300_url();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.deleteimg, viewModelDeleteOnClickCommand, false);
            // Two drawables are loaded from img's context on each pass and handed to setImageUri
            // with the URL, which may be null.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.image.ViewAdapter.setImageUri(this.img, imageFileExt_300_300_url, androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.placeholder_product_later), androidx.appcompat.content.res.AppCompatResources.getDrawable(img.getContext(), R.drawable.product_nodata));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
