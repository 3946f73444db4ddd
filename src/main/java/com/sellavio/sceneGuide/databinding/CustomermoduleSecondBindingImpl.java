/*
 * Pushes AddModuleItemViewModel state into the customermodule_second views and shares the model
 * with the included customermodule_include binding. A new model, or a change in its isSelected
 * LiveData, marks bits in mDirtyFlags and requests a rebind. executeBindings swaps those bits out
 * under a lock and updates only the affected views. The divider, the include's model and the
 * image, which depends on whether pageWidgetCustomInfo exists, update on a model change or a full
 * rebind. The include's visibility and the background also follow isSelected, and the RecyclerView
 * layout manager is set only on a full rebind.
 */
package com.sellavio.sceneGuide.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.sellavio.sceneGuide.BR;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;

public class CustomermoduleSecondBindingImpl extends CustomermoduleSecondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots are mapped. The include nested in the view in slot 1 (rootView) is bound into
        // slot 5 with the customermodule_include layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"customermodule_include"},
            new int[] {5},
            new int[] {R.layout.customermodule_include});
        // Null means no view is placed in a slot by its id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public CustomermoduleSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 in the slot order that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching observed slot 0 for isSelected. Slots 4, 2 and 1
        // give the divider, the RecyclerView and rootView.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (com.sellavio.sceneGuide.ui.util.MyRecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the view's tag once the view has been mapped into the bindings array.
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[5];
        // Registering the include makes its rebinds and pending checks follow this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myRecyclerView.setTag(null);
        this.rootView.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Starts with a full rebind so every view gets its first value, including the layout
        // manager, which only the 0x4 bit applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed in. The 0x4 bit alone matches every mask in
                // executeBindings (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, because its model comes from this binding.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work also counts as pending for this binding.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel ViewModel) {
        // Bit 0x2 refreshes every view except the layout manager, which needs the full-rebind bit
        // 0x4.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include's LiveData observers follow the same lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the isSelected LiveData, is observed. Any other slot returns false.
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty. Returning true makes
        // ViewDataBinding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set during this pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEntityHaveBlankViewVISIBLEViewGONE = 0;
        int viewModelEntityPageWidgetCustomInfoJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int viewModelIsSelectedViewVISIBLEViewGONE = 0;
        Drawable viewModelIsSelectedRootViewAndroidDrawableShapeRedStrokeSoliewhiteRootViewAndroidDrawableColorWhite = null;
        AddModuleItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Entity values are read only when the model changed or a full rebind is pending. A
            // lone isSelected change (0x1) skips both this block and the views it feeds.
            if ((dirtyFlags & 0x6L) != 0) {
                    PageWidgetEntity viewModelEntity = null;
                    PageWidgetEntity.PageWidgetCustomInfoBean viewModelEntityPageWidgetCustomInfo = null;
                    boolean viewModelEntityHaveBlank = false;

                    // A null model or a null entity leaves haveBlank false and
                    // pageWidgetCustomInfo null.
                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }
                    if (viewModelEntity != null) {
                        // read viewModel.entity.pageWidgetCustomInfo
                        viewModelEntityPageWidgetCustomInfo = viewModelEntity.getPageWidgetCustomInfo();
                        // read viewModel.entity.haveBlank
                        viewModelEntityHaveBlank = viewModelEntity.getHaveBlank();
                    }
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModelEntityHaveBlank) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    // read viewModel.entity.pageWidgetCustomInfo != null
                    boolean viewModelEntityPageWidgetCustomInfoJavaLangObjectNull = (viewModelEntityPageWidgetCustomInfo) != (null);
                    // read viewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                    viewModelEntityHaveBlankViewVISIBLEViewGONE = ((viewModelEntityHaveBlank) ? (View.VISIBLE) : (View.GONE));
                    // The image depends only on whether pageWidgetCustomInfo exists. For example,
                    // a non-null object makes it GONE, and null, including a null model or entity,
                    // makes it VISIBLE.
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModelEntityPageWidgetCustomInfoJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read viewModel.entity.pageWidgetCustomInfo != null ? View.GONE : View.VISIBLE
                    viewModelEntityPageWidgetCustomInfoJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelEntityPageWidgetCustomInfoJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            }

                MutableLiveData<Boolean> viewModelIsSelected = null;
                Boolean viewModelIsSelectedGetValue = null;
                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected;
                }
                // Slot 0 is re-registered each pass, so a new model's isSelected replaces the
                // previous observer. A null LiveData drops the registration.
                updateLiveDataRegistration(0, viewModelIsSelected);
                // A null LiveData or a null value unboxes to false. In that case the include is
                // GONE and rootView gets the colorWhite drawable.
                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);

                if ((dirtyFlags & 0x7L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.isSelected ? View.VISIBLE : View.GONE
                viewModelIsSelectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isSelected ? @drawable/shape_red_stroke_soliewhite : @drawable/colorWhite
                viewModelIsSelectedRootViewAndroidDrawableShapeRedStrokeSoliewhiteRootViewAndroidDrawableColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) ? (AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_red_stroke_soliewhite)) : (AppCompatResources.getDrawable(rootView.getContext(), R.drawable.colorWhite)));
        }


        // For example, haveBlank true makes the divider VISIBLE, while false or a missing entity
        // makes it GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.divideView.setVisibility(viewModelEntityHaveBlankViewVISIBLEViewGONE);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView3.setVisibility(viewModelEntityPageWidgetCustomInfoJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // When isSelected is true, the include root is VISIBLE and rootView gets the
        // shape_red_stroke_soliewhite drawable. Otherwise the include is GONE and the background
        // is colorWhite.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, viewModelIsSelectedRootViewAndroidDrawableShapeRedStrokeSoliewhiteRootViewAndroidDrawableColorWhite);
        }
        // This runs only on a full rebind. The argument 5 goes to LineManagers.bothLayoutManager
        // as is.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecyclerView, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // The include binds last, after it received the current model above.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isSelected
        0x2L: viewModel
        0x4L: null (full rebind)
        0x8L, 0x10L: viewModel.entity.haveBlank
        0x20L, 0x40L: viewModel.entity.pageWidgetCustomInfo != null
        0x80L - 0x400L: viewModel.isSelected
    flag mapping end*/
}
