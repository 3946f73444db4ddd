/*
 * A binding for the item_iwdouble layout that only locates views. It takes the root
 * ConstraintLayout and an ImageView found by its id R.id.img, which goes to slot 1. No variables
 * or observable fields exist, so setVariable stores nothing, onFieldChange never triggers a
 * rebind, and executeBindings just clears the single dirty bit.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sellavio.sceneGuide.R;

public class ItemIwdoubleBindingImpl extends ItemIwdoubleBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ImageView is found by id rather than by a binding tag, so R.id.img is mapped to slot 1
    // here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img, 1);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundLayout0;

  public ItemIwdoubleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots are mapped: slot 0 is the root layout and slot 1 is the ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemIwdoubleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields; the slot 1 view becomes the public img.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.boundLayout0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundLayout0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only bit 0x1 exists, so invalidating just marks one pending pass.
            mDirtyFlags = 0x1L;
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
    // Stores nothing and returns true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With nothing observed, it always returns false and never schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bit is the whole pass; afterwards hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      none
      flag mapping end*/
}
