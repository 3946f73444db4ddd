/*
 * Copies AddModuleItemViewModel state onto the customermodule_nineth views and forwards the same
 * model to the included customermodule_include binding. Setting the model, or a change in its
 * isSelected LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under a lock and updates only the views whose inputs changed. The divider,
 * the empty-list image and the include's model refresh on a model change or a full rebind. The
 * include's visibility and the background also refresh when isSelected changes. The RecyclerView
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
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;

import java.util.List;

public class CustomermoduleNinethBindingImpl extends CustomermoduleNinethBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. The include declared inside the view in slot 1 (rootView)
        // gets its binding in slot 5, with customermodule_include as its layout.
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

    public CustomermoduleNinethBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 6 objects in the slot order that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleNinethBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed slot, id 0, which is used for
        // isSelected. Slot 4 is the divider, slot 2 the RecyclerView and slot 1 rootView.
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
        // setContainedBinding ties the include to this binding, so its rebinds and pending state
        // are handled together with this one.
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myRecyclerView.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts with a full rebind so every view gets its first value, including the layout
        // manager, which only the 0x4 bit applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed in. The 0x4 bit alone passes every mask
                // test in executeBindings (0x7, 0x6 and 0x4), so it refreshes everything.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, since its values are pushed from this binding.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters use, so a bit set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a caller that checks this binding also sees
        // the include's changes.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel ViewModel) {
        // Bit 0x2 refreshes both the entity-driven views and the isSelected-driven views, but not
        // the layout manager, which needs 0x4.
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
        // Handing the owner to the include lets its LiveData observers follow the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isSelected LiveData registered in executeBindings. Every other
                // slot id is ignored.
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only a whole-value change (BR._all) counts. Returning true makes ViewDataBinding
        // schedule a rebind, while false ignores the event.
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
            // The flags are copied and cleared under the lock. A change flagged while this pass
            // runs then stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEntityHaveBlankViewVISIBLEViewGONE = 0;
        int viewModelEntityStoreProductListSizeInt0ViewGONEViewVISIBLE = 0;
        int viewModelIsSelectedViewVISIBLEViewGONE = 0;
        Drawable viewModelIsSelectedRootViewAndroidDrawableShapeRedStrokeSoliewhiteRootViewAndroidDrawableColorWhite = null;
        AddModuleItemViewModel viewModel = mViewModel;

        // All reads are skipped unless the isSelected, model or full-rebind bit is set.
        if ((dirtyFlags & 0x7L) != 0) {

            // Entity values are read only on a model change or a full rebind. A bare isSelected
            // change (0x1) skips them, and the apply step below skips their views too.
            if ((dirtyFlags & 0x6L) != 0) {
                    PageWidgetEntity viewModelEntity = null;
                    PageWidgetEntity.PageWidgetCustomInfoBean viewModelEntityPageWidgetCustomInfo = null;
                    boolean viewModelEntityHaveBlank = false;
                    List<ProductNewVO> viewModelEntityPageWidgetCustomInfoStoreProductList = null;
                    int viewModelEntityPageWidgetCustomInfoStoreProductListSize = 0;

                    // The null checks let a null model or a null entity fall through to haveBlank
                    // false and a null product list.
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
                    if (viewModelEntityPageWidgetCustomInfo != null) {
                        // read viewModel.entity.pageWidgetCustomInfo.storeProductList
                        viewModelEntityPageWidgetCustomInfoStoreProductList = viewModelEntityPageWidgetCustomInfo.getStoreProductList();
                    }
                    // read viewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                    viewModelEntityHaveBlankViewVISIBLEViewGONE = ((viewModelEntityHaveBlank) ? (View.VISIBLE) : (View.GONE));
                    // A null list counts as size 0. For example, a list of 3 gives size > 0, so
                    // the image becomes GONE; a null or empty list makes it VISIBLE.
                    if (viewModelEntityPageWidgetCustomInfoStoreProductList != null) {
                        // read viewModel.entity.pageWidgetCustomInfo.storeProductList.size()
                        viewModelEntityPageWidgetCustomInfoStoreProductListSize = viewModelEntityPageWidgetCustomInfoStoreProductList.size();
                    }
                    // read viewModel.entity.pageWidgetCustomInfo.storeProductList.size() > 0
                    boolean viewModelEntityStoreProductListSizeInt0 = (viewModelEntityPageWidgetCustomInfoStoreProductListSize) > (0);
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModelEntityStoreProductListSizeInt0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read viewModel.entity.pageWidgetCustomInfo.storeProductList.size() > 0 ? View.GONE : View.VISIBLE
                    viewModelEntityStoreProductListSizeInt0ViewGONEViewVISIBLE = ((viewModelEntityStoreProductListSizeInt0) ? (View.GONE) : (View.VISIBLE));
            }

                MutableLiveData<Boolean> viewModelIsSelected = null;
                Boolean viewModelIsSelectedGetValue = null;
                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected;
                }
                // The observer in slot 0 is re-registered on each pass, so a new model's
                // isSelected replaces the old one. A null LiveData removes the registration.
                updateLiveDataRegistration(0, viewModelIsSelected);
                // safeUnbox turns a null LiveData or a null value into false. With no selection,
                // the include is GONE and rootView gets the colorWhite drawable.
                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);

                if ((dirtyFlags & 0x7L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.isSelected ? View.VISIBLE : View.GONE
                viewModelIsSelectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isSelected ? @drawable/shape_red_stroke_soliewhite : @drawable/colorWhite
                viewModelIsSelectedRootViewAndroidDrawableShapeRedStrokeSoliewhiteRootViewAndroidDrawableColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) ? (AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_red_stroke_soliewhite)) : (AppCompatResources.getDrawable(rootView.getContext(), R.drawable.colorWhite)));
        }


        // For example, haveBlank true makes the divider VISIBLE, while false or a missing entity
        // makes it GONE. The include receives the same model here.
        if ((dirtyFlags & 0x6L) != 0) {

            this.divideView.setVisibility(viewModelEntityHaveBlankViewVISIBLEViewGONE);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView3.setVisibility(viewModelEntityStoreProductListSizeInt0ViewGONEViewVISIBLE);
        }
        // When selected, the include root is VISIBLE and rootView gets the
        // shape_red_stroke_soliewhite drawable. Otherwise the include is GONE and the background
        // is colorWhite.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, viewModelIsSelectedRootViewAndroidDrawableShapeRedStrokeSoliewhiteRootViewAndroidDrawableColorWhite);
        }
        // This runs only on a full rebind. The argument 5 is passed to
        // LineManagers.bothLayoutManager unchanged.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecyclerView, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // The include runs its own pending bindings last, after its model was set above, so it
        // binds against the current model.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isSelected
        0x2L: viewModel
        0x4L: null (full rebind)
        0x8L, 0x10L: viewModel.entity.haveBlank
        0x20L - 0x100L: viewModel.isSelected
        0x200L, 0x400L: viewModel.entity.pageWidgetCustomInfo.storeProductList.size() > 0
    flag mapping end*/
}
