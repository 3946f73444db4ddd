/*
 * Fills the item_managerchoose row from a ManagerChooseItemViewModel. The title shows entity.name,
 * or R.string.no_text when the name is null or empty, and a click on the second text runs the
 * model's publishCommand. setViewModel stores the model, sets bit 0x1 and queues a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, then writes
 * both views when either bit is set.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavio.sceneGuide.R;

public class ItemManagerchooseBindingImpl extends ItemManagerchooseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, the three views come only from their layout tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemManagerchooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 title and 2 the clickable text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemManagerchooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clearing the tags before setRootTag removes the markers used while mapping.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1; either bit still passes the 0x3 check.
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
        // Id 1 matches the notifyPropertyChanged(1) call in setViewModel; other ids return false,
        // and a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.ManagerChooseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.ManagerChooseItemViewModel ViewModel) {
        // Written outside the lock; executeBindings reads the field after taking the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a concurrent setViewModel marks the
            // binding again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.ManagerChooseItemViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelPublishCommand = null;
        com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity viewModelEntity = null;
        java.lang.String viewModelEntityName = null;
        boolean viewModelEntityNameIsNotEmptyBoolean = false;
        java.lang.String viewmodelEntityNameStringAndTitleAndroidStringNo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both the command and the entity stay null, so the title shows
                // no_text.
                if (viewModel != null) {
                    // read viewModel.publishCommand
                    viewModelPublishCommand = viewModel.publishCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                if (viewModelEntity != null) {
                    // read viewModel.entity.name
                    viewModelEntityName = viewModelEntity.getName();
                }


                // read viewModel.entity.name.isNotEmpty()
                viewModelEntityNameIsNotEmptyBoolean = org.apache.commons.lang.StringUtils.isNotEmpty(viewModelEntityName);
            // 0x8 marks the name branch and 0x4 the fallback, only in the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEntityNameIsNotEmptyBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: a name "A" shows "A", while a name "" or a null entity shows the no_text string
        // loaded from title's resources.
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewModelEntityNameIsNotEmptyBoolean) {
                // read viewModel.entity.name
                viewModelEntityName = viewModelEntityName;
            }
            else {
                // read R.string.no_text
                viewModelEntityName = title.getResources().getString(R.string.no_text);
            }


            viewmodelEntityNameStringAndTitleAndroidStringNo = viewModelEntityName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The command is bound as held by the model, including null when there is none.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelPublishCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewmodelEntityNameStringAndTitleAndroidStringNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
