/*
 * Fills the item_manager row from a ManagerItemViewModel: title shows entity.name, one text shows
 * the publish_time label plus entity.publishTime, and createTime shows the update_time label plus
 * entity.updateTime. editName and worksShare run the model's editCommand and publishCommand on
 * click. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, then
 * recomputes every text and click handler in one pass when either bit is set.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavio.sceneGuide.R;

public class ItemManagerBindingImpl extends ItemManagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, all six views are found through the tags the layout carries rather than
        // by id.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, title, editName, createTime, the publish time text and worksShare.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 title, 2 editName, 3 createTime, 4 publish time text and 5 worksShare;
        // the arguments follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers used while mapping, before setRootTag stores this
        // binding on the root.
        this.createTime.setTag(null);
        this.editName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        this.worksShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors, which drops a pending 0x1; either bit alone still
                // passes the 0x3 test in executeBindings.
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
        // Id 1 is the same id that setViewModel passes to notifyPropertyChanged; a value of
        // another type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel ViewModel) {
        // The field is written outside the lock; executeBindings reads it after taking the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that the view model changed before the rebind is queued.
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
            // Copying and clearing under one lock means a setViewModel arriving during this pass
            // sets its bit afresh and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity viewModelEntity = null;
        java.lang.String viewModelEntityPublishTime = null;
        java.lang.String viewModelEntityName = null;
        boolean viewModelEntityNameIsNotEmptyBoolean = false;
        java.lang.String viewModelEntityUpdateTime = null;
        boolean viewModelEntityPublishTimeIsNotEmptyBoolean = false;
        boolean viewModelEntityUpdateTimeIsNotEmptyBoolean = false;
        java.lang.String stringValueOfViewModelEntityPublishTime = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelEditCommand = null;
        java.lang.String textViewContimenoStr = null;
        java.lang.String viewmodelEntityNameStringAndTitleAndroidStringNo = null;
        java.lang.String stringValueOfViewModelEntityUpdateTime = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelPublishCommand = null;
        java.lang.String publishTimeText = null;
        java.lang.String textViewAndTextViewcreateTimeNoString = null;

        // Bit 0x1 or 0x2 means the model or the whole layout changed, so every value is read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the entity and both commands null, so all three texts later
                // take the no_text fallback.
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.editCommand
                    viewModelEditCommand = viewModel.editCommand;
                    // read viewModel.publishCommand
                    viewModelPublishCommand = viewModel.publishCommand;
                }
                // A null entity leaves name, publishTime and updateTime null, which isNotEmpty
                // treats as empty.
                if (viewModelEntity != null) {
                    // read viewModel.entity.name
                    viewModelEntityName = viewModelEntity.getName();
                    // read viewModel.entity.publishTime
                    viewModelEntityPublishTime = viewModelEntity.getPublishTime();
                    // read viewModel.entity.updateTime
                    viewModelEntityUpdateTime = viewModelEntity.getUpdateTime();
                }


                // read viewModel.entity.name.isNotEmpty()
                viewModelEntityNameIsNotEmptyBoolean = org.apache.commons.lang.StringUtils.isNotEmpty(viewModelEntityName);
                // read viewModel.entity.publishTime.isNotEmpty()
                viewModelEntityPublishTimeIsNotEmptyBoolean = org.apache.commons.lang.StringUtils.isNotEmpty(viewModelEntityPublishTime);
                // read viewModel.entity.updateTime.isNotEmpty()
                viewModelEntityUpdateTimeIsNotEmptyBoolean = org.apache.commons.lang.StringUtils.isNotEmpty(viewModelEntityUpdateTime);
            // StringUtils.isNotEmpty is false for null and "" but true for " ", so a name made of
            // spaces is shown as it is.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEntityNameIsNotEmptyBoolean) {
                        // Records the title's source in the local copy: 0x80 for the entity name,
                        // 0x40 for the fallback; 0x8/0x4 and 0x20/0x10 do the same for publish and
                        // update time.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEntityPublishTimeIsNotEmptyBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEntityUpdateTimeIsNotEmptyBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Example: name null, publishTime "10:30" and updateTime "" give a title of no_text, a
        // publish text of publish_time+"10:30" and a createTime of update_time+no_text.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each fallback string is loaded from the resources of the view it will fill.
            if(viewModelEntityPublishTimeIsNotEmptyBoolean) {
                // read viewModel.entity.publishTime
                viewModelEntityPublishTime = viewModelEntityPublishTime;
            }
            else {
                // read R.string.no_text
                viewModelEntityPublishTime = mboundView4.getResources().getString(R.string.no_text);
            }
            if(viewModelEntityUpdateTimeIsNotEmptyBoolean) {
                // read viewModel.entity.updateTime
                viewModelEntityUpdateTime = viewModelEntityUpdateTime;
            }
            else {
                // read R.string.no_text
                viewModelEntityUpdateTime = createTime.getResources().getString(R.string.no_text);
            }
            if(viewModelEntityNameIsNotEmptyBoolean) {
                // read viewModel.entity.name
                viewModelEntityName = viewModelEntityName;
            }
            else {
                // read R.string.no_text
                viewModelEntityName = title.getResources().getString(R.string.no_text);
            }


            // read R.string.publish_time
            textViewContimenoStr = mboundView4.getResources().getString(R.string.publish_time);
            // Below, textViewContimenoStr is reused: it first holds the publish_time label and,
            // once publishTimeText is built, the update_time label.
            viewmodelEntityNameStringAndTitleAndroidStringNo = viewModelEntityName;
            // read viewModel.entity.publishTime
            stringValueOfViewModelEntityPublishTime = viewModelEntityPublishTime;
            // read textViewContimenoStr+stringValueOfViewModelEntityPublishTime
            publishTimeText = textViewContimenoStr + stringValueOfViewModelEntityPublishTime;
            // read R.string.update_time
            textViewContimenoStr = createTime.getResources().getString(R.string.update_time);
            // read viewModel.entity.updateTime
            stringValueOfViewModelEntityUpdateTime = viewModelEntityUpdateTime;
            // read textViewContimenoStr+stringValueOfViewModelEntityUpdateTime
            textViewAndTextViewcreateTimeNoString = textViewContimenoStr + stringValueOfViewModelEntityUpdateTime;
        }
        // All five views are written together, even when only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, textViewAndTextViewcreateTimeNoString);
            // Both click bindings receive whatever command the model held, including null when
            // there is no model.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.editName, viewModelEditCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, publishTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewmodelEntityNameStringAndTitleAndroidStringNo);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.worksShare, viewModelPublishCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
