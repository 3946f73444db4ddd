/*
 * Puts a CaptureDialogFragment from the supplied Provider into the captureDialogFragment field of
 * a CustomHotSpotsActivity. It does this either through injectMembers on an injector built by
 * create, or directly through the static injectCaptureDialogFragment.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CustomHotSpotsActivity_MembersInjector implements MembersInjector<CustomHotSpotsActivity> {
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  public CustomHotSpotsActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
  }

  public static MembersInjector<CustomHotSpotsActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    return new CustomHotSpotsActivity_MembersInjector(captureDialogFragmentProvider);
  }

  @Override
  public void injectMembers(CustomHotSpotsActivity instance) {
    // A null activity stops here with NullPointerException carrying this message, before the
    // provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  public static void injectCaptureDialogFragment(CustomHotSpotsActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    // Asks the provider once per call, and runs no null check on the activity on this path.
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }
}
