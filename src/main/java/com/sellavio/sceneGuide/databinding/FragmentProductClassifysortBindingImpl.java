/*
 * Mirrors a ClassifySortViewModel onto three clickable rows, each a LinearLayout holding a
 * TextView. The view model's three string LiveData fields feed the text views, and its three
 * commands become click handlers on the rows. setViewModel, invalidateAll and the LiveData
 * callbacks record changes as bits in mDirtyFlags, and executeBindings consumes them: bits 0, 1
 * and 2 for numberAppend, sortAppend and classifyAppend, bit 3 for the view model, bit 4 for a
 * full refresh. Each text view is rewritten only when its own bit, bit 3 or bit 4 is set.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProductClassifysortBindingImpl extends FragmentProductClassifysortBinding  {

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
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    private long mDirtyFlags = -1L;
    public FragmentProductClassifysortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views come back from the layout at indexes 0 to 6, which the private constructor
        // casts to the root and the three row and text pairs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProductClassifysortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, one for each string LiveData registered in executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so click handlers and texts are applied even with no view
        // model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing because 0x10 alone passes every mask tested in
                // executeBindings, so no pending bit is lost in effect.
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
        // Id 1 is the only variable handled; any other id returns false without touching state.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 makes the next pass re-apply all three click commands and all three texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: 0 numberAppend, 1 sortAppend,
        // 2 classifyAppend.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumberAppend((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSortAppend((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClassifyAppend((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNumberAppend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNumberAppend, int fieldId) {
        // Field id 0 means the LiveData's value changed; only then is the bit set and true
        // returned so the base class requests a rebind, and the two handlers below follow the same
        // rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortAppend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSortAppend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClassifyAppend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelClassifyAppend, int fieldId) {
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
        // Copies and zeroes the pending bits under the lock, so changes made while views are being
        // updated start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSortAppendGetValue = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelSortRegulationCommand = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelClassifyCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNumberAppend = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSortAppend = null;
        java.lang.String viewModelNumberAppendGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelClassifyAppend = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelNumberCommand = null;
        java.lang.String viewModelClassifyAppendGetValue = null;

        // Any pending bit leads to a fresh read of all fields; with no view model the commands and
        // strings stay null and are applied as null.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.sortRegulationCommand
                    viewModelSortRegulationCommand = viewModel.sortRegulationCommand;
                    // read viewModel.classifyCommand
                    viewModelClassifyCommand = viewModel.classifyCommand;
                    // read viewModel.numberAppend
                    viewModelNumberAppend = viewModel.numberAppend;
                    // read viewModel.sortAppend
                    viewModelSortAppend = viewModel.sortAppend;
                    // read viewModel.classifyAppend
                    viewModelClassifyAppend = viewModel.classifyAppend;
                    // read viewModel.numberCommand
                    viewModelNumberCommand = viewModel.numberCommand;
                }
                // Re-registration follows LiveData objects replaced inside the view model and, for
                // null, releases the previous observer of that slot.
                updateLiveDataRegistration(0, viewModelNumberAppend);
                updateLiveDataRegistration(1, viewModelSortAppend);
                updateLiveDataRegistration(2, viewModelClassifyAppend);


                // read viewModel.numberAppend.getValue()
                viewModelNumberAppendGetValue = ((viewModelNumberAppend != null) ? viewModelNumberAppend.getValue() : null);
                // read viewModel.sortAppend.getValue()
                viewModelSortAppendGetValue = ((viewModelSortAppend != null) ? viewModelSortAppend.getValue() : null);
                // read viewModel.classifyAppend.getValue()
                viewModelClassifyAppendGetValue = ((viewModelClassifyAppend != null) ? viewModelClassifyAppend.getValue() : null);
        }
        // Commands are re-attached only when the view model or a full refresh is pending, since
        // they are read as plain fields that no observer watches.
        if ((dirtyFlags & 0x18L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelClassifyCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelNumberCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelSortRegulationCommand, false);
        }
        // 0x1c is classifyAppend, view model or full refresh; a sortAppend update gives dirtyFlags
        // 0x2, which fails this test and 0x19 but passes 0x1a, so only mboundView6 is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelClassifyAppendGetValue);
        }
        // 0x19 pairs numberAppend (0x1) with bits 3 and 4.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNumberAppendGetValue);
        }
        // 0x1a pairs sortAppend (0x2) with bits 3 and 4.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelSortAppendGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.numberAppend
        flag 1 (0x2L): viewModel.sortAppend
        flag 2 (0x4L): viewModel.classifyAppend
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
