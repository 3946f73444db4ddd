/*
 * Fills the two injected fields of CreaterStoreActivity from providers. injectMembers sets both
 * fields, while the static helpers set one field each from a given provider. Each call takes a
 * fresh value from the provider, so whether the same presenter or dialog comes back depends on how
 * that provider is scoped.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.presenter.CreaterStopPresenter;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CreaterStoreActivity_MembersInjector implements MembersInjector<CreaterStoreActivity> {
  private final Provider<CreaterStopPresenter> createrStopPresenterProvider;

  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public CreaterStoreActivity_MembersInjector(
      Provider<CreaterStopPresenter> createrStopPresenterProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.createrStopPresenterProvider = createrStopPresenterProvider;
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  /**
   * Factory that only wraps the two providers; no value is taken from them until injectMembers
   * runs.
   */
  public static MembersInjector<CreaterStoreActivity> create(
      Provider<CreaterStopPresenter> createrStopPresenterProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new CreaterStoreActivity_MembersInjector(
        createrStopPresenterProvider, loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(CreaterStoreActivity instance) {
    // A null activity fails at once with this message, before any provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.createrStopPresenter = createrStopPresenterProvider.get();
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  public static void injectCreaterStopPresenter(
      CreaterStoreActivity instance,
      Provider<CreaterStopPresenter> createrStopPresenterProvider) {
    instance.createrStopPresenter = createrStopPresenterProvider.get();
  }

  public static void injectLoadingDialogFragment(
      CreaterStoreActivity instance,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
