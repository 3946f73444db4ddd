/*
 * Connects the activity_manager views to a ManageViewModel. The RecyclerView gets the view model's
 * adapter, layout manager, click command and item list; the refresh layout gets the total and
 * current counts; the top bar gets the title. The four LiveData fields currentCount, totalData,
 * title and totalCount are observed in local slots 0 to 3. Each of their changes, a new view model
 * or invalidateAll sets one bit in mDirtyFlags. executeBindings clears the bits and reruns only
 * the view updates whose inputs were touched, so a title change alone does not reload the list.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityManagerBindingImpl extends ActivityManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id: mapBindings finds all four views through their binding tags,
        // which the constructor then clears.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array: the root LinearLayout at 0, topLayout at 1,
        // refreshLayout at 2 and the RecyclerView at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields, one for each LiveData read from the view model. Every slot
        // number used in onFieldChange and updateLiveDataRegistration must stay below 4.
        super(bindingComponent, root, 4
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.swipeRecycleview.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x20 alone is enough, because every mask in executeBindings contains it.
                // It is also the only bit that runs the setLineManager call.
                mDirtyFlags = 0x20L;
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.ManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.ManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in every mask except the 0x20 test. A new view model therefore reruns
            // every update except setLineManager.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids match the registration slots in executeBindings: 0 is currentCount,
            // 1 is totalData, 2 is title and 3 is totalCount.
            case 0 :
                return onChangeViewModelCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0, a whole-value change of the LiveData, marks bit 0x1 dirty. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel>> ViewModelTotalData, int fieldId) {
        // The same pattern with bit 0x2, which reaches only the setData call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 0x4 reaches only the title update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // Bit 0x8 reaches both refreshLoad and setData.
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
        synchronized(this) {
            // Copies and clears under the lock, so changes that land during this pass set new bits
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager viewModelLayoutManager = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ManageViewModel.QuickAdapter viewModelAdapter = null;
        java.lang.Integer viewModelCurrentCountGet = null;
        java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel> viewModelTotalDataGet = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ManageViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        java.lang.Integer viewModelTotalCountGet = null;

        // 0x3f is every bit, so the reads below are skipped only when nothing at all is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3b covers currentCount, totalData, totalCount, viewModel and invalidate-all, but
            // not title (0x4). The counts, the list and the adapter are reread together because
            // refreshLoad and setData both use them.
            if ((dirtyFlags & 0x3bL) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
                    androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel>> viewModelTotalData = null;
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
                    if (viewModel != null) {
                        // read viewModel.currentCount
                        viewModelCurrentCount = viewModel.currentCount;
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.totalData
                        viewModelTotalData = viewModel.totalData;
                        // read viewModel.totalCount
                        viewModelTotalCount = viewModel.totalCount;
                    }
                    // Registrations are refreshed on each pass, so the observers follow whichever
                    // LiveData objects the current view model holds. A null view model unregisters
                    // all three.
                    updateLiveDataRegistration(0, viewModelCurrentCount);
                    updateLiveDataRegistration(1, viewModelTotalData);
                    updateLiveDataRegistration(3, viewModelTotalCount);


                    if (viewModelCurrentCount != null) {
                        // read viewModel.currentCount.get()
                        viewModelCurrentCountGet = viewModelCurrentCount.getValue();
                    }
                    if (viewModelTotalData != null) {
                        // read viewModel.totalData.get()
                        viewModelTotalDataGet = viewModelTotalData.getValue();
                    }
                    if (viewModelTotalCount != null) {
                        // read viewModel.totalCount.get()
                        viewModelTotalCountGet = viewModelTotalCount.getValue();
                    }
            }
            // layoutManager and onItemClickCommand are plain fields rather than LiveData, so they
            // are reread only for a new view model or a full invalidate. Later changes to them in
            // the view model do not reach the view.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
            }
            // 0x34 covers title, viewModel and invalidate-all.
            if ((dirtyFlags & 0x34L) != 0) {

                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Slot 2 is the title, which matches case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
        }
        // 0x39 covers currentCount, totalCount, viewModel and invalidate-all, so a totalData
        // change alone (0x2) does not call refreshLoad. Either count may be null when there is no
        // view model or the LiveData has no value.
        if ((dirtyFlags & 0x39L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
        // Example: after setViewModel, dirtyFlags is 0x10, so this block runs. Because 0x30 lies
        // inside 0x3b, the adapter has always been read in the block above before it is used here.
        if ((dirtyFlags & 0x30L) != 0) {

            this.swipeRecycleview.setAdapter(viewModelAdapter);
            // The adapter is set before the layout manager and the click listener, and the
            // listener receives that same adapter instance.
            this.swipeRecycleview.setLayoutManager(viewModelLayoutManager);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.swipeRecycleview, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when the invalidate-all bit is set, that is on the first pass and after
            // any later invalidateAll, always with the fixed argument 1.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.swipeRecycleview, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.cutsomerverticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // Example: a totalData update alone sets 0x2, which hits 0x3b, so the list, the
            // adapter and both counts are passed in together. A title update (0x4) skips this
            // call.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.swipeRecycleview, viewModelTotalDataGet, viewModelAdapter, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null title is passed through unchanged when the view model or its value is
            // missing.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleGet);
        }
    }
    /**
     * The constructor's invalidateAll replaces this with 0x20; the all-ones start only matters
     * before that call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.totalCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
