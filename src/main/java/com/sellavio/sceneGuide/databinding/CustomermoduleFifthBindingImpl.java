/*
 * Binds an AddModuleItemViewModel to this view tree. The selection state shows or hides the
 * included customermodule_include block and switches the row background. The entity's haveBlank
 * flag and custom info show or hide the divider and the image. setViewModel, invalidateAll and
 * LiveData callbacks through onFieldChange only set bits in mDirtyFlags and request a rebind: 0x1
 * means isSelected's value changed, 0x2 a new view model, 0x4 a full refresh. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. The included
 * binding is driven from here and receives the view model, the lifecycle owner and an execution
 * pass at the end of each run.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomermoduleFifthBindingImpl extends CustomermoduleFifthBinding {

    /**
     * Declares that view slot 1 contains one include, customermodule_include, whose binding is
     * stored in slot 4 of the six-slot array filled by mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"customermodule_include"},
            new int[] {4},
            new int[] {com.sellavio.sceneGuide.R.layout.customermodule_include});
        // Puts the view with id img in slot 5 so mapBindings can find it by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellavio.sceneGuide.R.id.img, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public CustomermoduleFifthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 6 entries indexed as declared in the
        // static block, which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleFifthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the isSelected LiveData, registered
        // under local id 0. Slots 3, 5 and 1 become divideView, img and rootView.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[4];
        // Links the include to this binding, so the include's rebind requests are routed through
        // this one.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value. 0x4 alone
                // matches both the 0x6 and 0x7 masks in executeBindings, so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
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
        // Pending work in the include counts too, because executeBindings ends by running the
        // include's bindings.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false and changes
        // nothing. A value of another type fails the cast.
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
            // 0x2 lies inside both masks, so a new view model re-reads both isSelected and the
            // entity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Changes to the isSelected LiveData only reach onFieldChange once an owner is set;
        // passing it down gives the include the same owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSelected LiveData registered in executeBindings; other
                // ids are not observed and return false.
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only fieldId 0 counts as a change. It sets 0x1, which matches the 0x7 mask but not 0x6,
        // so the next pass redraws only the views that depend on selection.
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
            // The flags are copied and cleared under the lock, so a change arriving while views
            // are being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        int viewModelIsSelectedViewUIVISIBLEViewUIGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        android.graphics.drawable.Drawable rootViewAndroidXAppcompatContentResResourcesGetDrawableRootViewContextViewModelIsSelectedViewIdRShapeRedStrokeSoliewhiteViewModelIsSelectedViewIdRColorWhite = null;
        boolean androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected = false;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity entity = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity.PageWidgetCustomInfoBean entityPageWidgetCustomInfo = null;
        boolean entityPageWidgetCustomInfoNotNull = false;
        int entityHaveBlankViewUIVISIBLEViewUIGONE = 0;
        int entityPageWidgetCustomInfoNotNullViewUIGONEViewUIVISIBLE = 0;
        boolean entityHaveBlank = false;

        // Any of the three bits re-reads the selection. With no view model, the registration below
        // receives null, which drops any earlier observer, and selection counts as false.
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
            // safeUnbox turns a null Boolean into false, so a LiveData with no value yet counts as
            // not selected.
            androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);

            if ((dirtyFlags & 0x7L) != 0) {
                if (androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected) {
                        // These bits only record the chosen branch on the local copy; mDirtyFlags
                        // is not touched.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModelIsSelected ? View.VISIBLE : View.GONE
                viewModelIsSelectedViewUIVISIBLEViewUIGONE = androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
                // read AppCompatResources.getDrawable(rootView.getContext(), viewModelIsSelected ? R.drawable.shape_red_stroke_soliewhite : R.drawable.colorWhite)
                rootViewAndroidXAppcompatContentResResourcesGetDrawableRootViewContextViewModelIsSelectedViewIdRShapeRedStrokeSoliewhiteViewModelIsSelectedViewIdRColorWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), androidDatabindingDynamicUtilSafeUnboxViewModelIsSelected ? com.sellavio.sceneGuide.R.drawable.shape_red_stroke_soliewhite : com.sellavio.sceneGuide.R.drawable.colorWhite);
        }
        // Entity values are skipped when only isSelected changed (0x1 alone), since the entity
        // itself is not observed.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.entity
                entity = viewModel.entity;
            }

            // A null entity leaves haveBlank false and the custom info null, which gives a hidden
            // divider and a visible image.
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

            // read viewModel.entity.pageWidgetCustomInfo != null
            entityPageWidgetCustomInfoNotNull = entityPageWidgetCustomInfo != null;

            if ((dirtyFlags & 0x6L) != 0) {
                if (entityPageWidgetCustomInfoNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                entityHaveBlankViewUIVISIBLEViewUIGONE = entityHaveBlank ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.entity.pageWidgetCustomInfo != null ? View.GONE : View.VISIBLE
                entityPageWidgetCustomInfoNotNullViewUIGONEViewUIVISIBLE = entityPageWidgetCustomInfoNotNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Example: haveBlank true and a non-null custom info give divideView VISIBLE and the image
        // GONE. The include also receives the current view model here.
        if ((dirtyFlags & 0x6L) != 0) {

            this.divideView.setVisibility(entityHaveBlankViewUIVISIBLEViewUIGONE);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView2.setVisibility(entityPageWidgetCustomInfoNotNullViewUIGONEViewUIVISIBLE);
        }
        // Example: isSelected true shows the include's root and gives rootView the
        // shape_red_stroke_soliewhite background. False or null hides the include and uses
        // colorWhite.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedViewUIVISIBLEViewUIGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, rootViewAndroidXAppcompatContentResResourcesGetDrawableRootViewContextViewModelIsSelectedViewIdRShapeRedStrokeSoliewhiteViewModelIsSelectedViewIdRColorWhite);
        }
        // Runs the include's pending bindings now, after it got the view model above, so both
        // update in the same frame.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
