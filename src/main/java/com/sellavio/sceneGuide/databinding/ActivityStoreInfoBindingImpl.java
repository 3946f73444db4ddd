/*
 * Keeps the views of activity_store_info in step with a StoreInfoViewModel: the top bar title and
 * four click targets. Bits in mDirtyFlags record pending work. The title LiveData sets 0x1,
 * setViewModel sets 0x2, and invalidateAll sets 0x4. executeBindings clears the bits and re-reads
 * only what they demand.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public class ActivityStoreInfoBindingImpl extends ActivityStoreInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only navigationBg has an id without a binding expression, so it takes slot 6. Slots 0 to
        // 5 hold the root and the views that binding expressions use.
        sViewsWithIds.put(R.id.navigationBg, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ActivityStoreInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStoreInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field: the title LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks used in executeBindings (0x7 and 0x6), so it
                // forces the click commands and the title to bind.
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
        // Id 1 is the viewModel variable, and any other id returns false.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.StoreInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.StoreInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both masks, so a new model rebinds the commands and moves the title
            // observer to the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot returns false and leaves the flags
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // A change in the title value sets 0x1, which matches 0x7 but not 0x6, so only the title
        // is refreshed.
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
        // Copying and clearing under the lock keeps changes that arrive during this pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelPublishAddModuleOnClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelNavigationOnClickCommand = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.StoreInfoViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelStyleModuleOnClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelAddModuleOnClickCommand = null;
        java.lang.String viewModelTitleValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // The commands are read only on a model change or a full pass (0x6). A title
                // change leaves them bound as they were.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.navigationOnClickCommand
                    viewModelNavigationOnClickCommand = viewModel.navigationOnClickCommand;
                    // read viewModel.addModuleOnClickCommand
                    viewModelAddModuleOnClickCommand = viewModel.addModuleOnClickCommand;
                    // read viewModel.publishAddModuleOnClickCommand
                    viewModelPublishAddModuleOnClickCommand = viewModel.publishAddModuleOnClickCommand;
                    // read viewModel.styleModuleOnClickCommand
                    viewModelStyleModuleOnClickCommand = viewModel.styleModuleOnClickCommand;
                }
                // Inside the 0x7 block the title is read on any bit, so every pass re-registers
                // it.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
        }
        // mboundView5 is an ImageView, yet it takes a click command the same way as the layout
        // views.
        if ((dirtyFlags & 0x6L) != 0) {
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelNavigationOnClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelAddModuleOnClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelPublishAddModuleOnClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelStyleModuleOnClickCommand, false);
        }
        // Mask 0x7 matches every bit, so each pass resets the title, null when the model or title
        // is absent.
        if ((dirtyFlags & 0x7L) != 0) {
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
