/*
 * Keeps the customermodule_eleventh views in step with an AddModuleItemViewModel. State changes
 * are recorded as bits in mDirtyFlags: 0x1 when the isSelected LiveData changes, 0x2 when a new
 * view model is set, 0x4 for a full rebind. Each setter or callback requests a rebind, and
 * executeBindings consumes the bits and refreshes only the affected views. Entity data controls
 * the divider (shown when haveBlank is true) and the ImageView (shown only when the store works
 * list is empty), while isSelected controls the RelativeLayout background and whether the included
 * customermodule_include is visible. The included binding shares the view model and lifecycle
 * owner and is bound in the same pass.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public class CustomermoduleEleventhBindingImpl extends CustomermoduleEleventhBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: five located views plus the included binding, whose layout is nested inside
        // the view at index 1 and whose binding lands at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"customermodule_include"},
            new int[] {5},
            new int[] {R.layout.customermodule_include});
        // Every bound view is found through its binding tag; none is looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public CustomermoduleEleventhBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-element array in the same index order the private constructor
        // casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleEleventhBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, isSelected, known as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (com.sellavio.sceneGuide.ui.util.MyRecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Lookup tags are cleared after each view has been taken from the array.
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[5];
        // Marks the included binding as a child so the base manages it alongside this one.
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myRecyclerView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves just the full-rebind bit, so the first pass sets every view and installs the
        // layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 matches every mask executeBindings
                // tests.
                mDirtyFlags = 0x4L;
        }
        // The included binding tracks its own flags, so it is invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding has dirty bits or the included binding still has pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is this binding's view model variable, matching the id given to
        // notifyPropertyChanged; other ids return false so callers know nothing was set.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR preserves bits already pending, such as an isSelected change not yet bound.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 1 now; the views only change when the requested rebind
        // runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe its LiveData; without an owner
        // LiveData changes are not observed.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the isSelected LiveData registered during executeBindings.
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with fieldId 0; returning true triggers a rebind that
            // handles only the 0x1 work.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock ensures a change that arrives mid-binding sets
            // new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsGone = 0;
        boolean viewModelHaveBlank = false;
        java.util.List<com.sellavio.sceneGuide.ui.entities.SchemeStoreVO> viewModelPageWidgetCustomInfoStoreWorksList = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = null;
        boolean viewModelIsSelectedBoxed = false;
        boolean hasStoreWorks = false;
        int mboundView3Visibility = 0;
        int viewModelHaveBlankViewGONEViewVISIBLE = 0;
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        int viewModelPageWidgetCustomInfoStoreWorksListSize = 0;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity viewModelEntity = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity.PageWidgetCustomInfoBean viewModelPageWidgetCustomInfo = null;

        // True for any of the three bits. For instance, 0x1 alone enters here but skips the entity
        // block, so only selection-driven values are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {


            // Entity values are recomputed only for a new view model (0x2) or a full rebind (0x4).
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }


                    // With no view model or entity, haveBlank stays false and the list stays null,
                    // hiding the divider and showing the ImageView.
                    if (viewModelEntity != null) {
                        // read viewModel.entity.pageWidgetCustomInfo
                        viewModelPageWidgetCustomInfo = viewModelEntity.getPageWidgetCustomInfo();
                        // read viewModel.entity.haveBlank
                        viewModelHaveBlank = viewModelEntity.getHaveBlank();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelHaveBlank) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    if (viewModelPageWidgetCustomInfo != null) {
                        // read viewModel.entity.pageWidgetCustomInfo.storeWorksList
                        viewModelPageWidgetCustomInfoStoreWorksList = viewModelPageWidgetCustomInfo.getStoreWorksList();
                    }


                    // read viewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                    viewModelHaveBlankViewGONEViewVISIBLE = ((viewModelHaveBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // A null list is treated as size 0: null or empty gives hasStoreWorks false
                    // and a VISIBLE ImageView, whereas two works give GONE.
                    if (viewModelPageWidgetCustomInfoStoreWorksList != null) {
                        // read viewModel.entity.pageWidgetCustomInfo.storeWorksList.size()
                        viewModelPageWidgetCustomInfoStoreWorksListSize = viewModelPageWidgetCustomInfoStoreWorksList.size();
                    }


                    // read viewModel.entity.pageWidgetCustomInfo.storeWorksList.size() > 0
                    hasStoreWorks = (viewModelPageWidgetCustomInfoStoreWorksListSize) > (0);
                if((dirtyFlags & 0x6L) != 0) {
                    if(hasStoreWorks) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.entity.pageWidgetCustomInfo.storeWorksList.size() > 0 ? View.GONE : View.VISIBLE
                    mboundView3Visibility = ((hasStoreWorks) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                // Reading isSelected again on each qualifying pass keeps the registration below
                // tied to the current view model.
                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected;
                }
                // Registering field 0 again switches observation to this LiveData, or stops it
                // when the reference is null.
                updateLiveDataRegistration(0, viewModelIsSelected);


                // safeUnbox below maps a missing LiveData or a null value to false, giving a GONE
                // include and the white background.
                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                }


                // read safeUnbox(viewModel.isSelected.getValue())
                viewModelIsSelectedBoxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSelectedBoxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSelectedBoxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read safeUnbox(viewModel.isSelected.getValue()) ? View.VISIBLE : View.GONE
            viewModelIsGone = viewModelIsSelectedBoxed ? android.view.View.VISIBLE : android.view.View.GONE;

            // read (safeUnbox(viewModel.isSelected.getValue())) ? (@drawable/shape_red_stroke_soliewhite) : (@drawable/colorWhite)
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = ((viewModelIsSelectedBoxed) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_red_stroke_soliewhite)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.colorWhite)));
        }
        // Only on 0x2 or 0x4; the included binding gets the view model here and binds it through
        // executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.divideView.setVisibility(viewModelHaveBlankViewGONEViewVISIBLE);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        // When selected, the red-stroke drawable and a VISIBLE included root; otherwise the white
        // drawable and GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.getRoot().setVisibility(viewModelIsGone);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue);
        }
        // The layout manager is installed only on a full rebind, so changing the view model keeps
        // the existing one.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecyclerView, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // Executes the included binding's pending work after it received the view model, so both
        // layouts refresh in one pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    // 0x1L: viewModel.isSelected, 0x2L: viewModel, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
