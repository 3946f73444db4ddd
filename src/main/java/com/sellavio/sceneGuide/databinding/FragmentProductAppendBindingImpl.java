/*
 * Keeps a swipe-menu RecyclerView in sync with a ProductAppendFragmentViewModel by tracking
 * pending changes as bits in mDirtyFlags. setViewModel, invalidateAll and three LiveData callbacks
 * set bits under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits, re-reads the view model, re-registers the three LiveData observers and pushes only
 * the values whose bits are set. Bits 0 to 2 track currentCount, totalData and totalCount, bit 3
 * the view model reference and bit 4 a full refresh, so a new instance does all its work on its
 * first pass.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProductAppendBindingImpl extends FragmentProductAppendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x10
     * before any binding runs; zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    public FragmentProductAppendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views come back from the layout: the root LinearLayout at index 0 and the recycler
        // view at index 1, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentProductAppendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching LiveData slots 0 to 2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRecycleview.setTag(null);
        // After the root is tagged with this binding, invalidateAll schedules a first full pass so
        // the list is set up even before a view model is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which loses no work because 0x10 alone passes every
                // mask tested in executeBindings.
                mDirtyFlags = 0x10L;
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
        // Only variable id 1 is handled, the same id setViewModel announces through
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 makes the next pass re-apply the adapter, layout manager and both commands as
            // well as setData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case casts to the
        // LiveData type registered there; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only field id 0, a change of the LiveData's value, sets the bit and returns true so a
        // rebind is requested; other ids are ignored, as in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits atomically, so a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCurrentCountGetValue = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel> viewModelTotalDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel>> viewModelTotalData = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentViewModel.QuickAdapter viewModelAdapter = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelOnItemStateChangedCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelOnSwipeItemClickCommand = null;

        // 0x1f covers every bit, so any pending change re-reads the view model; with a null view
        // model all these locals stay null.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                    // read viewModel.totalData
                    viewModelTotalData = viewModel.totalData;
                    // read viewModel.OnItemStateChangedCommand
                    viewModelOnItemStateChangedCommand = viewModel.OnItemStateChangedCommand;
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                    // read viewModel.onSwipeItemClickCommand
                    viewModelOnSwipeItemClickCommand = viewModel.onSwipeItemClickCommand;
                }
                // Re-registering on each pass moves the observer to whatever LiveData the view
                // model now holds; a null argument drops the previous observer for that slot.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);


                // read viewModel.currentCount.getValue()
                viewModelCurrentCountGetValue = ((viewModelCurrentCount != null) ? viewModelCurrentCount.getValue() : null);
                // read viewModel.totalData.getValue()
                viewModelTotalDataGetValue = ((viewModelTotalData != null) ? viewModelTotalData.getValue() : null);
                // read viewModel.totalCount.getValue()
                viewModelTotalCountGetValue = ((viewModelTotalCount != null) ? viewModelTotalCount.getValue() : null);
        }
        // 0x18 means the view model changed or a full refresh is pending; a currentCount change
        // (0x1) fails this test, so the adapter and layout manager are not reset when counts
        // arrive.
        if ((dirtyFlags & 0x18L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onSwipeItemClickListener(this.swipeRecycleview, viewModelOnSwipeItemClickCommand);
            this.swipeRecycleview.setAdapter(viewModelAdapter);
            this.swipeRecycleview.setLayoutManager(viewModelLayoutManager);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnItemStateChangedCommand(this.swipeRecycleview, viewModelOnItemStateChangedCommand);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full refresh from invalidateAll, not when the view model is swapped.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.swipeRecycleview, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.cutsomerverticalLayoutManager(5));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs on every pass: for example dirtyFlags 0x4 from a totalCount change passes 0x1f
            // and hands the current list, adapter and both counts, any of which may be null, to
            // setData.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.swipeRecycleview, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.totalCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
