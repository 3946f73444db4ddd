/*
 * Fills StoreSettingActivity's captureDialogFragment and loadingDialogFragment fields from two
 * Dagger Provider instances. create and the constructor only store the providers, and nothing is
 * fetched until injectMembers. injectMembers rejects a null activity with NullPointerException and
 * calls get on each provider once per injection. The two static inject methods each set one field
 * from a provider passed in directly, with no injector instance needed.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSettingActivity_MembersInjector implements MembersInjector<StoreSettingActivity> {
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public StoreSettingActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  public static MembersInjector<StoreSettingActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new StoreSettingActivity_MembersInjector(captureDialogFragmentProvider, loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(StoreSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether two activities share one fragment depends
    // on how the provider is scoped.
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  public static void injectCaptureDialogFragment(StoreSettingActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  public static void injectLoadingDialogFragment(StoreSettingActivity instance,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
