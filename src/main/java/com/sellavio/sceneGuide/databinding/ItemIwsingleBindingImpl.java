/*
 * A binding for the item_iwsingle layout that only locates views: the root ConstraintLayout in
 * slot 0 and an ImageView found by R.id.img in slot 1. It has no variables and observes no fields,
 * so setVariable keeps nothing, onFieldChange never asks for a rebind, and executeBindings only
 * resets the one dirty bit.
 */
package com.sellavio.sceneGuide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sellavio.sceneGuide.R;

public class ItemIwsingleBindingImpl extends ItemIwsingleBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ImageView is located by its id, not by a binding tag, hence the mapping of R.id.img to
    // slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img, 1);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundLayout0;

  public ItemIwsingleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root layout at 0 and the ImageView at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemIwsingleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observed fields; the slot 1 view is handed up as img.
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
            // Bit 0x1 is the only flag, so invalidating just marks a single pending pass.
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
    // Nothing is stored, and the result is true whatever id is passed.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so the result is always false and no rebind follows.
    return false;
  }

  @Override
  protected void executeBindings() {
    // A pass only clears the bit; after it, hasPendingBindings reports false.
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
