/*
 * Sets a LoginActivity's presenter and gson fields from two injected Providers, as a Dagger
 * MembersInjector. injectMembers checks the target and then takes one value from each provider.
 * The static helpers each fill a single field and skip the null check.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.presenter.LoginActivityPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginActivityPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public LoginActivity_MembersInjector(Provider<LoginActivityPresenter> presenterProvider,
      Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginActivityPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the provider's scope decides whether the activity gets
    // the same object as before.
    instance.presenter = presenterProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectPresenter(LoginActivity instance,
      Provider<LoginActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectGson(LoginActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
