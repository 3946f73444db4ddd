/*
 * Turns AppModule.provideClassifyDialog into a Factory for
 * MultiplySelectionCustomSchemeClassifyDialogFragment; create and the constructor do the same
 * thing, and get calls the module on every call with no caching.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideClassifyDialogFactory implements Factory<MultiplySelectionCustomSchemeClassifyDialogFragment> {
  private final AppModule module;

  public AppModule_ProvideClassifyDialogFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public MultiplySelectionCustomSchemeClassifyDialogFragment get() {  
    // The module method runs here each time; if it returns null, checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideClassifyDialog(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MultiplySelectionCustomSchemeClassifyDialogFragment> create(AppModule module) {  
    return new AppModule_ProvideClassifyDialogFactory(module);
  }
}
