/*
 * Produces ProductDialogFragment objects by forwarding every get to
 * AppModule.provideProductDialog; only the module reference is stored, and create wraps the
 * constructor.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProductDialogFactory implements Factory<ProductDialogFragment> {
  private final AppModule module;

  public AppModule_ProvideProductDialogFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public ProductDialogFragment get() {  
    // Non-null results pass straight through; null makes checkNotNull throw a NullPointerException
    // with this text.
    return Preconditions.checkNotNull(
        module.provideProductDialog(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductDialogFragment> create(AppModule module) {  
    return new AppModule_ProvideProductDialogFactory(module);
  }
}
