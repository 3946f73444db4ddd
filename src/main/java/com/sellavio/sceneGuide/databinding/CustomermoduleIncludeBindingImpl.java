/*
 * Wires three rows of the included layout to click commands of AddModuleItemViewModel: the rows in
 * slots 1, 2 and 3 take onshiftupClickCommand, onshiftdownClickCommand and
 * onshifteditClickCommand. Setting the model marks bit 0x1, invalidateAll marks bit 0x2, and both
 * ask for a rebind. executeBindings treats either bit the same way and reattaches all three
 * commands. With no observable fields, it reacts only to a new model or a full invalidation.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CustomermoduleIncludeBindingImpl extends CustomermoduleIncludeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No nested includes and no id-only views. All four views are found through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public CustomermoduleIncludeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the LinearLayout root and three LinearLayout rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomermoduleIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the commands are attached right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the next pass reattaches all three commands.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted. Any other id returns false.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Any new model, including null, marks 0x1, and the three commands are re-read on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so this always reports that nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelOnshifteditClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelOnshiftupClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelOnshiftdownClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three commands stay null, and null is what each row's
                // click adapter receives.
                if (viewModel != null) {
                    // read viewModel.onshiftupClickCommand
                    viewModelOnshiftupClickCommand = viewModel.onshiftupClickCommand;
                    // read viewModel.onshiftdownClickCommand
                    viewModelOnshiftdownClickCommand = viewModel.onshiftdownClickCommand;
                    // read viewModel.onshifteditClickCommand
                    viewModelOnshifteditClickCommand = viewModel.onshifteditClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each row gets its own command. The last argument is passed as false for all three
            // rows.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnshiftupClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnshiftdownClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnshifteditClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
