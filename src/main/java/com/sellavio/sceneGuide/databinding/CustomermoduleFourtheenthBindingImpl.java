/*
 * Drives a module row from AddModuleItemViewModel. Setting the model, a change to its isSelected
 * LiveData, or a full invalidation marks bits 0x2, 0x1 or 0x4 under the object lock and requests a
 * rebind. executeBindings then reads the entity and isSelected, and derives the divider and
 * ImageView visibilities, the included layout's visibility and the row background. Here the
 * ImageView is hidden when the entity's custom info carries a non-empty store works list. The
 * included binding shares the model and lifecycle owner and is flushed at the end of each pass.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.BR;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;

import java.util.List;

public class CustomermoduleFourtheenthBindingImpl extends CustomermoduleFourtheenthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total: slot 1, a RelativeLayout, hosts the included customermodule_include
        // layout, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"customermodule_include"},
            new int[] {5},
            new int[] {R.layout.customermodule_include});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included layout; calls for the model, lifecycle owner, invalidation and
     * pending checks are forwarded to it.
     */
    @Nullable
    private final com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public CustomermoduleFourtheenthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated views once and returns them by slot for the private
        // constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleFourtheenthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the isSelected LiveData (id 0). Slots 4, 2 and 1 are the
        // divider, the RecyclerView and the RelativeLayout.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The binding tags have served to locate the views and are cleared now that the fields
        // hold them.
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[5];
        // Registers the include as a child, so this binding handles its rebind requests.
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myRecyclerView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Forces a first pass that fills every view and installs the RecyclerView layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 and 0x7 masks, so a full invalidation recomputes
                // everything.
                mDirtyFlags = 0x4L;
        }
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
        // The included binding's own pending work also counts, since this binding flushes it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognised. Other ids return false.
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
            // Bit 0x2 triggers re-reading the entity, re-registering isSelected and passing the
            // model to the include on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include's LiveData observation on the same lifecycle as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isSelected LiveData registered in executeBindings. Other ids never
        // trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only BR._all marks 0x1 and returns true. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means changes made during this pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = mViewModel;
        int viewModelEntityHaveBlankViewGONEViewVISIBLE = 0;
        int viewModelIsSelectedViewVISIBLEViewModelIsSelec = 0;
        int viewModelEntityStoreWorksListVisibility = 0;
        android.graphics.drawable.Drawable viewModelIsSelectedBackgroundDrawableRootViewGetContextDra = null;
        java.lang.Boolean viewModelIsSelectedGetValue1 = null;
        boolean viewModelIsSelectedGetValue = false;
        boolean viewModelEntityHaveBlank = false;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity viewModelEntity = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity.PageWidgetCustomInfoBean viewModelEntityPageWidgetCustomInfo = null;
        List<SchemeStoreVO> viewModelEntityStoreWorksList = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Skipped when only isSelected changed, so entity-derived views keep their last
            // values.
            if((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }


                // A null model or entity leaves haveBlank false and the custom info null, which
                // ends with the divider GONE.
                if (viewModelEntity != null) {
                    // read viewModel.entity.pageWidgetCustomInfo
                    viewModelEntityPageWidgetCustomInfo = viewModelEntity.getPageWidgetCustomInfo();
                    // read viewModel.entity.haveBlank
                    viewModelEntityHaveBlank = viewModelEntity.getHaveBlank();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelEntityHaveBlank) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Without custom info the list stays null.
                if (viewModelEntityPageWidgetCustomInfo != null) {
                    // read viewModel.entity.pageWidgetCustomInfo.storeWorksList
                    viewModelEntityStoreWorksList = viewModelEntityPageWidgetCustomInfo.getStoreWorksList();
                }
                    // read viewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                    viewModelEntityHaveBlankViewGONEViewVISIBLE = ((viewModelEntityHaveBlank) ? (View.VISIBLE) : (View.GONE));
                // A null list counts as size 0. For example, a null list gives false and the
                // ImageView is VISIBLE, while a list of 3 items gives GONE.
                boolean viewModelEntityHasStoreWorks = (viewModelEntityStoreWorksList != null ? viewModelEntityStoreWorksList.size() : 0) > 0;
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelEntityHasStoreWorks) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.entity.pageWidgetCustomInfo.storeWorksList.size() > 0 ? View.GONE : View.VISIBLE
                    viewModelEntityStoreWorksListVisibility = ((viewModelEntityHasStoreWorks) ? (View.GONE) : (View.VISIBLE));
            }

                    // Read on every pass of this block, so observation always follows the current
                    // model's LiveData.
                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected;
                    }
                    // Registers the LiveData as local field 0, so its updates arrive through
                    // onFieldChange. A null model passes null here.
                    updateLiveDataRegistration(0, viewModelIsSelected);


                    // read ViewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue1 = (viewModelIsSelected != null) ? viewModelIsSelected.getValue() : null;


                    // read safeUnbox(ViewModel.isSelected.getValue())
                    viewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue1);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsSelectedGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.isSelected.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsSelectedViewVISIBLEViewModelIsSelec = ((viewModelIsSelectedGetValue) ? (View.VISIBLE) : (View.GONE));


                    // read ViewModel.isSelected.getValue() ? R.drawable.shape_red_stroke_soliewhite : R.drawable.colorWhite
                    viewModelIsSelectedBackgroundDrawableRootViewGetContextDra = ((viewModelIsSelectedGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_red_stroke_soliewhite)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.colorWhite)));
        }
        // Only a new model or a full invalidation reaches these writes, which also push the model
        // into the include.
        if ((dirtyFlags & 0x6L) != 0) {

            this.divideView.setVisibility(viewModelEntityHaveBlankViewGONEViewVISIBLE);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView3.setVisibility(viewModelEntityStoreWorksListVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // true shows the include with the red stroke background; false hides it and uses the
            // white drawable.
            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedViewVISIBLEViewModelIsSelec);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, viewModelIsSelectedBackgroundDrawableRootViewGetContextDra);
        }
        // Set only by invalidateAll, so bothLayoutManager(5) is applied at construction and on
        // later full invalidations.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecyclerView, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // Comes after the include's setViewModel, so the include binds the new model in this same
        // pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
