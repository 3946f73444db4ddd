/*
 * Binds a ClassifySortViewModel to a layout of eight views: a title on the top bar, two text
 * labels fed by LiveData strings, and four clickable views wired to the view model's commands. The
 * constructor takes the views out of the inflated tree by index and then marks everything dirty,
 * so the first executeBindings pass fills every view. Setting the view model, or a change in one
 * of the three observed LiveData values, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose mask overlaps them. Observers are registered again on each pass, so swapping the view
 * model moves observation to the new model's LiveData objects.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityProductClassifySortBindingImpl extends ActivityProductClassifySortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views that have an id but no binding expression, so
        // both lookup tables stay null and mapBindings finds every bound view by its binding tag
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout classifyLayout;
    @NonNull
    private final android.widget.TextView classifyText;
    @NonNull
    private final android.widget.LinearLayout sortRegulationLayout;
    @NonNull
    private final android.widget.TextView sortText;
    @NonNull
    private final android.widget.TextView cancelText;
    @NonNull
    private final android.widget.TextView confirmText;

    public ActivityProductClassifySortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an 8-slot array indexed by binding tag: 0
        // is the root, 1 the top bar, and 2 through 7 the classify, sort, cancel and confirm views
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityProductClassifySortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of LiveData observer slots (0 title, 1 sortAppend, 2
        // classifyAppend) that updateLiveDataRegistration and onFieldChange index into; the top
        // bar goes to the public field of the base class.
        super(bindingComponent, root, 3
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is cleared once its slot has been read, dropping the binding marker the
        // layout put there.
        this.rootLayout.setTag(null);
        this.classifyLayout = (android.widget.LinearLayout) bindings[2];
        this.classifyLayout.setTag(null);
        this.classifyText = (android.widget.TextView) bindings[3];
        this.classifyText.setTag(null);
        this.sortRegulationLayout = (android.widget.LinearLayout) bindings[4];
        this.sortRegulationLayout.setTag(null);
        this.sortText = (android.widget.TextView) bindings[5];
        this.sortText.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[6];
        this.cancelText.setTag(null);
        this.confirmText = (android.widget.TextView) bindings[7];
        this.confirmText.setTag(null);
        this.topLayout.setTag(null);
        // setRootTag links this binding to the root view, so the view can later be mapped back to
        // this binding.
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones; invalidateAll narrows it to 0x10.
        // Every mask in executeBindings includes 0x10, so the first pass sets all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any narrower pending bits, since 0x10 already
                // covers them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some change has not reached the views yet.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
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
        // The field is stored before bit 0x8 is set, so the next executeBindings, which reads
        // mViewModel once into a local, sees the new instance. Bit 0x8 is in every read mask, so
        // the commands, the title and both labels are all read again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property id 1, the same id setVariable maps to the view model, so property
        // listeners on this binding learn of the swap.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // tells the base class to schedule a rebind, and any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSortAppend((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClassifyAppend((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // LiveData changes arrive with field id 0; only then is bit 0x1 set, which the 0x19 masks
        // in executeBindings pick up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortAppend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSortAppend, int fieldId) {
        // Bit 0x2 is picked up only by the 0x1a masks, so a change here touches just sortText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClassifyAppend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelClassifyAppend, int fieldId) {
        // Bit 0x4 is picked up only by the 0x1c masks, so a change here touches just classifyText.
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
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while views are being set
            // marks fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSortAppend = null;
        java.lang.String viewModelTitleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelClassifyAppend = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelConfirmCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelClassifyCommand = null;
        java.lang.String viewModelSortAppendGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        // The view model is read once, so a concurrent setViewModel can't switch instances midway;
        // when it is null, every local below stays null and the views receive null commands and
        // null text.
        com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelSortRegulationCommand = null;
        java.lang.String viewModelClassifyAppendGet = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelCancelCommand = null;

        // Mask 0x18 is view model swap or full refresh: the commands are plain fields, not
        // LiveData, so they only need reading again when the instance changes.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                    // read viewModel.classifyCommand
                    viewModelClassifyCommand = viewModel.classifyCommand;
                    // read viewModel.sortRegulationCommand
                    viewModelSortRegulationCommand = viewModel.sortRegulationCommand;
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                }
        }
        // Example: title.setValue marks 0x1; 0x19 matches but 0x18, 0x1a and 0x1c don't, so only
        // the title is read again and only topLayout is set below.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
            // Called even with null: a null registration releases the observer on the previous
            // title LiveData, while a non-null one is observed once the binding has a lifecycle
            // owner.
            updateLiveDataRegistration(0, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.title.getValue()
                viewModelTitleGet = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.sortAppend
                    viewModelSortAppend = viewModel.sortAppend;
                }
            // Slot 1 must match the case in onFieldChange that sets bit 0x2.
            updateLiveDataRegistration(1, viewModelSortAppend);


            if (viewModelSortAppend != null) {
                // read viewModel.sortAppend.getValue()
                viewModelSortAppendGet = viewModelSortAppend.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.classifyAppend
                    viewModelClassifyAppend = viewModel.classifyAppend;
                }
            // Slot 2 must match the case in onFieldChange that sets bit 0x4.
            updateLiveDataRegistration(2, viewModelClassifyAppend);


            if (viewModelClassifyAppend != null) {
                // read viewModel.classifyAppend.getValue()
                viewModelClassifyAppendGet = viewModelClassifyAppend.getValue();
            }
        }
        // This uses the same 0x18 mask as the read block above, so the commands passed here are
        // the ones just read, or null when there is no view model.
        if ((dirtyFlags & 0x18L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.classifyLayout, viewModelClassifyCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sortRegulationLayout, viewModelSortRegulationCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cancelText, viewModelCancelCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.confirmText, viewModelConfirmCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // An unset LiveData value or a missing view model reaches setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classifyText, viewModelClassifyAppendGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortText, viewModelSortAppendGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Only a title change, a view model swap or a full refresh reaches this call.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.sortAppend
        flag 2 (0x4L): viewModel.classifyAppend
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
