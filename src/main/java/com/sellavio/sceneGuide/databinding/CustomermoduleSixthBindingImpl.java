/*
 * Binds an AddModuleItemViewModel to the customermodule_sixth layout, using the same dirty-bit
 * scheme as its observed state. Bit 0x1 is raised when the model's isSelected LiveData changes,
 * 0x2 when a new model is set, and 0x4 for a full refresh. executeBindings snapshots these bits
 * and reads isSelected for any of them, which drives the RelativeLayout background and the
 * visibility of the included customermodule_include layout. It reads the model's entity only for
 * 0x2 or 0x4, which sets the visibility of divideView and of the TextView in slot 2. The included
 * binding receives the same lifecycle owner, invalidation, model and execution pass.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity;

public class CustomermoduleSixthBindingImpl extends CustomermoduleSixthBinding {

    /**
     * The include lives inside slot 1, the RelativeLayout, and its binding occupies slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"customermodule_include"},
            new int[] {4},
            new int[] {com.sellavio.sceneGuide.R.layout.customermodule_include});
        // iw_title is the only view located by id; slot 5 becomes the parent's iwTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iw_title, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The child binding is driven entirely from this class: it is invalidated, given the model and
     * executed in step with this layout.
     */
    @NonNull
    private final CustomermoduleIncludeBinding includedBinding;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Slot order expected by the private constructor: 0 LinearLayout root, 1 RelativeLayout
     * rootView, 2 TextView, 3 divideView, 4 include binding, 5 iw_title TextView; a layout change
     * that shifts these breaks the casts.
     */
    public CustomermoduleSixthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomermoduleSixthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, field 0 for the isSelected LiveData.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Drops the marker tags that mapBindings relied on; setRootTag then lets DataBindingUtil
        // find this binding from the root.
        this.divideView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includedBinding = (CustomermoduleIncludeBinding) bindings[4];
        // With the include contained in this binding, its rebind requests are routed here.
        setContainedBinding(this.includedBinding);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // The all-ones initial flags are replaced by 0x4, which is enough to make the first pass
        // bind everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both masks used in executeBindings, so overwriting the other bits
                // loses nothing.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the include too, so its views are rebound when executeBindingsOn runs at the
        // end of the next pass.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work also keeps this binding pending.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id other than 1 returns false and leaves the binding untouched.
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
        // A null model is allowed; the next pass then sees false for isSelected and a null entity.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners on this binding hear about the model change under id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // A lifecycle owner is needed for isSelected updates to arrive; the include gets the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is observed; other ids return false so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Raises only 0x1, so the next pass skips the entity reads and leaves divideView,
        // mboundView2 and the include's model untouched.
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
        long dirtyFlags = 0;
        // Taking the bits and zeroing them atomically means updates made during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        android.graphics.drawable.Drawable rootViewAndroidDrawableColorWhiteRootViewAndroidDrawableShapeRedStrokeSoliewhiteJavaLangObjectNullRootViewAndroidDrawableShapeRedStrokeSoliewhite = null;
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel viewModel = this.mViewModel;
        PageWidgetEntity viewModelEntity = null;
        java.lang.Object viewModelEntityPageWidgetCustomInfo = null;
        int viewModelEntityPageWidgetCustomInfoJavaLangObjectNull1Viewgone = 0;
        boolean viewModelEntityHaveBlank = false;
        int viewModelEntityPageWidgetCustomInfoJavaLangObjectNullViewvisibleViewgone = 0;
        int viewFragmentGoneViewVisible = 0;

        // Example: a new model gives 0x2; both the isSelected block and the entity block run, and
        // every view below is written.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected;
                }
                // Observation is moved to the current LiveData before its value is read; with a
                // null model, null is registered and the old observer is dropped.
                updateLiveDataRegistration(0, viewModelIsSelected);


                // A null LiveData or a null Boolean counts as false through safeUnbox.
                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelected.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.isSelected.getValue() ? @drawable/shape_red_stroke_soliewhite : @drawable/colorWhite
                rootViewAndroidDrawableColorWhiteRootViewAndroidDrawableShapeRedStrokeSoliewhiteJavaLangObjectNullRootViewAndroidDrawableShapeRedStrokeSoliewhite = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) ? (AppCompatResources.getDrawable(rootView.getContext(), com.sellavio.sceneGuide.R.drawable.shape_red_stroke_soliewhite)) : (AppCompatResources.getDrawable(rootView.getContext(), com.sellavio.sceneGuide.R.drawable.colorWhite)));
                // read viewModel.isSelected.getValue() ? View.VISIBLE : View.GONE
                viewFragmentGoneViewVisible = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // The entity is read only when the model is new or everything is invalidated,
                // never for an isSelected change alone.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.entity
                            viewModelEntity = viewModel.entity;
                        }

                        // A null entity leaves haveBlank false and the custom info null, which
                        // hides divideView and shows mboundView2.
                        if (viewModelEntity != null) {
                            // read viewModel.entity.pageWidgetCustomInfo
                            viewModelEntityPageWidgetCustomInfo = viewModelEntity.getPageWidgetCustomInfo();
                            // read viewModel.entity.haveBlank
                            viewModelEntityHaveBlank = viewModelEntity.getHaveBlank();
                        }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelEntityHaveBlank) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelEntityPageWidgetCustomInfo != null) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.entity.haveBlank ? View.VISIBLE : View.GONE
                        viewModelEntityPageWidgetCustomInfoJavaLangObjectNull1Viewgone = (viewModelEntityHaveBlank) ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read viewModel.entity.pageWidgetCustomInfo != null ? View.GONE : View.VISIBLE
                        viewModelEntityPageWidgetCustomInfoJavaLangObjectNullViewvisibleViewgone = ((viewModelEntityPageWidgetCustomInfo != null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // These writes use the 0x6 mask, matching the block that computed their values, so a pass
        // with only 0x1 set skips them.
        if ((dirtyFlags & 0x6L) != 0) {

            // divideView is VISIBLE only when haveBlank is true, and mboundView2 is VISIBLE only
            // when pageWidgetCustomInfo is null.
            this.divideView.setVisibility(viewModelEntityPageWidgetCustomInfoJavaLangObjectNull1Viewgone);
            this.includedBinding.setViewModel(viewModel);
            this.mboundView2.setVisibility(viewModelEntityPageWidgetCustomInfoJavaLangObjectNullViewvisibleViewgone);
        }
        // isSelected true gives the shape_red_stroke_soliewhite background and a visible include;
        // false gives colorWhite and a GONE include.
        if ((dirtyFlags & 0x7L) != 0) {

            this.includedBinding.getRoot().setVisibility(viewFragmentGoneViewVisible);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootView, rootViewAndroidDrawableColorWhiteRootViewAndroidDrawableShapeRedStrokeSoliewhiteJavaLangObjectNullRootViewAndroidDrawableShapeRedStrokeSoliewhite);
        }
        // Finishes by executing the include's own bindings, after setViewModel above, so both
        // update in one pass.
        executeBindingsOn(includedBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
