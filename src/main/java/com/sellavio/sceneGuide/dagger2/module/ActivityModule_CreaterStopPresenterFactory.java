/*
 * Builds a CreaterStopPresenter by asking viewProvider for a view and passing it to
 * ActivityModule.createrStopPresenter; create is a static shortcut for the constructor. Each get
 * call runs the module method again, so nothing is cached here.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.mvp.presenter.CreaterStopPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_CreaterStopPresenterFactory implements Factory<CreaterStopPresenter> {
  private final ActivityModule module;

  private final Provider<GankContract.View> viewProvider;

  public ActivityModule_CreaterStopPresenterFactory(ActivityModule module, Provider<GankContract.View> viewProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public CreaterStopPresenter get() {  
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.createrStopPresenter(viewProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreaterStopPresenter> create(ActivityModule module, Provider<GankContract.View> viewProvider) {  
    return new ActivityModule_CreaterStopPresenterFactory(module, viewProvider);
  }
}
