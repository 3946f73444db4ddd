/*
 * Binds one store-navigation row. executeBindings reads the item view model, its parent view model
 * and that parent's canSort LiveData, then asks the parent for delete, sort and lock decisions to
 * set three icon visibilities. It also copies the entity's detail and button name and the item's
 * click and focus commands onto the views. Edits to the name field flow the other way, through an
 * inverse listener into the entity. Pending work sits in mDirtyFlags under synchronized(this): 0x1
 * means canSort changed, 0x2 a new view model and 0x4 full invalidation.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public class ItemStorenavigationBindingImpl extends ItemStorenavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry ids but no bound values, so mapBindings places them by id at
        // slots 7, 8 and 9, while bound views come by tag from slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigationTitle, 7);
        sViewsWithIds.put(R.id.divideView, 8);
        sViewsWithIds.put(R.id.linkTitle, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 5 gets the delete command and the delete visibility, and slot 6 gets the lock
     * visibility; neither is exposed in the base class.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener navigationNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.navigationBarButtonName
            //         is viewModel.entity.setNavigationBarButtonName((java.lang.String) newValue)
            java.lang.String navigationBarButtonName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(navigationName);
            // localize variables for thread safety
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;
            // viewModel.entity
            com.sellavio.sceneGuide.mvvm.entity.NavigationBarEntity viewModelEntity = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel viewModel = mViewModel;



            // A missing view model or entity drops the edit; it is not stored anywhere else.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEntity = viewModel.entity;

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {




                    // This listener sets no dirty bit, so the write itself does not schedule a
                    // rebind of this row.
                    viewModelEntity.setNavigationBarButtonName(navigationBarButtonName);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemStorenavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 6 are found by tag and 7 to 9 by id from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemStorenavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed canSort LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        this.linkName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.navigationName.setTag(null);
        this.navigationTag.setTag(null);
        this.navigationTouchView.setTag(null);
        setRootTag(root);
        // The first pass has 0x4 set, so it also installs the name field's text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x4, replacing the all-ones initial value; 0x4 is the only bit that
                // reinstalls the text watcher.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the entity and commands and, through the 0x7 mask, also recomputes
            // the visibilities against the new parent view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the canSort registration made by updateLiveDataRegistration(0,
                // ...) in executeBindings; no other slot exists.
                return onChangeViewModelViewModelCanSort((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewModelCanSort(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelViewModelCanSort, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true reports that the change dirtied the
        // binding.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a canSort change or setViewModel during this
            // pass raises fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelViewModelCanSort = null;
        java.lang.Boolean viewModelViewModelCanSortGetValue = null;
        boolean viewModelCalculateDeleteViewModelViewModelCanSortGetValueViewModel = false;
        int viewModelCalculateDeleteViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE = 0;
        boolean viewModelCalculateLockViewModelViewModelCanSortGetValueViewModel = false;
        int viewModelCalculateLockViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelCanSortGetValue = false;
        boolean viewModelCalculateSortViewModelViewModelCanSortGetValueViewModel = false;
        int viewModelCalculateSortViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE = 0;
        java.lang.String entityNavigationBarButtonName = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationViewModel viewModelViewModel = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelLinkNameOnClickCommand = null;
        com.sellavio.sceneGuide.mvvm.entity.NavigationBarEntity entity = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelDeleteOnClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelOnFocusChangeCommand = null;
        java.lang.String entityDetail = null;

        // Any of the three bits recomputes the visibility branch. For example, a canSort change
        // alone gives 0x1, which enters here but fails the 0x6 test below.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewModel
                    viewModelViewModel = viewModel.viewModel;
                }


                // read viewModel.viewModel.canSort
                viewModelViewModelCanSort = ((viewModelViewModel != null) ? viewModelViewModel.canSort : null);

                // Re-points slot 0 at the current parent's canSort, so after a view model swap the
                // old LiveData no longer drives this row; it is null when there is no parent view
                // model.
                updateLiveDataRegistration(0, viewModelViewModelCanSort);


                // read viewModel.viewModel.canSort.getValue()
                viewModelViewModelCanSortGetValue = ((viewModelViewModelCanSort != null) ? viewModelViewModelCanSort.getValue() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewModel.canSort.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelCanSortGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewModelCanSortGetValue);
                // safeUnbox turns a null LiveData or a null value into false. With no parent view
                // model, all three calculate flags stay false, so the delete, lock and sort icons
                // all end up GONE.
                if((dirtyFlags & 0x7L) != 0) {

                    if (viewModelViewModel != null) {
                        // read viewModel.viewModel.calculateDelete(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewModel.canSort.getValue()), viewModel)
                        viewModelCalculateDeleteViewModelViewModelCanSortGetValueViewModel = viewModelViewModel.calculateDelete(androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelCanSortGetValue, viewModel);
                        // read viewModel.viewModel.calculateSort(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewModel.canSort.getValue()), viewModel)
                        viewModelCalculateSortViewModelViewModelCanSortGetValueViewModel = viewModelViewModel.calculateSort(androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelCanSortGetValue, viewModel);
                        // read viewModel.viewModel.calculateLock(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewModel.canSort.getValue()), viewModel)
                        viewModelCalculateLockViewModelViewModelCanSortGetValueViewModel = viewModelViewModel.calculateLock(androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelCanSortGetValue, viewModel);
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelCalculateDeleteViewModelViewModelCanSortGetValueViewModel) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelCalculateSortViewModelViewModelCanSortGetValueViewModel) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelCalculateLockViewModelViewModelCanSortGetValueViewModel) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.viewModel.calculateDelete(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewModel.canSort.getValue()), viewModel) ? android.view.View.VISIBLE : android.view.View.GONE
                        viewModelCalculateDeleteViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE = ((viewModelCalculateDeleteViewModelViewModelCanSortGetValueViewModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.viewModel.calculateSort(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewModel.canSort.getValue()), viewModel) ? android.view.View.VISIBLE : android.view.View.GONE
                        viewModelCalculateSortViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE = ((viewModelCalculateSortViewModelViewModelCanSortGetValueViewModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.viewModel.calculateLock(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewModel.canSort.getValue()), viewModel) ? android.view.View.VISIBLE : android.view.View.GONE
                        viewModelCalculateLockViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE = ((viewModelCalculateLockViewModelViewModelCanSortGetValueViewModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Only a new view model or full invalidation re-reads the entity and commands; a
                // canSort change alone leaves them and the texts untouched.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.entity and the item commands
                        entity = viewModel.entity;
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        viewModelLinkNameOnClickCommand = viewModel.linkNameOnClickCommand;
                        viewModelDeleteOnClickCommand = viewModel.deleteOnClickCommand;
                    }
                    // A null view model or entity leaves the detail and the name null, and both
                    // reach setText as null.
                    if (entity != null) {
                        // read viewModel.entity.getDetail() and viewModel.entity.getNavigationBarButtonName()
                        entityDetail = entity.getDetail();
                        entityNavigationBarButtonName = entity.getNavigationBarButtonName();
                    }
                }
        }

        // Example: calculateDelete true and calculateLock false show slot 5 and set slot 6 to
        // GONE, so the hidden icon takes no layout space.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView5.setVisibility(viewModelCalculateDeleteViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelCalculateLockViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE);
            this.navigationTouchView.setVisibility(viewModelCalculateSortViewModelViewModelCanSortGetValueViewModelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The commands are null when the view model is null, and the adapter receives that
            // null as is.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.linkName, viewModelLinkNameOnClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelDeleteOnClickCommand, false);
            // Entity-to-field direction of the two-way binding; the reverse runs in
            // navigationNameandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navigationName, entityNavigationBarButtonName);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.navigationName, viewModelOnFocusChangeCommand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navigationTag, entityDetail);
        }
        // Runs only on full invalidation, normally just the constructor's first pass, so the
        // watcher is attached once rather than on every view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            // All three plain callbacks are null; only the inverse listener reacts to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.navigationName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, navigationNameandroidTextAttrChanged);
        }
    }
}
