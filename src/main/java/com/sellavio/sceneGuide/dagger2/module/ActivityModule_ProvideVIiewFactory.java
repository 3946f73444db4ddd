/*
 * Hands out the view held by an ActivityModule through the Factory interface, and rejects null.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.contract.GankContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideVIiewFactory implements Factory<GankContract.View> {
  private final ActivityModule module;

  public ActivityModule_ProvideVIiewFactory(ActivityModule module) {  
    this.module = module;
  }

  @Override
  public GankContract.View get() {  
    // A null view, such as one passed into the module's constructor, ends here as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideVIiew(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GankContract.View> create(ActivityModule module) {  
    return new ActivityModule_ProvideVIiewFactory(module);
  }
}
