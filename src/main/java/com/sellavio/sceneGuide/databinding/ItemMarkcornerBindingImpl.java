/*
 * Binds a list item with a ConstraintLayout root and one ImageView to a
 * MarkerWithCornerItemViewModel. Setting the view model or a change in its isSelected LiveData
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the instance lock and writes only the views those bits affect. The root background
 * switches between two drawables by selection state, and the image gets the entity's imageUrl
 * through the image ViewAdapter.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavio.sceneGuide.R;

public class ItemMarkcornerBindingImpl extends ItemMarkcornerBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views mapped by id
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    private final android.widget.ImageView imageView;

    public ItemMarkcornerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1 the
        // ImageView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMarkcornerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local slot is reserved; executeBindings fills slot 0 with
        // viewModel.isSelected.
        super(bindingComponent, root, 1
        );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x4, which lies in both the 0x7 and 0x6 masks, so the first pass writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no source variable and means a full refresh; it replaces any pending
                // bits rather than adding to them.
                mDirtyFlags = 0x4L;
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
        // Only id 1 is accepted, the same id setViewModel notifies; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Both masks contain 0x2, so a new view model refreshes the background and the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // fieldId 0 is the whole-value change LiveData reports. Since 0x1 & 0x6 is 0, a selection
        // flip restyles the background but does not reload the image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a change arriving during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected1 = null;
        java.lang.Boolean viewModelIsSelectedJavaLangObjectNull = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel viewModel = mViewModel;
        java.lang.String markerWithCornerEntitiyImageUrl = null;
        android.graphics.drawable.Drawable colorViewModelIsSelectedViewBackgroundRedStrokeSolidewhiteSwhiteshape = null;
        com.sellavio.sceneGuide.mvvm.entity.MarkerWithCornerEntitiy markerWithCornerEntitiy = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected1 = viewModel.isSelected;
                }
                // Registration happens on every pass, so a new view model's isSelected replaces
                // the old one as the watched LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelIsSelected1);


                if (viewModelIsSelected1 != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedJavaLangObjectNull = viewModelIsSelected1.getValue();
                }

                // safeUnbox maps a null Boolean to false. For example, isSelected holding true
                // selects shape_red_stroke_soliewhite, while null, false or a missing view model
                // selects whiteshape.
                viewModelIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedJavaLangObjectNull);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (viewModel.isSelected) ? (@drawable/shape_red_stroke_soliewhite) : (@drawable/whiteshape)
                colorViewModelIsSelectedViewBackgroundRedStrokeSolidewhiteSwhiteshape = viewModelIsSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.constraintLayout.getContext(), com.sellavio.sceneGuide.R.drawable.shape_red_stroke_soliewhite) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.constraintLayout.getContext(), com.sellavio.sceneGuide.R.drawable.whiteshape);
            // The entity is not observed, so only 0x2 or 0x4 reach this block; replacing the
            // entity inside the same view model is not shown until one of them is set.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModel != null) {
                    // read viewModel.entity
                    markerWithCornerEntitiy = viewModel.entity;
                }


                if (markerWithCornerEntitiy != null) {
                    // read viewModel.entity.imageUrl
                    markerWithCornerEntitiyImageUrl = markerWithCornerEntitiy.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintLayout, colorViewModelIsSelectedViewBackgroundRedStrokeSolidewhiteSwhiteshape);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model or entity passes a null URL here, together with two drawables
            // loaded from the image view's context.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.image.ViewAdapter.setImageUri(this.imageView, markerWithCornerEntitiyImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.placeholder_product_later), androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.product_nodata));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isSelected is false (@drawable/whiteshape)
        flag 4 (0x10L): viewModel.isSelected is true (@drawable/shape_red_stroke_soliewhite)
    flag mapping end*/
}
