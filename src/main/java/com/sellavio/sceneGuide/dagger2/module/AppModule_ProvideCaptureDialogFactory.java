/*
 * Adapts AppModule.provideCaptureDialog to the Factory interface; the factory keeps only the
 * module reference and calls the method anew on every get.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCaptureDialogFactory implements Factory<CaptureDialogFragment> {
  private final AppModule module;

  public AppModule_ProvideCaptureDialogFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public CaptureDialogFragment get() {  
    // Throws NullPointerException with the message below when the module hands back null.
    return Preconditions.checkNotNull(
        module.provideCaptureDialog(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaptureDialogFragment> create(AppModule module) {  
    return new AppModule_ProvideCaptureDialogFactory(module);
  }
}
