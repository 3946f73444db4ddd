/*
 * Drives this view tree from an AddModuleItemViewModel. Selection shows the included
 * customermodule_include block and switches the row background. haveBlank shows the divider, and a
 * missing or empty image list in the entity's custom info shows the image view. Setters and
 * LiveData callbacks only raise bits in mDirtyFlags (0x1 isSelected value, 0x2 new view model, 0x4
 * full refresh) and request a rebind. executeBindings then takes and clears the bits and updates
 * the views tied to them. The included binding receives the view model and lifecycle owner and is
 * executed at the end of each pass.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomermoduleFirstBindingImpl extends CustomermoduleFirstBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the parent of one customermodule_include, whose binding lands in slot 4 of the
        // six entries mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"customermodule_include"},
            new int[] {4},
            new int[] {com.sellavio.sceneGuide.R.layout.customermodule_include});
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view has an id but no binding tag, so this entry places it in slot 5.
        sViewsWithIds.put(com.sellavio.sceneGuide.R.id.myRecyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public CustomermoduleFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is indexed by slot: 0 outer layout, 1 rootView, 2 image, 3
        // divider, 4 include binding, 5 recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: isSelected, tracked under local id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.sellavio.sceneGuide.ui.util.MyRecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Removes the tags mapBindings relied on to find these views.
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[4];
        // Makes this binding the container of the include, so requests from the include to rebind
        // go through here.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Forces a complete first pass before anything is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overwrites the all-ones starting value and matches both masks used in
                // executeBindings, so nothing is skipped.
                mDirtyFlags = 0x4L;
        }
        // The include has separate dirty flags and needs its own invalidation.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also true while only the include has work left, since executeBindings runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model; any other id reports false with no effect.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches both 0x6 and 0x7, so selection and entity values are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The isSelected LiveData is observed only while an owner is present; the include gets the
        // same owner for its own LiveData.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0, the isSelected LiveData, is handled; anything else returns
                // false.
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // fieldId 0 sets 0x1, which passes 0x7 but not 0x6, so only the include visibility and the
        // background are redone.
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
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a change made during binding is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        java.util.List<java.lang.String> entityPageWidgetCustomInfoImages = null;
        int viewModelIsSelectedViewUIVISIBLEViewUIGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        android.graphics.drawable.Drawable rootViewAndroidXAppcompatContentResResourcesGetDrawableRootViewContextViewModelIsSelectedViewIdRShapeRedStrokeSoliewhiteViewModelIsSelectedViewIdRColorWhite = null;
        boolean androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected = false;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity entity = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity.PageWidgetCustomInfoBean entityPageWidgetCustomInfo = null;
        boolean entityPageWidgetCustomInfoImagesSizeGTInt0 = false;
        int entityHaveBlankViewUIVISIBLEViewUIGONE = 0;
        int entityPageWidgetCustomInfoImagesSizeGTInt0ViewUIGONEViewUIVISIBLE = 0;
        boolean entityHaveBlank = false;
        int entityPageWidgetCustomInfoImagesSize = 0;

        // Runs for any dirty bit. A null view model registers null under id 0, removing the
        // previous observer, and selection becomes false.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.isSelected
                viewModelIsSelected = viewModel.isSelected;
            }
            updateLiveDataRegistration(0, viewModelIsSelected);

            if (viewModelIsSelected != null) {
                // read viewModel.isSelected.getValue()
                viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
            }
            // A null Boolean unboxes to false here.
            androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);

            if ((dirtyFlags & 0x7L) != 0) {
                if (androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected) {
                        // Branch bits are set on the local copy only and never reach mDirtyFlags.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModelIsSelected ? View.VISIBLE : View.GONE
                viewModelIsSelectedViewUIVISIBLEViewUIGONE = androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
                // read AppCompatResources.getDrawable(rootView.getContext(), viewModelIsSelected ? R.drawable.shape_red_stroke_soliewhite : R.drawable.colorWhite)
                rootViewAndroidXAppcompatContentResResourcesGetDrawableRootViewContextViewModelIsSelectedViewIdRShapeRedStrokeSoliewhiteViewModelIsSelectedViewIdRColorWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected ? com.sellavio.sceneGuide.R.drawable.shape_red_stroke_soliewhite : com.sellavio.sceneGuide.R.drawable.colorWhite);
        }
        // Skipped when 0x1 is the only bit, because a selection change does not alter the entity.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.entity
                entity = viewModel.entity;
            }

            // A null entity gives haveBlank false and no custom info.
            if (entity != null) {
                // read viewModel.entity.pageWidgetCustomInfo
                entityPageWidgetCustomInfo = entity.getPageWidgetCustomInfo();
                // read viewModel.entity.haveBlank
                entityHaveBlank = entity.getHaveBlank();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (entityHaveBlank) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // A null custom info or a null image list both leave the size at 0.
            if (entityPageWidgetCustomInfo != null) {
                // read viewModel.entity.pageWidgetCustomInfo.images
                entityPageWidgetCustomInfoImages = entityPageWidgetCustomInfo.getImages();
            }

            if (entityPageWidgetCustomInfoImages != null) {
                // read viewModel.entity.pageWidgetCustomInfo.images.size()
                entityPageWidgetCustomInfoImagesSize = entityPageWidgetCustomInfoImages.size();
            }

            // Example: images ["a","b"] gives size 2 > 0, so the image is GONE. A null info, a
            // null list or an empty list gives 0, so it is VISIBLE.
            entityPageWidgetCustomInfoImagesSizeGTInt0 = (entityPageWidgetCustomInfoImagesSize) > (0);

            if ((dirtyFlags & 0x6L) != 0) {
                if (entityPageWidgetCustomInfoImagesSizeGTInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                entityHaveBlankViewUIVISIBLEViewUIGONE = entityHaveBlank ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.entity.pageWidgetCustomInfo.images.size() > 0 ? View.GONE : View.VISIBLE
                entityPageWidgetCustomInfoImagesSizeGTInt0ViewUIGONEViewUIVISIBLE = entityPageWidgetCustomInfoImagesSizeGTInt0 ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The include receives the view model together with the entity-driven visibilities, so a
        // selection-only change does not reset it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.divideView.setVisibility(entityHaveBlankViewUIVISIBLEViewUIGONE);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView2.setVisibility(entityPageWidgetCustomInfoImagesSizeGTInt0ViewUIGONEViewUIVISIBLE);
        }
        // Example: isSelected true gives a visible include and the shape_red_stroke_soliewhite
        // background; false or null gives GONE and colorWhite.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedViewUIVISIBLEViewUIGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, rootViewAndroidXAppcompatContentResResourcesGetDrawableRootViewContextViewModelIsSelectedViewIdRShapeRedStrokeSoliewhiteViewModelIsSelectedViewIdRColorWhite);
        }
        // Executes the include after it was handed the view model, keeping both in step within the
        // same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
