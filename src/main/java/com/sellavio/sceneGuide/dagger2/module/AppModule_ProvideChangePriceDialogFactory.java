/*
 * Delivers ChangePriceDialogFragment instances by passing each get on to
 * AppModule.provideChangePriceDialog; the class stores no result, and create simply calls the
 * constructor.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangePriceDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChangePriceDialogFactory implements Factory<ChangePriceDialogFragment> {
  private final AppModule module;

  public AppModule_ProvideChangePriceDialogFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public ChangePriceDialogFragment get() {  
    // Returns the module's fragment as is; a null result instead throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideChangePriceDialog(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePriceDialogFragment> create(AppModule module) {  
    return new AppModule_ProvideChangePriceDialogFactory(module);
  }
}
