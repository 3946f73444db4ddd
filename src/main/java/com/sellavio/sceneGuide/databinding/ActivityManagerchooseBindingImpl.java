/*
 * Binds the manager-choose screen to a ManageChooseViewModel: a title in the top bar, a refresh
 * layout driven by two counts, and a RecyclerView fed by the view model's adapter, layout manager
 * and item list. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the instance lock and updates only the
 * views tied to them. The LiveData slot ids 0 to 3 registered in executeBindings must match the
 * cases in onFieldChange and the bits its helpers set, as listed in the flag mapping at the end.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.mvvm.viewmodel.ManageChooseViewModel;
import com.sellavio.sceneGuide.mvvm.viewmodel.ManagerChooseItemViewModel;

public class ActivityManagerchooseBindingImpl extends ActivityManagerchooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds the four bound views
        // purely from their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityManagerchooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are the root LinearLayout at index 0, TopLayout at 1, SmartRefreshLayout
        // at 2 and RecyclerView at 3, which the private constructor casts by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityManagerchooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is the number of observed local fields, one for each LiveData slot 0 to 3, and
        // not the view count.
        super(bindingComponent, root, 4
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags have already been used by mapBindings, and the views are now held in
        // fields, so the tags are cleared.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.swipeRecycleview.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // The field initializer sets mDirtyFlags to all ones before this runs, and invalidateAll
        // then replaces that with 0x20 so the first executeBindings does a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than OR because 0x20 lies in every mask
                // executeBindings tests (0x3f, 0x3b, 0x39, 0x34, 0x30), so it alone redoes every
                // update, including the line manager set-up that only 0x20 triggers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including bits set after the last pass cleared
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model variable and is also the id passed to notifyPropertyChanged in
        // setViewModel; any other id returns false to show it was not accepted.
        if (1 == variableId) {
            setViewModel((ManageChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManageChooseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass reread every view model field, because 0x10 & 0x3b,
            // 0x10 & 0x30 and 0x10 & 0x34 are all non-zero; it does not rerun the line manager
            // set-up, which needs 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 currentCount, 1
        // totalData, 2 title, 3 totalCount. Returning true marks the binding for a rebind, and any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<ManagerChooseItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0 is handled; any other id leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<ManagerChooseItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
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
        // The flags are copied and zeroed in one locked step, so a change that arrives while the
        // views are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ManageChooseViewModel.QuickAdapter ViewModelAdapter = null;
        java.util.ArrayList<ManagerChooseItemViewModel> ViewModelTotalData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<ManagerChooseItemViewModel>> ViewModelTotalData1 = null;
        java.lang.Integer ViewModelCurrentCountGetValue = null;
        androidx.recyclerview.widget.LinearLayoutManager ViewModelLayoutManager = null;
        java.lang.Integer ViewModelTotalCountGetValue = null;
        java.lang.String ViewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount1 = null;
        // Every local starts null, so with a null view model the registrations below receive null
        // and each view adapter is called with null values.
        com.sellavio.sceneGuide.mvvm.viewmodel.ManageChooseViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3b is every bit except title (0x4), so a title change alone skips rereading the
            // counts, list and adapter.
            if ((dirtyFlags & 0x3bL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.currentCount
                        ViewModelCurrentCount = ViewModel.currentCount;
                        // read ViewModel.adapter
                        ViewModelAdapter = ViewModel.adapter;
                        // read ViewModel.totalData
                        ViewModelTotalData1 = ViewModel.totalData;
                        // read ViewModel.totalCount
                        ViewModelTotalCount1 = ViewModel.totalCount;
                    }
                    // Registering under the slot ids that onFieldChange switches on points the
                    // observers at the current view model's LiveData; title uses slot 2 further
                    // down.
                    updateLiveDataRegistration(0, ViewModelCurrentCount);
                    updateLiveDataRegistration(1, ViewModelTotalData1);
                    updateLiveDataRegistration(3, ViewModelTotalCount1);


                    if (ViewModelCurrentCount != null) {
                        // read ViewModel.currentCount.getValue()
                        ViewModelCurrentCountGetValue = ViewModelCurrentCount.getValue();
                    }
                    if (ViewModelTotalData1 != null) {
                        // read ViewModel.totalData.getValue()
                        ViewModelTotalData = ViewModelTotalData1.getValue();
                    }
                    if (ViewModelTotalCount1 != null) {
                        // read ViewModel.totalCount.getValue()
                        ViewModelTotalCountGetValue = ViewModelTotalCount1.getValue();
                    }
            }
            // layoutManager is not LiveData, so only a new view model (0x10) or a full invalidate
            // (0x20) rereads it.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.layoutManager
                        ViewModelLayoutManager = ViewModel.layoutManager;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.title
                        ViewModelTitle = ViewModel.title;
                    }
                    updateLiveDataRegistration(2, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read ViewModel.title.getValue()
                        ViewModelTitleGetValue = ViewModelTitle.getValue();
                    }
            }
        }
        // 0x39 covers currentCount, totalCount, the view model and invalidate, but not totalData.
        // Both counts are already read because 0x39 lies within 0x3b; for example, dirty 0x8 gives
        // 0x8 & 0x39 = 0x8, so refreshLoad gets the fresh totalCount.
        if ((dirtyFlags & 0x39L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, ViewModelTotalCountGetValue, ViewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The adapter was read in the 0x3b block, which always runs when 0x30 does. A
            // list-only change (0x2) does not reset the adapter.
            this.swipeRecycleview.setAdapter(ViewModelAdapter);
            this.swipeRecycleview.setLayoutManager(ViewModelLayoutManager);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Reached only on a full invalidate, such as the constructor's; setViewModel sets 0x10
            // and does not reach it.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.swipeRecycleview, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.cutsomerverticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // A change to either count or the list passes the list, the adapter and both counts
            // together.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.swipeRecycleview, ViewModelTotalData, ViewModelAdapter, ViewModelTotalCountGetValue, ViewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The title mask 0x34 matches a title change, a new view model or a full invalidate.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, ViewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.currentCount
        flag 1 (0x2L): ViewModel.totalData
        flag 2 (0x4L): ViewModel.title
        flag 3 (0x8L): ViewModel.totalCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
