/*
 * Keeps the product-changed-message screen in step with a ProductChangeMessageModel: a top bar
 * title, the refresh layout state from two counts, and a RecyclerView fed by the model's adapter,
 * layout manager and list of MyMultipleItem. Mutators only OR bits into mDirtyFlags and request a
 * rebind. executeBindings swaps the bits out under the lock and updates only the views tied to
 * them. LiveData slots 0 to 3 must keep the same numbers in executeBindings, in onFieldChange's
 * cases and in the bits its helpers set. markAll, selectAll and selectAllButton are found by id
 * and get no bound values here.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductChangeMessageModel;
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem;

public class ActivityProductChangedMessageBindingImpl extends ActivityProductChangedMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three id-only views take binding slots 4, 5 and 6 after the four tagged ones, which
        // is why mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectAllButton, 4);
        sViewsWithIds.put(R.id.selectAll, 5);
        sViewsWithIds.put(R.id.markAll, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductChangedMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProductChangedMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 counts the observed LiveData slots, not the seven views. The arguments follow the
        // base class order, so slot 6 becomes markAll, slot 5 selectAll and slot 4
        // selectAllButton.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the four tagged views have their tags cleared; the id-only views never carried a
        // binding tag.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.swipeRecycleview.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, and invalidateAll narrows it to
        // 0x20, which still triggers every update on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 discards other pending bits, which is harmless because every mask
                // in executeBindings includes 0x20.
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
        // Only id 1, the same id notified in setViewModel, is accepted; any other id returns
        // false.
        if (1 == variableId) {
            setViewModel((ProductChangeMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductChangeMessageModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 reruns every block in executeBindings except the line manager set-up, which
            // needs 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 currentCount, 1 totalData
        // (a List of MyMultipleItem), 2 title, 3 totalCount. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((androidx.lifecycle.MutableLiveData<java.util.List<MyMultipleItem>>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0 sets the bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(androidx.lifecycle.MutableLiveData<java.util.List<MyMultipleItem>> ViewModelTotalData, int fieldId) {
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
        // Reading and zeroing the flags together under the lock means a change arriving mid-pass
        // sets new bits and is picked up on a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount = null;
        java.util.List<MyMultipleItem> ViewModelTotalData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount1 = null;
        androidx.lifecycle.MutableLiveData<java.util.List<MyMultipleItem>> ViewModelTotalData1 = null;
        androidx.recyclerview.widget.LinearLayoutManager ViewModelLayoutManager = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductChangeMessageModel.QuickAdapter ViewModelAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle = null;
        java.lang.String ViewModelTitleGetValue = null;
        java.lang.Integer ViewModelTotalCountGetValue = null;
        java.lang.Integer ViewModelCurrentCountGetValue = null;
        // With a null model every value below stays null, so each view adapter receives nulls and
        // the LiveData slots are registered with null.
        com.sellavio.sceneGuide.mvvm.viewmodel.ProductChangeMessageModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3b leaves out only the title bit 0x4, so a title-only change skips the counts,
            // list and adapter.
            if ((dirtyFlags & 0x3bL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.currentCount
                        ViewModelCurrentCount = ViewModel.currentCount;
                        // read ViewModel.totalData
                        ViewModelTotalData1 = ViewModel.totalData;
                        // read ViewModel.totalCount
                        ViewModelTotalCount1 = ViewModel.totalCount;
                        // read ViewModel.adapter
                        ViewModelAdapter = ViewModel.adapter;
                    }
                    // Registering again on each pass moves the observers to whichever model is
                    // current when the view model is replaced.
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
            if ((dirtyFlags & 0x30L) != 0) {



                    // layoutManager is a plain field, reread only for a new model (0x10) or a full
                    // invalidate (0x20).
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
        // For example, dirty 0x1 (currentCount) gives 0x1 & 0x39 = 0x1, so refreshLoad runs, and
        // both counts are already loaded because 0x39 is inside 0x3b. A totalData-only change
        // (0x2) skips it.
        if ((dirtyFlags & 0x39L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, ViewModelTotalCountGetValue, ViewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs only for 0x10 or 0x20, so a list update does not replace the adapter or layout
            // manager.
            this.swipeRecycleview.setAdapter(ViewModelAdapter);
            this.swipeRecycleview.setLayoutManager(ViewModelLayoutManager);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when 0x20 is set, which in the shown code happens only through
            // invalidateAll.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.swipeRecycleview, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.cutsomerverticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // Any change to the list or either count sends all four values together.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setData(this.swipeRecycleview, ViewModelTotalData, ViewModelAdapter, ViewModelTotalCountGetValue, ViewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null title value is passed through unchanged.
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
