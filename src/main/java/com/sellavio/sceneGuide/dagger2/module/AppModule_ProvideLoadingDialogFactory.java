/*
 * Gives a Factory over AppModule.provideLoadingDialog: get calls the module each time, and create
 * is a static equivalent of the constructor.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoadingDialogFactory implements Factory<LoadingDialogFragment> {
  private final AppModule module;

  public AppModule_ProvideLoadingDialogFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public LoadingDialogFragment get() {  
    // A null dialog from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoadingDialog(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingDialogFragment> create(AppModule module) {  
    return new AppModule_ProvideLoadingDialogFactory(module);
  }
}
