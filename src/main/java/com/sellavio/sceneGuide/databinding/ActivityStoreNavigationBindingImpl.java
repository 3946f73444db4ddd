/*
 * Keeps the store navigation screen in step with its view model by tracking changed inputs as bits
 * in mDirtyFlags (see the flag mapping at the end) and reapplying only the affected views.
 * setViewModel and the LiveData callbacks that arrive through onFieldChange set bits and request a
 * rebind. executeBindings then takes the mask and clears it under the lock, reads the model's
 * LiveData values, re-registers observers in slots 0 to 3, and pushes the results into the
 * recycler view, the add-click layout and the top bar. The constructor ends in invalidateAll, so
 * the first pass binds everything.
 */
package com.sellavio.sceneGuide.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.BR;

public class ActivityStoreNavigationBindingImpl extends ActivityStoreNavigationBinding  {

    /**
     * Both static tables are null: there are no included layouts and no views located by id, so
     * mapBindings finds every bound view by its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the inner LinearLayout at binding index 3, which receives the model's add click
     * command in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityStoreNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 4 binding slots, matching the indices 0 to 3 that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @SuppressLint("ClickableViewAccessibility")
    private ActivityStoreNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 4 is the number of observed local fields, slots 0 to 3, which onFieldChange and
        // updateLiveDataRegistration address by number.
        super(bindingComponent, root, 4
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[2]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only so mapBindings could locate these views, so they are cleared
        // once the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.swipeRecycleview.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // Leaves only the constant flag 0x20 set, which makes the first executeBindings run every
        // block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Every mask tested in executeBindings (0x3f, 0x3b,
                // 0x30, 0x34) contains 0x20, so this single bit refreshes all views, and any bits
                // dropped here are covered by it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment any change sets a bit until the next executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind requested below reads the new
        // model. A null model is accepted, and executeBindings then passes nulls to every view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is inside the 0x3b, 0x30 and 0x34 masks, so a new model re-reads every
            // value and moves every LiveData registration over to that model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is currentCount, 1 is
        // totalData, 2 is title and 3 is totalCount. Any other slot returns false, which schedules
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only a BR._all notification, the id used for a whole-value change, sets flag 0x1 and
        // returns true. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel>> ViewModelTotalData, int fieldId) {
        // The same rule as the other LiveData callbacks, for totalData and flag 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // The same rule for title and flag 0x4. That bit reaches only the 0x34 block, which sets
        // the top bar text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // The same rule for totalCount and flag 0x8. That bit reaches only the 0x3b block, which
        // calls setData.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager viewModelLayoutManager = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGetValue = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemStateChangedCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelAddOnClickCommand = null;
        java.lang.Integer viewModelCurrentCount = null;
        java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel> viewModelTotalData = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationViewModel.QuickAdapter viewModelAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount1 = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel>> viewModelTotalData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;

        // Example: a currentCount change sets 0x1. Since 0x1 & 0x3b is nonzero, the data block
        // runs, while 0x1 & 0x30 and 0x1 & 0x34 are zero, so the commands, layout manager and
        // title are left alone.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x3bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.currentCount
                    viewModelCurrentCount1 = viewModel.currentCount;
                    // read viewModel.totalData
                    viewModelTotalData1 = viewModel.totalData;
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                }
                // Registering on every pass keeps slots 0, 1 and 3 pointed at the current model's
                // LiveData, so swapping the model moves the observers as well.
                updateLiveDataRegistration(0, viewModelCurrentCount1);
                updateLiveDataRegistration(1, viewModelTotalData1);
                updateLiveDataRegistration(3, viewModelTotalCount);


                if (viewModelCurrentCount1 != null) {
                    // read viewModel.currentCount.getValue()
                    viewModelCurrentCount = viewModelCurrentCount1.getValue();
                }
                if (viewModelTotalData1 != null) {
                    // read viewModel.totalData.getValue()
                    viewModelTotalData = viewModelTotalData1.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.getValue()
                    viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                }
            }
            // The adapter read above also serves this block, because both 0x10 and 0x20 lie in
            // 0x3b. That way viewModelAdapter is filled before setAdapter runs below.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.addOnClickCommand
                    viewModelAddOnClickCommand = viewModel.addOnClickCommand;
                    // read viewModel.OnItemStateChangedCommand
                    viewModelOnItemStateChangedCommand = viewModel.OnItemStateChangedCommand;
                }
            }
            // Entered for a title change (0x4), a new model (0x10) or the constant flag (0x20).
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Slot 2 is registered here and not with the other three, so only the 0x34 causes
                // refresh the title observer.
                updateLiveDataRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelAddOnClickCommand, false);
            // Runs only on a model or constant-flag change, not on LiveData updates, so data
            // changes do not replace the adapter or the layout manager.
            this.swipeRecycleview.setAdapter(viewModelAdapter);
            this.swipeRecycleview.setLayoutManager(viewModelLayoutManager);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnItemStateChangedCommand(this.swipeRecycleview, viewModelOnItemStateChangedCommand);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Depends only on the constant flag 0x20, so this line manager is applied on
            // invalidateAll but not when a new model is set.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.swipeRecycleview, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.cutsomerverticalLayoutManager(5));
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // The data, adapter and both counts may each be null when there is no model or the
            // LiveData holds no value, and setData receives them unchanged.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.swipeRecycleview, viewModelTotalData, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCount);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null title reaches setTextContent when there is no model or the title LiveData has
            // no value.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.totalCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
