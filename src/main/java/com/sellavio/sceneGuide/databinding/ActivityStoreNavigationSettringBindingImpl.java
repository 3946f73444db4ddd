/*
 * Keeps the navigation settings screen in step with its view model. setViewModel and the two
 * observed LiveData fields, title and bgURL, set bits in mDirtyFlags and request a rebind.
 * executeBindings then clears the mask and applies only the parts whose bits are set: three click
 * commands for the inner layout, the text view and the navigation bar; the background URL into the
 * image view through setImageUri with two drawable resources; and the title into the top bar. The
 * constructor's invalidateAll makes the first pass run every part.
 */
package com.sellavio.sceneGuide.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.BR;
import com.sellavio.sceneGuide.R;

public class ActivityStoreNavigationSettringBindingImpl extends ActivityStoreNavigationSettringBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // divideView is found by its id and stored at binding index 6, after the tagged views at 0
        // to 5, which is why 7 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divideView, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityStoreNavigationSettringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressLint("ClickableViewAccessibility")
    private ActivityStoreNavigationSettringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is title and slot 1 is bgURL.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // divideView is absent from these tag resets because mapBindings located it through
        // sViewsWithIds by id.
        this.navigationBar.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 is the constant flag. Every mask in executeBindings (0xf, 0xc, 0xd,
                // 0xe) contains it, so this assignment refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from any flag change until executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel is refused by returning false, and no state
        // changes.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 lies in the command mask 0xc and in both LiveData masks 0xd and 0xe, so a
            // new model rebinds everything.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers must match the updateLiveDataRegistration calls below, 0 for title and
        // 1 for bgURL. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBgURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a BR._all notification sets the title bit 0x1 and requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgURL(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBgURL, int fieldId) {
        // The same rule for bgURL and flag 0x2. That bit reaches only the 0xe image block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it under the lock means changes made during the pass set new
        // bits and are bound on a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationSettingViewModel viewModel = mViewModel;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelNavigationOnClickCommand = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelBgOnClickCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBgURL = null;
        java.lang.String viewModelBgURLGetValue = null;
        com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand viewModelPreviewOnClickCommand = null;

        // Example: a bgURL change sets 0x2. Since 0x2 & 0xe is nonzero, only the image is re-read
        // and reloaded, while 0x2 & 0xc and 0x2 & 0xd are zero, so the commands and the title stay
        // as they were.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.navigationOnClickCommand
                    viewModelNavigationOnClickCommand = viewModel.navigationOnClickCommand;
                    // read viewModel.previewOnClickCommand
                    viewModelPreviewOnClickCommand = viewModel.previewOnClickCommand;
                    // read viewModel.bgOnClickCommand
                    viewModelBgOnClickCommand = viewModel.bgOnClickCommand;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Re-registering slot 0 on every pass that enters this block keeps the observer on
                // the current model's title.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.bgURL
                    viewModelBgURL = viewModel.bgURL;
                }
                // The same for slot 1, so a replaced model's bgURL is the one being observed.
                updateLiveDataRegistration(1, viewModelBgURL);


                if (viewModelBgURL != null) {
                    // read viewModel.bgURL.getValue()
                    viewModelBgURLGetValue = viewModelBgURL.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both drawables are resolved from resources each time this block runs. The URL is
            // null when there is no model or bgURL holds no value.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelBgURLGetValue, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.shop_main_banner), androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.product_nodata));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The commands are plain fields, not LiveData, so they are rebound only on a model or
            // constant-flag change, and they are null when the model is null.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelNavigationOnClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelPreviewOnClickCommand, false);
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.navigationBar, viewModelBgOnClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a title change (0x1), a new model (0x4) or the constant flag (0x8), and
            // passes null when no title is available.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.bgURL
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
