/*
 * Binds an AddModuleItemViewModel to the customermodule_third layout: an outer LinearLayout, a
 * RelativeLayout with a selection-dependent background, a ConvenientBanner, an ImageView, a
 * divider and an included customermodule_include. Setters and onFieldChange record changes as
 * dirty bits under a lock: 0x1 for the isSelected LiveData, 0x2 for the view model, 0x4 for a full
 * refresh. executeBindings then reads the entity's custom info, image list, haveBlank flag and the
 * selection value, and applies visibility and background to the views. The included binding gets
 * the same view model and lifecycle owner and is executed at the end of every pass.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public class CustomermoduleThirdBindingImpl extends CustomermoduleThirdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the RelativeLayout, contains the include. Its binding is stored in slot 5 and is
        // inflated from customermodule_include, which gives six slots in all.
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

    public CustomermoduleThirdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleThirdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slot 2 is the banner, slot 4 the divider and slot 1 the RelativeLayout. Slots 0, 3
        // and 5 are kept in private fields below. One observed local field is reserved for
        // isSelected.
        super(bindingComponent, root, 1
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Binding tags are removed once the views are mapped, so they do not linger on the views.
        this.convenientBanner.setTag(null);
        this.divideView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding) bindings[5];
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // The first rebind is scheduled here with bit 0x4, which falls inside both masks used in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than merges pending bits. Bit 0x4 alone passes both the 0x6
                // and 0x7 checks, so nothing is skipped.
                mDirtyFlags = 0x4L;
        }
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
        // The include's pending work also counts, because its views are part of this layout.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 maps to viewModel. Returning false for any other id signals that this layout
        // has no such variable.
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
            // Bit 0x2 makes the next pass recompute both the entity-derived values and the
            // selection values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed to the include so that LiveData it observes is also tied
        // to the owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the isSelected LiveData registered during executeBindings. Other
            // ids are ignored.
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0x1 and asks for a rebind.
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
        // Copying and zeroing under the lock lets changes that arrive mid-pass land in the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetEntityHaveBlankViewVISIBLEViewGONE = 0;
        boolean viewModelGetEntityHaveBlank = false;
        int viewModelGetEntityGetPageWidgetCustomInfo0ViewVISIBLEViewGONE = 0;
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable drawableRootViewIsSelectedViewModelIsSelectedViewModelIsSelectedRedStrokeSolielwhiteColorWhiteViewDrawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        int viewModelGetEntityGetPageWidgetCustomInfoImagesSizeViewModelGetEntityGetPageWidgetCustomInfoImagesSize0ViewVISIBLEViewINVISIBLE = 0;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity viewModelEntity = null;
        java.util.List<java.lang.String> viewModelEntityGetPageWidgetCustomInfoGetImages = null;
        int viewModelEntityGetPageWidgetCustomInfoGetImagesSizeViewModelEntityGetPageWidgetCustomInfoGetImagesSize = 0;
        boolean ViewModelEntityGetPageWidgetCustomInfoGetImagesSizeViewModelEntityGetPageWidgetCustomInfoGetImagesSize = false;
        com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity.PageWidgetCustomInfoBean viewModelEntityGetPageWidgetCustomInfo = null;
        boolean ViewModelEntityGetPageWidgetCustomInfoBean0ViewModelEntityGetPageWidgetCustomInfoBean0 = false;
        java.lang.Boolean viewModelIsSelectedValue = null;
        boolean viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValue1 = false;
        int viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValueViewModelIsSelectedViewVISIBLEViewGONE = 0;

        // Example: a LiveData change sets 0x1, which passes 0x7 but not 0x6, so only the include
        // visibility and the background are reapplied. The banner, divider and ImageView keep
        // their values.
        if ((dirtyFlags & 0x7L) != 0) {


            // With only 0x1 set, this block is skipped. The banner, divider and ImageView then
            // keep their current state because the 0x6 apply block is skipped as well.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read viewModel != null ? viewModel.entity : null
                    viewModelEntity = ((viewModel) != null) ? (viewModel.entity) : (null);



                // A null view model or entity leaves the custom info null and haveBlank false.
                if (viewModelEntity != null) {
                    // read viewModel.entity.getPageWidgetCustomInfo()
                    viewModelEntityGetPageWidgetCustomInfo = viewModelEntity.getPageWidgetCustomInfo();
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


                // read viewModel.entity.getPageWidgetCustomInfo() != null
                ViewModelEntityGetPageWidgetCustomInfoBean0ViewModelEntityGetPageWidgetCustomInfoBean0 = (viewModelEntityGetPageWidgetCustomInfo) != (null);
                // A null custom info later makes the ImageView VISIBLE, and a non-null one makes
                // it GONE.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(ViewModelEntityGetPageWidgetCustomInfoBean0ViewModelEntityGetPageWidgetCustomInfoBean0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                if (viewModelEntityGetPageWidgetCustomInfo != null) {
                    // read viewModel.entity.getPageWidgetCustomInfo().getImages()
                    viewModelEntityGetPageWidgetCustomInfoGetImages = viewModelEntityGetPageWidgetCustomInfo.getImages();
                }




                // A null custom info or image list leaves the size at 0, so the banner ends up
                // INVISIBLE rather than GONE and keeps its space.
                if (viewModelEntityGetPageWidgetCustomInfoGetImages != null) {
                    // read viewModel.entity.getPageWidgetCustomInfo().getImages().size()
                    viewModelEntityGetPageWidgetCustomInfoGetImagesSizeViewModelEntityGetPageWidgetCustomInfoGetImagesSize = viewModelEntityGetPageWidgetCustomInfoGetImages.size();
                }


                // read viewModel.entity.getPageWidgetCustomInfo() != null ? View.GONE : View.VISIBLE
                viewModelGetEntityGetPageWidgetCustomInfo0ViewVISIBLEViewGONE = ((ViewModelEntityGetPageWidgetCustomInfoBean0ViewModelEntityGetPageWidgetCustomInfoBean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.entity.getHaveBlank() ? View.VISIBLE : View.GONE
                viewModelGetEntityHaveBlankViewVISIBLEViewGONE = ((viewModelGetEntityHaveBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.entity.getPageWidgetCustomInfo().getImages().size() > 0
                ViewModelEntityGetPageWidgetCustomInfoGetImagesSizeViewModelEntityGetPageWidgetCustomInfoGetImagesSize = (viewModelEntityGetPageWidgetCustomInfoGetImagesSizeViewModelEntityGetPageWidgetCustomInfoGetImagesSize) > (0);
                // Worked cases: custom info with 2 images gives the banner VISIBLE and the
                // ImageView GONE. Custom info with no images gives the banner INVISIBLE and the
                // ImageView GONE. A null custom info gives the banner INVISIBLE and the ImageView
                // VISIBLE.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(ViewModelEntityGetPageWidgetCustomInfoGetImagesSizeViewModelEntityGetPageWidgetCustomInfoGetImagesSize) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


            // read viewModel.entity.getPageWidgetCustomInfo().getImages().size() > 0 ? View.VISIBLE : View.INVISIBLE
            viewModelGetEntityGetPageWidgetCustomInfoImagesSizeViewModelGetEntityGetPageWidgetCustomInfoImagesSize0ViewVISIBLEViewINVISIBLE = ((ViewModelEntityGetPageWidgetCustomInfoGetImagesSizeViewModelEntityGetPageWidgetCustomInfoGetImagesSize) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

                // read viewModel.isSelected
                viewModelIsSelected = ((viewModel) != null) ? (viewModel.isSelected) : (null);
                // This moves observed slot 0 to the current view model's isSelected, or to nothing
                // when the view model is null. Updates only arrive while a lifecycle owner is set.
                updateLiveDataRegistration(0, viewModelIsSelected);
                // read viewModel.isSelected.getValue()
                viewModelIsSelectedValue = ((viewModelIsSelected) != null) ? (viewModelIsSelected.getValue()) : (null);


                // read safeUnbox(viewModel.isSelected.getValue())
                viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedValue);
            // safeUnbox maps a null value to false, so with no view model or no value the include
            // is GONE and the background is colorWhite.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValue1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


            // read safeUnbox(viewModel.isSelected.getValue()) ? View.VISIBLE : View.GONE
            viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValueViewModelIsSelectedViewVISIBLEViewGONE = ((viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // read safeUnbox(viewModel.isSelected.getValue()) ? R.drawable.shape_red_stroke_soliewhite : R.drawable.colorWhite
            drawableRootViewIsSelectedViewModelIsSelectedViewModelIsSelectedRedStrokeSolielwhiteColorWhiteViewDrawable = ((viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValue1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_red_stroke_soliewhite)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootView.getContext(), R.drawable.colorWhite)));


        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Images present make the banner VISIBLE. An empty or missing list makes it INVISIBLE.
            this.convenientBanner.setVisibility(viewModelGetEntityGetPageWidgetCustomInfoImagesSizeViewModelGetEntityGetPageWidgetCustomInfoImagesSize0ViewVISIBLEViewINVISIBLE);
            // The divider is VISIBLE only when the entity's haveBlank is true.
            this.divideView.setVisibility(viewModelGetEntityHaveBlankViewVISIBLEViewGONE);
            // The include receives the same view model, possibly null, whenever the view model
            // changes or a full refresh runs.
            this.mboundView1.setViewModel(viewModel);
            this.mboundView3.setVisibility(viewModelGetEntityGetPageWidgetCustomInfo0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Selection controls the included layout: VISIBLE when true, GONE otherwise.
            this.mboundView1.getRoot().setVisibility(viewModelIsSelectedValueSafeUnboxViewModelIsSelectedGetValueViewModelIsSelectedViewVISIBLEViewGONE);
            // The background is shape_red_stroke_soliewhite when selected and colorWhite
            // otherwise, loaded through AppCompatResources from the RelativeLayout's context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, drawableRootViewIsSelectedViewModelIsSelectedViewModelIsSelectedRedStrokeSolielwhiteColorWhiteViewDrawable);
        }
        // This runs after the include has received the view model, so it binds the new value in
        // the same pass.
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
