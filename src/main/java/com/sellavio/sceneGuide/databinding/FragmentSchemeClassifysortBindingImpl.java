/*
 * Binds a ClassifySortViewModel to a layout of three clickable LinearLayouts and three TextViews.
 * The view model's string LiveData fields numberAppend, sortAppend and classifyAppend are observed
 * as local fields 0 to 2, and each change sets its own bit in mDirtyFlags. executeBindings clears
 * the bits under the lock and then re-reads and re-applies only the values whose bit, or the model
 * (0x8) or full-invalidate (0x10) bit, is set. The click commands are attached only when the model
 * changes or after invalidateAll.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSchemeClassifysortBindingImpl extends FragmentSchemeClassifysortBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slots 0 to 6 alternate: the root is 0, the clickable layouts are 1, 3 and 5, and the
     * TextViews showing classifyAppend, numberAppend and sortAppend are 2, 4 and 6.
     */
    @NonNull
    private final android.widget.LinearLayout boundLayout0;
    @NonNull
    private final android.widget.LinearLayout boundLayout1;
    @NonNull
    private final android.widget.TextView boundText2;
    @NonNull
    private final android.widget.LinearLayout boundLayout3;
    @NonNull
    private final android.widget.TextView boundText4;
    @NonNull
    private final android.widget.LinearLayout boundLayout5;
    @NonNull
    private final android.widget.TextView boundText6;

    public FragmentSchemeClassifysortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: the root plus three layout and TextView pairs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSchemeClassifysortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three LiveData slots. No views go to the superclass, which
        // declares no view fields.
        super(bindingComponent, root, 3
            );
        this.boundLayout0 = (android.widget.LinearLayout) bindings[0];
        this.boundLayout0.setTag(null);
        this.boundLayout1 = (android.widget.LinearLayout) bindings[1];
        this.boundLayout1.setTag(null);
        this.boundText2 = (android.widget.TextView) bindings[2];
        this.boundText2.setTag(null);
        this.boundLayout3 = (android.widget.LinearLayout) bindings[3];
        this.boundLayout3.setTag(null);
        this.boundText4 = (android.widget.TextView) bindings[4];
        this.boundText4.setTag(null);
        this.boundLayout5 = (android.widget.LinearLayout) bindings[5];
        this.boundLayout5.setTag(null);
        this.boundText6 = (android.widget.TextView) bindings[6];
        this.boundText6.setTag(null);
        setRootTag(root);
        // Forces the first bind through bit 0x10 so that every text and click binding is applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x10 alone passes every mask used below (0x19, 0x1a, 0x1c, 0x18), so a
                // full invalidate refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and is routed to setViewModel; any other id returns false.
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
            // ORed in, so pending text-change bits survive a model swap.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners on this binding for property 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is numberAppend (bit 0x1), slot 1 is sortAppend (bit 0x2) and slot 2 is
        // classifyAppend (bit 0x4). Any other slot returns false.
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
        // Only fieldId 0 sets the bit and returns true, which lets the caller request a rebind;
        // any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortAppend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSortAppend, int fieldId) {
        // Same rule for sortAppend, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClassifyAppend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelClassifyAppend, int fieldId) {
        // Same rule for classifyAppend, using bit 0x4.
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
        // The bits are snapshotted and cleared under the lock, so updates during this pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSortAppendGet = null;
        java.lang.String viewModelNumberAppendGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNumberAppend = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelSortRegulationCommand = null;
        java.lang.String viewModelClassifyAppendGet = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelNumberCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSortAppend = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelClassifyCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelClassifyAppend = null;
        // A single read of mViewModel keeps the whole pass on one model.
        com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The mask 0x19 is numberAppend, model or full invalidate. For example, a sortAppend
            // change gives 0x2; 0x2 & 0x19 is 0, so numberAppend is neither re-read nor
            // re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numberAppend
                        viewModelNumberAppend = viewModel.numberAppend;
                    }
                    // Slot 0 matches case 0 in onFieldChange, so this LiveData's changes set bit
                    // 0x1.
                    updateLiveDataRegistration(0, viewModelNumberAppend);


                    // A null LiveData or a null value leaves the local as null, and that null is
                    // then passed to setText.
                    if (viewModelNumberAppend != null) {
                        // read viewModel.numberAppend.getValue()
                        viewModelNumberAppendGet = viewModelNumberAppend.getValue();
                    }
            }
            // The mask 0x1a is sortAppend (0x2), model or full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sortAppend
                        viewModelSortAppend = viewModel.sortAppend;
                    }
                    updateLiveDataRegistration(1, viewModelSortAppend);


                    if (viewModelSortAppend != null) {
                        // read viewModel.sortAppend.getValue()
                        viewModelSortAppendGet = viewModelSortAppend.getValue();
                    }
            }
            // The mask 0x1c is classifyAppend (0x4), model or full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.classifyAppend
                        viewModelClassifyAppend = viewModel.classifyAppend;
                    }
                    updateLiveDataRegistration(2, viewModelClassifyAppend);


                    if (viewModelClassifyAppend != null) {
                        // read viewModel.classifyAppend.getValue()
                        viewModelClassifyAppendGet = viewModelClassifyAppend.getValue();
                    }
            }
            // Commands are read only when the model is replaced or fully invalidated; a text
            // change alone does not touch them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numberCommand
                        viewModelNumberCommand = viewModel.numberCommand;
                        // read viewModel.classifyCommand
                        viewModelClassifyCommand = viewModel.classifyCommand;
                        // read viewModel.sortRegulationCommand
                        viewModelSortRegulationCommand = viewModel.sortRegulationCommand;
                    }
            }
        }
        // Each layout gets its own command: slot 1 gets classifyCommand, slot 3 gets numberCommand
        // and slot 5 gets sortRegulationCommand. With no model, null commands are passed.
        if ((dirtyFlags & 0x18L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundLayout1, viewModelClassifyCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundLayout3, viewModelNumberCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundLayout5, viewModelSortRegulationCommand, false);
        }
        // The classifyAppend text goes to slot 2. This mask matches the one used when reading the
        // value, so the text is set only when the value was freshly read.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText2, viewModelClassifyAppendGet);
        }
        // The numberAppend text goes to slot 4 under the same 0x19 mask used when reading it.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText4, viewModelNumberAppendGet);
        }
        // The sortAppend text goes to slot 6 under the same 0x1a mask used when reading it.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundText6, viewModelSortAppendGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.numberAppend
        flag 1 (0x2L): viewModel.sortAppend
        flag 2 (0x4L): viewModel.classifyAppend
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag mapping end*/
}
