/*
 * Fills HomeFragment's presenter field from a Provider of HomeFragmentPresenter, either through an
 * instance made by create or through the static injectPresenter.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import com.sellavio.sceneGuide.mvp.presenter.HomeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentPresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentPresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is taken from the provider on every injection; whether that yields a new
    // object is up to the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      HomeFragment instance, Provider<HomeFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
