/*
 * Fills PersonalCertificateActivity's loadingDialogFragment field from a Provider, so each
 * injected activity gets whatever the provider's get returns.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCertificateActivity_MembersInjector implements MembersInjector<PersonalCertificateActivity> {
  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public PersonalCertificateActivity_MembersInjector(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  public static MembersInjector<PersonalCertificateActivity> create(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new PersonalCertificateActivity_MembersInjector(loadingDialogFragmentProvider);
  }

  /**
   * Rejects a null activity with a NullPointerException before assigning the field.
   */
  @Override
  public void injectMembers(PersonalCertificateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  /**
   * Static variant that assigns the same field from the given provider, without the null check.
   */
  public static void injectLoadingDialogFragment(
      PersonalCertificateActivity instance,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
