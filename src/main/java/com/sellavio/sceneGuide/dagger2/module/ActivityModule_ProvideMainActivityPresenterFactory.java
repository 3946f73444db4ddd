/*
 * Supplies LoginActivityPresenter instances: get fetches a view from viewProvider, hands it to
 * ActivityModule.provideMainActivityPresenter, and returns the result unless it is null. This
 * class holds no cache, so every get call builds a new presenter.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.mvp.presenter.LoginActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideMainActivityPresenterFactory implements Factory<LoginActivityPresenter> {
  private final ActivityModule module;

  private final Provider<GankContract.View> viewProvider;

  public ActivityModule_ProvideMainActivityPresenterFactory(ActivityModule module, Provider<GankContract.View> viewProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginActivityPresenter get() {  
    // The view is fetched first; a null presenter makes checkNotNull throw a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideMainActivityPresenter(viewProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginActivityPresenter> create(ActivityModule module, Provider<GankContract.View> viewProvider) {  
    return new ActivityModule_ProvideMainActivityPresenterFactory(module, viewProvider);
  }
}
