/*
 * Hands the Gson instance from an AppModule to the dependency graph, calling the module again on
 * each get.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public Gson get() {  
    // Whether each call yields a new Gson depends on provideGson; a null result throws here.
    return Preconditions.checkNotNull(
        module.provideGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {  
    return new AppModule_ProvideGsonFactory(module);
  }
}
