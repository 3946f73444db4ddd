/*
 * Hands the Application held by an AppModule to the dependency graph. The constructor and create
 * only keep the module, and the value is fetched again on each get.
 */
package com.sellavio.sceneGuide.dagger2.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public Application get() {  
    // A null from the module throws a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideApplication(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {  
    return new AppModule_ProvideApplicationFactory(module);
  }
}
