/*
 * Wraps AppModule.provideAlbumDialog as a Factory; each get call runs that method again, and
 * create is a static shortcut for the constructor.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAlbumDialogFactory implements Factory<AlbumDialogFragment> {
  private final AppModule module;

  public AppModule_ProvideAlbumDialogFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public AlbumDialogFragment get() {  
    // A null fragment from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAlbumDialog(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlbumDialogFragment> create(AppModule module) {  
    return new AppModule_ProvideAlbumDialogFactory(module);
  }
}
