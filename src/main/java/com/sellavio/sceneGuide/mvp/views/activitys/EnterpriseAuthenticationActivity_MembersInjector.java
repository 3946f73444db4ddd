/*
 * Dagger members injector that fills the activity's loadingDialogFragment field from a Provider.
 * injectMembers rejects a null activity and then assigns provider.get(). create is the static
 * factory that wraps the provider.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class EnterpriseAuthenticationActivity_MembersInjector
    implements MembersInjector<EnterpriseAuthenticationActivity> {
  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public EnterpriseAuthenticationActivity_MembersInjector(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  public static MembersInjector<EnterpriseAuthenticationActivity> create(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new EnterpriseAuthenticationActivity_MembersInjector(loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(EnterpriseAuthenticationActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  /**
   * Static form of the same assignment for field-by-field injection; unlike injectMembers, it does
   * not check the instance for null.
   */
  public static void injectLoadingDialogFragment(
      EnterpriseAuthenticationActivity instance,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
