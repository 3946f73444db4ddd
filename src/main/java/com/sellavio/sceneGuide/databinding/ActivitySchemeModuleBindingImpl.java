/*
 * Keeps the views of activity_scheme_module in step with a SchemeModuleViewModel. These views are
 * two shimmer recycler lists (marker and corner), two clickable text views and the top bar.
 * Pending work is recorded as bits in mDirtyFlags. setViewModel sets 0x20, invalidateAll sets
 * 0x40, and each of five observed LiveData fields sets its own bit through onFieldChange.
 * requestRebind then schedules executeBindings. That method takes and clears the flags under the
 * lock and reads only the view-model fields whose masks match. It re-registers LiveData observers
 * under local ids 0 to 4 and then pushes values into the views through the binding adapter
 * helpers.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public class ActivitySchemeModuleBindingImpl extends ActivitySchemeModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression take slots 6 to 8 of the bindings array.
        // Slots 0 to 5 hold the root and the views that binding expressions use.
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.myViewPager, 7);
        sViewsWithIds.put(R.id.conceal, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cooltechworks.views.shimmer.ShimmerRecyclerView mboundView2;
    @NonNull
    private final com.cooltechworks.views.shimmer.ShimmerRecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivitySchemeModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one more than the highest slot (8) used in the map
        // and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySchemeModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local fields, matching ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.sellavio.sceneGuide.ui.component.AutoHeightViewPager) bindings[7]
            , (com.androidkun.xtablayout.XTabLayout) bindings[6]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for slot lookup, which leaves the tag free for
        // other uses.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.topLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same root finds it
        // instead of binding again.
        setRootTag(root);
        // Sets only bit 0x40, which still opens every branch of executeBindings. The first pass
        // therefore attaches the line managers and registers observers even while the view model
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is part of every mask in executeBindings (0x7d,
                // 0x60, 0x6d, 0x75, 0x62), so this single bit forces a full pass. It also replaces
                // the all-ones value set by the field initializer.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, meaning a change has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable. Any other id returns false, so the caller learns that
        // the variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.SchemeModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.SchemeModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in all five masks, so replacing the model re-reads and re-registers
            // every LiveData field and reattaches all adapters and commands.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of the bindable viewModel property, id 1, the same id that
        // setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 currentCount, 1 title, 2
        // totalCount, 3 markerData, 4 cornerData. Each handler sets bit 1 << id, for example slot
        // 3 sets 0x8.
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
        // fieldId 0 means the LiveData value itself changed. Returning true reports that a flag
        // was set, so a rebind is needed. Bit 0x1 reaches masks 0x7d, 0x6d and 0x75, so both lists
        // are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 0x2 matches only mask 0x62, so a title change refreshes only the top bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // Like currentCount, bit 0x4 refreshes both lists, because both receive the two counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarkerData(androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> ViewModelMarkerData, int fieldId) {
        // Bit 0x8 is in 0x7d and 0x6d but not 0x75, so only the marker list is refreshed, along
        // with the count reads it needs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCornerData(androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> ViewModelCornerData, int fieldId) {
        // Bit 0x10 is in 0x7d and 0x75 but not 0x6d, so only the corner list is refreshed.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once so the whole pass uses one object. The locals below start as null,
        // so a missing model or an unset bit pushes nulls.
        com.sellavio.sceneGuide.mvvm.viewmodel.SchemeModuleViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.viewmodel.SchemeModuleViewModel.CornerAdapter viewModelCornerAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.SchemeModuleViewModel.MarkerAdapter viewModelMarkeradapter = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelDeleteClickCommand = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager2 = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> viewModelMarkerData = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        java.lang.String viewModelTitleValue = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelCornerRecycleItemClickCommand = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel>> viewModelCornerData = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Integer> viewModelMarkerRecycleItemClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelSaveClickCommand = null;
        java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel> viewModelMarkerDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        java.util.List<com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel> viewModelCornerDataValue = null;
        java.lang.Integer viewModelCurrentCountValue = null;
        java.lang.Integer viewModelTotalCountValue = null;

        // 0x7f is the union of all seven bits, so this skips the reads only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x7d is every bit except title (0x2), because both lists need the counts. For
            // example, a cornerData change sets 0x10, and 0x10 & 0x7d is nonzero, so the counts
            // are read before the corner setData below.
            if ((dirtyFlags & 0x7dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                }
                // Registration uses the current LiveData objects, even null ones, which moves
                // observation to a new model's fields and drops the old ones.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(2, viewModelTotalCount);

                if (viewModelCurrentCount != null) {
                    // read viewModel.currentCount.getValue()
                    viewModelCurrentCountValue = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.getValue()
                    viewModelTotalCountValue = viewModelTotalCount.getValue();
                }
            }
            // These plain fields are read only when the model changes or on a full pass (0x60).
            // LiveData changes leave the commands and layout managers unread and not rebound.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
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
            // The marker list depends on markerData, both counts, the model and the full pass, but
            // not on title or cornerData.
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
                    viewModelMarkerDataValue = viewModelMarkerData.getValue();
                }
            }
            // The corner list uses the same mask as the marker list, except that cornerData (0x10)
            // replaces markerData (0x8).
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
                    viewModelCornerDataValue = viewModelCornerData.getValue();
                }
            }
            // The title depends only on its own LiveData, the model and the full pass.
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
        }
        // Runs only on a model change or a full pass. The adapters it uses come from the 0x6d and
        // 0x75 blocks, whose masks include 0x60, so those adapters are already read.
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView2.setAdapter(viewModelMarkeradapter);
            this.mboundView2.setLayoutManager(viewModelLayoutManager);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.mboundView2, viewModelMarkerRecycleItemClickCommand, viewModelMarkeradapter);
            this.mboundView3.setAdapter(viewModelCornerAdapter);
            this.mboundView3.setLayoutManager(viewModelLayoutManager2);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.mboundView3, viewModelCornerRecycleItemClickCommand, viewModelCornerAdapter);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelDeleteClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelSaveClickCommand, false);
        }
        // Bit 0x40 is set only by invalidateAll, so the line managers are applied once per
        // invalidation and do not depend on the view model.
        if ((dirtyFlags & 0x40L) != 0) {
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView2, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView3, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // Both lists receive the same totalCount and currentCount values read in the 0x7d block.
        if ((dirtyFlags & 0x6dL) != 0) {
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.mboundView2, viewModelMarkerDataValue, viewModelMarkeradapter, viewModelTotalCountValue, viewModelCurrentCountValue);
        }
        if ((dirtyFlags & 0x75L) != 0) {
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.mboundView3, viewModelCornerDataValue, viewModelCornerAdapter, viewModelTotalCountValue, viewModelCurrentCountValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Receives null when the model, its title LiveData or that LiveData's value is null.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleValue);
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
