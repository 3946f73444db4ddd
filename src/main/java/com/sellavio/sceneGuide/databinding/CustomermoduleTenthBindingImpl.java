/*
 * Binds one AddModuleItemViewModel to a layout with an outer LinearLayout, a RelativeLayout whose
 * background follows selection, a RecyclerView, an ImageView, a divider and an included
 * customermodule_include layout. Setters and the LiveData observer only raise bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and updates only the view groups whose bits are set: 0x1 for the observed isSelected
 * value, 0x2 for the view model, and 0x4 for a full refresh. The included binding shares the view
 * model and lifecycle owner, and it is flushed at the end of each pass.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

/**
 * Each pass decides what to recompute from three dirty bits, so a change to the selection alone
 * skips re-reading the entity and its product list.
 */
public class CustomermoduleTenthBindingImpl extends CustomermoduleTenthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots are used. Slot 1, the RelativeLayout, hosts the include, whose binding
        // lands in slot 5 and is inflated from customermodule_include. sViewsWithIds is null, so
        // no view is looked up by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"customermodule_include"}
            , new int[] {5}
            , new int[] {R.layout.customermodule_include});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public CustomermoduleTenthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 6-element array in the slot order that
        // sIncludes describes. The private constructor then picks views out of that array by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleTenthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, id 0, which holds
        // viewModel.isSelected. Array slot 4 is the divider, slot 2 the RecyclerView and slot 1
        // the RelativeLayout.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Tags are cleared after mapping, so the markers used to find the views do not stay on
        // them.
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[5];
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myRecyclerView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Constructing the binding schedules the first pass with bit 0x4. That pass is the only
        // kind that sets the RecyclerView layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x4. Bit 0x4
                // falls inside both the 0x6 and 0x7 masks, so the next pass still recomputes every
                // value.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its views are refreshed in the same
        // rebind.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, so callers that wait on
        // this also wait for the include.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 (viewModel) belongs to this layout. Any other id returns false and
        // leaves the binding unchanged.
        boolean variableSet = true;
        // variable id of viewModel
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
            // Bit 0x2 makes the next pass re-read the entity and isSelected. It does not reach the
            // 0x4-only branch, so the layout manager is not set again.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that bindable property 1, the view model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only fieldId 0 (the whole value changed) sets bit 0x1 and returns true to trigger a
        // rebind.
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
        // The bits are copied and cleared under the lock. Changes that arrive during this pass
        // then set bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetEntityHaveBlankViewVISIBLEViewGONE = 0;
        boolean viewModelGetEntityHaveBlank = false;
        boolean viewModelIsSelectedValueSafeUnboxViewModelIsSelected = false;
        boolean ViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSizeViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize = false;
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = mViewModel;
        int viewModelIsSelectedValueSafeUnboxViewModelIsSelectedViewModelIsSelectedViewVISIBLEViewGONE = 0;
        int viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSizeViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize0 = 0;
        android.graphics.drawable.Drawable drawableRootViewIsSelectedViewModelIsSelectedViewModelIsSelectedRedStrokeSolielwhiteColorWhiteViewDrawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity viewModelEntity = null;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity.PageWidgetCustomInfoBean viewModelGetEntityGetPageWidgetCustomInfo = null;
        java.lang.Boolean viewModelIsSelectedValue = null;
        java.util.List<com.sellavio.sceneGuide.ui.entities.ProductNewVO> viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductList = null;
        int viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize = 0;

        // Worked example: flags 0x1 pass 0x7 but fail 0x6 and 0x4, so only the selection
        // visibility and background are reapplied. Flags 0x2 also pass 0x6, and flags 0x4 pass all
        // three masks.
        if ((dirtyFlags & 0x7L) != 0) {


            // Entity-derived values are read only for a view model change or a full refresh. When
            // only 0x1 is set, these locals stay at their defaults, but the matching 0x6 apply
            // block is skipped too, so the defaults never reach the views.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read viewModel != null ? viewModel.entity : null
                    viewModelEntity = ((viewModel) != null) ? (viewModel.entity) : (null);



                // A null view model or null entity leaves haveBlank false and the custom info
                // null, which hides the divider further down.
                if (viewModelEntity != null) {
                    // read viewModel.entity.getPageWidgetCustomInfo()
                    viewModelGetEntityGetPageWidgetCustomInfo = viewModelEntity.getPageWidgetCustomInfo();
                    // read viewModel.entity.getHaveBlank()
                    viewModelGetEntityHaveBlank = viewModelEntity.getHaveBlank();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelGetEntityHaveBlank) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                if (viewModelGetEntityGetPageWidgetCustomInfo != null) {
                    // read viewModel.entity.getPageWidgetCustomInfo().getStoreProductList()
                    viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductList = viewModelGetEntityGetPageWidgetCustomInfo.getStoreProductList();
                }





                // A missing custom info or product list leaves the size at 0. A size of 0 later
                // makes the ImageView visible.
                if (viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductList != null) {
                    // read viewModel.entity.getPageWidgetCustomInfo().getStoreProductList().size()
                    viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize = viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductList.size();
                }


                // read viewModel.entity.getHaveBlank() ? View.VISIBLE : View.GONE
                viewModelGetEntityHaveBlankViewVISIBLEViewGONE = ((viewModelGetEntityHaveBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.entity.getPageWidgetCustomInfo().getStoreProductList().size() > 0
                ViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSizeViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize = (viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize) > (0);
                if ((dirtyFlags & 0x6L) != 0) {
                    if(ViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSizeViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


            // read viewModel.entity.getPageWidgetCustomInfo().getStoreProductList().size() > 0 ? View.GONE : View.VISIBLE
            viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSizeViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize0 = ((ViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSizeViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // read viewModel.isSelected
                viewModelIsSelected = ((viewModel) != null) ? (viewModel.isSelected) : (null);
                // This points observed slot 0 at the current view model's isSelected, replacing
                // the LiveData observed before. With a null view model nothing is observed.
                // Updates only arrive while a lifecycle owner is set.
                updateLiveDataRegistration(0, viewModelIsSelected);
                // read viewModel.isSelected.getValue()
                viewModelIsSelectedValue = ((viewModelIsSelected) != null) ? (viewModelIsSelected.getValue()) : (null);


                // read safeUnbox(viewModel.isSelected.getValue())
                viewModelIsSelectedValueSafeUnboxViewModelIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedValue);
            // safeUnbox turns a null Boolean into false, so a missing view model or unset value
            // counts as not selected: the include is GONE and the background is colorWhite.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSelectedValueSafeUnboxViewModelIsSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read safeUnbox(viewModel.isSelected.getValue()) ? View.VISIBLE : View.GONE
            viewModelIsSelectedValueSafeUnboxViewModelIsSelectedViewModelIsSelectedViewVISIBLEViewGONE = ((viewModelIsSelectedValueSafeUnboxViewModelIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // read safeUnbox(viewModel.isSelected.getValue()) ? R.drawable.shape_red_stroke_soliewhite : R.drawable.colorWhite
            drawableRootViewIsSelectedViewModelIsSelectedViewModelIsSelectedRedStrokeSolielwhiteColorWhiteViewDrawable = ((viewModelIsSelectedValueSafeUnboxViewModelIsSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_red_stroke_soliewhite)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.colorWhite)));


        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The divider is VISIBLE only when haveBlank is true. The ImageView is GONE when the
            // product list has items and VISIBLE otherwise: 3 products give GONE, and a null list
            // gives size 0 and VISIBLE.
            this.divideView.setVisibility(viewModelGetEntityHaveBlankViewVISIBLEViewGONE);
            // The include gets the same view model object, which may be null, whenever the view
            // model changes or a full refresh runs.
            this.mboundView1.setViewModel(viewModel);
            this.mboundView3.setVisibility(viewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSizeViewModelGetEntityGetPageWidgetCustomInfoGetStoreProductListSize0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Selection drives two things: whether the included layout is shown and which drawable
            // backs the RelativeLayout.
            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedValueSafeUnboxViewModelIsSelectedViewModelIsSelectedViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, drawableRootViewIsSelectedViewModelIsSelectedViewModelIsSelectedRedStrokeSolielwhiteColorWhiteViewDrawable);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on 0x4 passes, that is at construction and after invalidateAll. The
            // value 5 is passed unchanged to LineManagers.bothLayoutManager.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecyclerView, com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview.LineManagers.bothLayoutManager(5));
        }
        // This runs last, so the include binds with the view model it was handed above in the same
        // pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
