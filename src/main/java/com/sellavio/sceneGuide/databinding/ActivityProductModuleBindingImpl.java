/*
 * Binds a ProductModuleViewModel to a layout with a top bar, a marker list and a corner list,
 * delete and save texts, and three views found by id that are handed to the base class. Five
 * LiveData values (current count, title, total count, marker list, corner list) are observed in
 * slots 0 to 4. A change in one of them, a view model swap or invalidateAll sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears the bits, reads only what
 * those bits require and pushes it to the views. Both lists also take both counts, so a change in
 * either count refreshes both recyclers.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityProductModuleBindingImpl extends ActivityProductModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tab_layout, my_view_pager and conceal have ids but no binding expressions, so
        // mapBindings finds them by id and puts them in slots 6, 7 and 8, after the tagged views
        // in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sellavio.sceneGuide.R.id.tab_layout, 6);
        sViewsWithIds.put(com.sellavio.sceneGuide.R.id.my_view_pager, 7);
        sViewsWithIds.put(com.sellavio.sceneGuide.R.id.conceal, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.cooltechworks.views.shimmer.ShimmerRecyclerView markerRecycler;
    @NonNull
    private final com.cooltechworks.views.shimmer.ShimmerRecyclerView cornerRecycler;
    @NonNull
    private final android.widget.TextView deleteText;
    @NonNull
    private final android.widget.TextView saveText;

    public ActivityProductModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: 0 root, 1 top bar, 2 and 3 the marker and corner lists, 4 and 5
        // delete and save, 6 to 8 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityProductModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of LiveData slots used by updateLiveDataRegistration and onFieldChange;
        // the three views found by id and the top bar go to the public fields of the base class.
        super(bindingComponent, root, 5
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.sellavio.sceneGuide.ui.component.AutoHeightViewPager) bindings[7]
            , (com.androidkun.xtablayout.XTabLayout) bindings[6]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.markerRecycler = (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[2];
        this.markerRecycler.setTag(null);
        this.cornerRecycler = (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[3];
        this.cornerRecycler.setTag(null);
        this.deleteText = (android.widget.TextView) bindings[4];
        this.deleteText.setTag(null);
        this.saveText = (android.widget.TextView) bindings[5];
        this.saveText.setTag(null);
        // Only the tagged views have their tags cleared; the three views found by id are left as
        // they are.
        this.topLayout.setTag(null);
        setRootTag(root);
        // Bit 0x40 is in every mask, so the first executeBindings sets the adapters, layout
        // managers, line managers, list data and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and the only bit that runs the setLineManager
                // block.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.ProductModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.ProductModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask except the bare 0x40 one, so a new view model rebinds
            // everything except the line managers.
            mDirtyFlags |= 0x20L;
        }
        // Property id 1 is the id setVariable maps to the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 currentCount, 1 title, 2
        // totalCount, 3 markerData, 4 cornerData; an unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMarkerData((androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>>) object, fieldId);
            case 4 :
                return onChangeViewModelCornerData((androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only field id 0, the whole-value change that LiveData reports, sets the bit; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 0x2 appears only in the 0x7f and 0x62 masks, so a title change updates the top bar
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // Bit 0x4 appears in both the 0x6d and 0x75 masks, so a total count change makes both
        // lists call setData again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarkerData(androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> ViewModelMarkerData, int fieldId) {
        // Bit 0x8 reaches only the 0x6d mask, so a new marker list leaves the corner list
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCornerData(androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> ViewModelCornerData, int fieldId) {
        // Bit 0x10 reaches only the 0x75 mask, so a new corner list leaves the marker list
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass set fresh bits
            // and cause another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager2 = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelDeleteClickCommand = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelCornerRecycleItemClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelMarkerRecycleItemClickCommand = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductModuleViewModel.MarkerAdapter viewModelMarkeradapter = null;
        java.lang.Integer viewModelTotalCountGet = null;
        java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel> viewModelCornerDataGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelSaveClickCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductModuleViewModel.CornerAdapter viewModelCornerAdapter = null;
        // The view model is read once into a local; when it is null, every value below stays null
        // and null adapters, commands and data reach the views.
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductModuleViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> viewModelMarkerData = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> viewModelCornerData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel> viewModelMarkerDataGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.Integer viewModelCurrentCountGet = null;

        // The outer 0x7f covers every bit and each inner mask is a subset of it, so a pass with
        // nothing dirty skips all reads.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x7d is every bit except the title bit. The counts feed both setData calls, which
            // run on marker, corner, count, view model or full-refresh changes, so the counts must
            // be fresh whenever either call runs.
            if ((dirtyFlags & 0x7dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentCount
                        viewModelCurrentCount = viewModel.currentCount;
                        // read viewModel.totalCount
                        viewModelTotalCount = viewModel.totalCount;
                    }
                    // Registering null releases the observer on the previous LiveData in that
                    // slot; a non-null value is observed once the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelCurrentCount);
                    updateLiveDataRegistration(2, viewModelTotalCount);


                    if (viewModelCurrentCount != null) {
                        // read viewModel.currentCount.getValue()
                        viewModelCurrentCountGet = viewModelCurrentCount.getValue();
                    }
                    if (viewModelTotalCount != null) {
                        // read viewModel.totalCount.getValue()
                        viewModelTotalCountGet = viewModelTotalCount.getValue();
                    }
            }
        // 0x60 is view model swap or full refresh: the commands and layout managers are plain
        // fields, so they are only read again when the instance changes.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.layoutManager2
                    viewModelLayoutManager2 = viewModel.layoutManager2;
                    // read viewModel.deleteClickCommand
                    viewModelDeleteClickCommand = viewModel.deleteClickCommand;
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.cornerRecycleItemClickCommand
                    viewModelCornerRecycleItemClickCommand = viewModel.cornerRecycleItemClickCommand;
                    // read viewModel.markerRecycleItemClickCommand
                    viewModelMarkerRecycleItemClickCommand = viewModel.markerRecycleItemClickCommand;
                    // read viewModel.saveClickCommand
                    viewModelSaveClickCommand = viewModel.saveClickCommand;
                }
        }
        // 0x6d (marker list, either count, view model, full refresh) matches the marker setData
        // call below. It also contains 0x60, so the marker adapter is always loaded whenever the
        // 0x60 block hands it to the list.
        if ((dirtyFlags & 0x6dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.markeradapter
                    viewModelMarkeradapter = viewModel.markeradapter;
                    // read viewModel.markerData
                    viewModelMarkerData = viewModel.markerData;
                }
                updateLiveDataRegistration(3, viewModelMarkerData);


                if (viewModelMarkerData != null) {
                    // read viewModel.markerData.getValue()
                    viewModelMarkerDataGet = viewModelMarkerData.getValue();
                }
        }
        // 0x75 (corner list, either count, view model, full refresh) matches the corner setData
        // call, and it also contains 0x60, so the corner adapter is loaded whenever the 0x60 block
        // uses it.
        if ((dirtyFlags & 0x75L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cornerAdapter
                    viewModelCornerAdapter = viewModel.cornerAdapter;
                    // read viewModel.cornerData
                    viewModelCornerData = viewModel.cornerData;
                }
                updateLiveDataRegistration(4, viewModelCornerData);


                if (viewModelCornerData != null) {
                    // read viewModel.cornerData.getValue()
                    viewModelCornerDataGet = viewModelCornerData.getValue();
                }
        }
        // 0x62 is title, view model or full refresh.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
        }
        }
        // Each list gets its adapter, then its layout manager, and then an item-click hookup that
        // is passed that same adapter instance.
        if ((dirtyFlags & 0x60L) != 0) {

            this.markerRecycler.setAdapter(viewModelMarkeradapter);
            this.markerRecycler.setLayoutManager(viewModelLayoutManager);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.markerRecycler, viewModelMarkerRecycleItemClickCommand, viewModelMarkeradapter);
            this.cornerRecycler.setAdapter(viewModelCornerAdapter);
            this.cornerRecycler.setLayoutManager(viewModelLayoutManager2);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.cornerRecycler, viewModelCornerRecycleItemClickCommand, viewModelCornerAdapter);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.deleteText, viewModelDeleteClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.saveText, viewModelSaveClickCommand, false);
        }
        // Only a full refresh (bit 0x40) sets the line managers; a later view model swap keeps the
        // ones already set.
        if ((dirtyFlags & 0x40L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.markerRecycler, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.cornerRecycler, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // Example: currentCount.setValue sets 0x1, so 0x7d, 0x6d and 0x75 match: both counts and
        // both lists are read again and both setData calls run. 0x60 and 0x62 do not match, so
        // adapters, commands and the title are left untouched.
        if ((dirtyFlags & 0x6dL) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.markerRecycler, viewModelMarkerDataGet, viewModelMarkeradapter, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
        // The corner list receives the same count values as the marker list, read once above.
        if ((dirtyFlags & 0x75L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.cornerRecycler, viewModelCornerDataGet, viewModelCornerAdapter, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
        // Only a title change, a view model swap or a full refresh reaches this call.
        if ((dirtyFlags & 0x62L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.totalCount
        flag 3 (0x8L): viewModel.markerData
        flag 4 (0x10L): viewModel.cornerData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
