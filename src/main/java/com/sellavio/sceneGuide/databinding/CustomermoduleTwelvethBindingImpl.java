package com.sellavio.sceneGuide.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

/**
 * Binds an AddModuleItemViewModel to customermodule_twelveth. It observes isSelected and drives
 * one nested include binding, flushed at the end of each executeBindings.
 */
@SuppressLint("RestrictedApi")
public class CustomermoduleTwelvethBindingImpl extends CustomermoduleTwelvethBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, the same count given to mapBindings. Slot 5 holds the customermodule_include
        // binding nested under the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"customermodule_include"},
            new int[] {5},
            new int[] {R.layout.customermodule_include});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public CustomermoduleTwelvethBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order: 0 is the root LinearLayout, 1 is rootView, 2 is myRecyclerView, 3 is the
        // ImageView, 4 is divideView and 5 is the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleTwelvethBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, for isSelected.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (com.sellavio.sceneGuide.ui.util.MyRecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Tags are cleared after mapBindings has used them to find the views.
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[5];
        // Makes the include a child binding so rebinds propagate to it.
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myRecyclerView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Ensures the first frame is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the one-time bit is set, but it matches both the 0x7 and 0x6 masks, so
                // every binding is recomputed.
                mDirtyFlags = 0x4L;
        }
        // The include tracks its own flags and needs its own invalidation.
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
        // A pending change in the include counts as pending here too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is viewModel. Other ids return false with no side effect.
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
            // Bit 0x2 refreshes the entity-driven views and the include's model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Schedules a rebind instead of running it immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The isSelected LiveData is observed only once an owner is set, both here and in the
        // include.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the isSelected registration made in executeBindings.
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the layout dirty and returns true.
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
        // Snapshot and clear happen under the lock, so bits set during binding survive into the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.sellavio.sceneGuide.ui.entities.SchemeStoreVO> viewModelEntityPageWidgetCustomInfoStoreWorksList = null;
        android.graphics.drawable.Drawable viewModelIsSelectedGetValueDrawableShapeRedStrokeSoliewhiteViewModelIsSelectedGetValueDrawableColorWhite = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity.PageWidgetCustomInfoBean viewModelEntityPageWidgetCustomInfo = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity viewModelEntity = null;
        int viewModelIsSelectedGetValueViewVISIBLEViewGONE = 0;
        int viewModelEntityStoreWorksListViewGONE = 0;
        boolean viewModelEntityHaveBlank = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        boolean viewModelIsSelectedGetValue = false;
        java.lang.Boolean viewModelIsSelectedGetValueBox = null;
        int viewModelEntityHaveBlankViewVISIBLEViewGONE = 0;
        int viewModelEntityStoreWorksListSize = 0;
        boolean viewModelEntityStoreWorksListSizeInt0 = false;
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model: divideView GONE, the ImageView VISIBLE, the include
                // hidden and a white background.
                if (ViewModel != null) {
                    // read ViewModel.entity
                    viewModelEntity = ViewModel.entity;
                }


                // The entity is re-read only after setViewModel or invalidateAll; edits to its
                // fields do not rebind by themselves.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelEntity != null) {
                        // read ViewModel.entity.pageWidgetCustomInfo
                        viewModelEntityPageWidgetCustomInfo = viewModelEntity.getPageWidgetCustomInfo();
                        // read ViewModel.entity.haveBlank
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
                    if (viewModelEntityPageWidgetCustomInfo != null) {
                        // read ViewModel.entity.pageWidgetCustomInfo.storeWorksList
                        viewModelEntityPageWidgetCustomInfoStoreWorksList = viewModelEntityPageWidgetCustomInfo.getStoreWorksList();
                    }


                    // read ViewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                    viewModelEntityHaveBlankViewVISIBLEViewGONE = ((viewModelEntityHaveBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // A null list counts as 0. Example: 2 stores give 2 > 0, so the ImageView is
                    // GONE; with 0 stores it is VISIBLE.
                    if (viewModelEntityPageWidgetCustomInfoStoreWorksList != null) {
                        // read ViewModel.entity.pageWidgetCustomInfo.storeWorksList.size()
                        viewModelEntityStoreWorksListSize = viewModelEntityPageWidgetCustomInfoStoreWorksList.size();
                    }


                    // read ViewModel.entity.pageWidgetCustomInfo.storeWorksList.size() > 0
                    viewModelEntityStoreWorksListSizeInt0 = (viewModelEntityStoreWorksListSize) > (0);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelEntityStoreWorksListSizeInt0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read ViewModel.entity.pageWidgetCustomInfo.storeWorksList.size() > 0 ? View.GONE : View.VISIBLE
                    viewModelEntityStoreWorksListViewGONE = ((viewModelEntityStoreWorksListSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                if (ViewModel != null) {
                    // read ViewModel.isSelected
                    viewModelIsSelected = ViewModel.isSelected;
                }
                // Rebinds the observer to the current LiveData; null removes the old one.
                updateLiveDataRegistration(0, viewModelIsSelected);


                // A null LiveData or null value gives false, so the include is hidden and the
                // background is white.
                if (viewModelIsSelected != null) {
                    // read ViewModel.isSelected.getValue()
                    viewModelIsSelectedGetValueBox = viewModelIsSelected.getValue();
                }

                // read ViewModel.isSelected.getValue()
                viewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValueBox);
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
                viewModelIsSelectedGetValueViewVISIBLEViewGONE = ((viewModelIsSelectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read ViewModel.isSelected.getValue() ? @drawable/shape_red_stroke_soliewhite : @drawable/colorWhite
                viewModelIsSelectedGetValueDrawableShapeRedStrokeSoliewhiteViewModelIsSelectedGetValueDrawableColorWhite = viewModelIsSelectedGetValue ? (AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_red_stroke_soliewhite)) : (AppCompatResources.getDrawable(rootView.getContext(), R.drawable.colorWhite));
        }
        // Runs only for bit 0x2 or 0x4; an isSelected change alone skips it.
        if ((0x6L & dirtyFlags) != 0) {

            this.divideView.setVisibility(viewModelEntityHaveBlankViewVISIBLEViewGONE);
            this.mboundView1.setViewModel(ViewModel);
            this.mboundView3.setVisibility(viewModelEntityStoreWorksListViewGONE);
        }
        // Runs on every pass; the background drawable is looked up again each time.
        if ((0x7L & dirtyFlags) != 0) {

            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedGetValueViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, viewModelIsSelectedGetValueDrawableShapeRedStrokeSoliewhiteViewModelIsSelectedGetValueDrawableColorWhite);
        }
        // Set once, on first bind or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

                com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecyclerView, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // Runs the include's bindings now so it matches the model just forwarded.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): one-time bindings
       flag mapping end
    */
}
