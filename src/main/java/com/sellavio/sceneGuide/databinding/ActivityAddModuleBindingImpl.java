/*
 * Connects the activity_add_module views to an AddModuleViewModel and keeps the top bar's text in
 * step with the view model's title LiveData. Each change sets a bit in mDirtyFlags, whether it
 * comes from setViewModel, from the observed title or from invalidateAll. requestRebind then leads
 * to executeBindings, which takes and clears the bits under the lock, re-registers the title
 * observer and pushes the current title into topLayout. Only topLayout receives data; the other
 * views are just located to fill the base class's public fields.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public class ActivityAddModuleBindingImpl extends ActivityAddModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 and 1 (the
        // root LinearLayout and topLayout) are found by their binding tags instead, which is why
        // the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.innerLayout, 3);
        sViewsWithIds.put(R.id.rootLayout, 4);
        sViewsWithIds.put(R.id.footerView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array: the root at 0, topLayout at 1 and the four
        // id-mapped views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: only the title LiveData, which sits in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sellavio.sceneGuide.ui.component.ObservableScrollView) bindings[2]
            , (com.sellavio.sceneGuide.ui.component.TopLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first executeBindings pass sets the title, even if
        // no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 (invalidate all) falls inside the 0x7 mask
                // executeBindings tests, so any other bits would add nothing.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than 1, so the caller learns this layout has no such
        // variable.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 1 is the viewModel property id, the same id that setVariable checks.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, a whole-value change reported by the LiveData observer, marks the title
        // dirty and returns true so a rebind follows. Other ids are ignored.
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
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during the rest
            // of this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;

        // 0x7 covers title (0x1), viewModel (0x2) and invalidate-all (0x4), so any of them causes
        // the title to be reread.
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Replaces whatever LiveData slot 0 was observing. Passing null when there is no
                // view model drops the old observer, so a discarded view model no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null title (no view model, or a LiveData with no value yet) is still passed on to
            // the adapter method.
            com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout.ViewAdapter.setTextContent(this.topLayout, viewModelTitleGet);
        }
    }
    /**
     * invalidateAll in the constructor overwrites this value with 0x4; the all-ones start only
     * matters before that call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
