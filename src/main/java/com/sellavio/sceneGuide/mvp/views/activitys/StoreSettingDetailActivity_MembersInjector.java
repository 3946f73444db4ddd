/*
 * Fills the activity's captureDialogFragment field from a Provider. create wraps the provider in
 * an injector; injectMembers rejects a null activity and then assigns provider.get(). The static
 * injectCaptureDialogFragment performs the same assignment without the null check.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSettingDetailActivity_MembersInjector
    implements MembersInjector<StoreSettingDetailActivity> {
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  public StoreSettingDetailActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
  }

  public static MembersInjector<StoreSettingDetailActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    return new StoreSettingDetailActivity_MembersInjector(captureDialogFragmentProvider);
  }

  @Override
  public void injectMembers(StoreSettingDetailActivity instance) {
    if (instance == null) {
      // Fails fast with a clear message instead of a bare dereference error on the next line.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once. Whether that yields a new fragment or a shared one depends
    // on how the provider is scoped.
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  public static void injectCaptureDialogFragment(
      StoreSettingDetailActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }
}
