/*
 * Binds a SchemeAppendFragmentViewModel to a layout made of a root LinearLayout and a
 * SwipeMenuRecyclerView. The view model's three MutableLiveData fields (currentCount, totalData,
 * totalCount) are observed as local fields 0 to 2. A change to any of them, like setViewModel and
 * invalidateAll, sets a bit in mDirtyFlags and asks for a rebind. executeBindings takes and clears
 * those bits under the object lock, reads the view model, and pushes the adapter, layout manager,
 * swipe-click and item-state commands, a line manager and the list data into the recycler view
 * through static ViewAdapter helpers. After construction, every method reads or writes mDirtyFlags
 * only inside synchronized(this).
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSchemeAppendBindingImpl extends FragmentSchemeAppendBinding {

    /**
     * Both statics are null because this layout has no included layouts and no extra views that
     * must be found by id, so mapBindings collects only the bound views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root view of the layout, taken from slot 0 of the mapped bindings.
     */
    @NonNull
    private final android.widget.LinearLayout boundLayout0;

    public FragmentSchemeAppendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root LinearLayout and index 1 is the recycler view
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSchemeAppendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 local fields matches the three LiveData slots registered in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[1]
            );
        this.boundLayout0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views have been located, so these views no longer carry the
        // values used to find them.
        this.boundLayout0.setTag(null);
        this.swipeRecycleview.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first bind, so the recycler view is set up even
        // before any view model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit 0x10 is flag 4, the one not tied to any variable. It is assigned rather
                // than ORed, yet it still covers every branch: 0x10 & 0x18 and 0x10 & 0x1f are
                // both nonzero, and only this bit enables setLineManager.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is routed to setViewModel. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentViewModel ViewModel) {
        // The field is stored before the bit is set, so a pass that sees 0x8 reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x8 bit is ORed in, so bits already pending from LiveData changes are kept.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners on this binding for property 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot index given to updateLiveDataRegistration: 0 is
        // currentCount, 1 is totalData and 2 is totalCount. An unknown id returns false, so it
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0 counts; any other value sets no bit and returns false. Returning true
        // lets the caller go on to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel>> ViewModelTotalData, int fieldId) {
        // Bit 0x2 marks a totalData change. The same fieldId 0 rule applies.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // Bit 0x4 marks a totalCount change. The same fieldId 0 rule applies.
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
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCurrentCountGet = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelOnSwipeItemClickCommand = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel>> viewModelTotalData = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemStateChangedCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentViewModel.QuickAdapter viewModelAdapter = null;
        java.lang.Integer viewModelTotalCountGet = null;
        java.util.ArrayList<com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel> viewModelTotalDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        // The model is read once into a local, so this whole pass uses a single view model even if
        // setViewModel runs meanwhile.
        com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentViewModel viewModel = mViewModel;

        // Inside this block all three LiveData values are re-read whichever bit is set. For
        // example, dirtyFlags 0x1 (currentCount only) still reloads totalData and totalCount,
        // because setData below needs all three values.
        if ((dirtyFlags & 0x1fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentCount
                        viewModelCurrentCount = viewModel.currentCount;
                    }
                    // Slot 0 here matches case 0 in onFieldChange, so later changes to this
                    // LiveData set bit 0x1.
                    updateLiveDataRegistration(0, viewModelCurrentCount);


                    // Either the LiveData or its value may be null; the Integer is then passed on
                    // to setData as null.
                    if (viewModelCurrentCount != null) {
                        // read viewModel.currentCount.getValue()
                        viewModelCurrentCountGet = viewModelCurrentCount.getValue();
                    }

                    if (viewModel != null) {
                        // read viewModel.totalData
                        viewModelTotalData = viewModel.totalData;
                    }
                    // Slot 1 ties totalData to bit 0x2 through onFieldChange.
                    updateLiveDataRegistration(1, viewModelTotalData);


                    if (viewModelTotalData != null) {
                        // read viewModel.totalData.getValue()
                        viewModelTotalDataGet = viewModelTotalData.getValue();
                    }
            // The layout manager and both commands are re-read only on a model change or on a full
            // invalidate (0x18), never on a LiveData change alone.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.OnItemStateChangedCommand
                        viewModelOnItemStateChangedCommand = viewModel.OnItemStateChangedCommand;
                        // read viewModel.onSwipeItemClickCommand
                        viewModelOnSwipeItemClickCommand = viewModel.onSwipeItemClickCommand;
                    }
            }

                    if (viewModel != null) {
                        // read viewModel.totalCount
                        viewModelTotalCount = viewModel.totalCount;
                    }
                    // Slot 2 ties totalCount to bit 0x4.
                    updateLiveDataRegistration(2, viewModelTotalCount);


                    if (viewModelTotalCount != null) {
                        // read viewModel.totalCount.getValue()
                        viewModelTotalCountGet = viewModelTotalCount.getValue();
                    }
                // The adapter is read on every pass through this block, because setData needs it
                // even when only a LiveData changed.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
        }
        // This block runs only when the model changes or after invalidateAll. If there is no
        // model, the locals are still null and are passed on as they are.
        if ((dirtyFlags & 0x18L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onSwipeItemClickListener(this.swipeRecycleview, viewModelOnSwipeItemClickCommand);
            this.swipeRecycleview.setAdapter(viewModelAdapter);
            this.swipeRecycleview.setLayoutManager(viewModelLayoutManager);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnItemStateChangedCommand(this.swipeRecycleview, viewModelOnItemStateChangedCommand);
        }
        // Only invalidateAll sets 0x10 after construction, so a later setViewModel (0x8) does not
        // install the line manager again.
        if ((dirtyFlags & 0x10L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.swipeRecycleview, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.cutsomerverticalLayoutManager(5));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs for any dirty bit. For example, a currentCount change gives dirtyFlags 0x1, and
            // this is then the only view call made, using the adapter read at the earlier step.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.swipeRecycleview, viewModelTotalDataGet, viewModelAdapter, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.totalCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag mapping end*/
}
