/*
 * Fills the activity's captureDialogFragment field from a Provider. create wraps the provider in
 * an injector, and injectMembers asks it for a value on each call. The static
 * injectCaptureDialogFragment does the same assignment without the null check.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSettingDetailOtherActivity_MembersInjector
    implements MembersInjector<StoreSettingDetailOtherActivity> {
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  public StoreSettingDetailOtherActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
  }

  public static MembersInjector<StoreSettingDetailOtherActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    return new StoreSettingDetailOtherActivity_MembersInjector(captureDialogFragmentProvider);
  }

  @Override
  public void injectMembers(StoreSettingDetailOtherActivity instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  public static void injectCaptureDialogFragment(
      StoreSettingDetailOtherActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    // With a null instance, the provider is still called, and the assignment then throws a
    // NullPointerException.
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }
}
