/*
 * Gives SingleRowImageActivity its CaptureDialogFragment through Dagger's MembersInjector. The
 * provider is kept and asked on every injection, so whether activities share one fragment depends
 * on how that provider is bound.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SingleRowImageActivity_MembersInjector implements MembersInjector<SingleRowImageActivity> {
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  public SingleRowImageActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
  }

  public static MembersInjector<SingleRowImageActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    return new SingleRowImageActivity_MembersInjector(captureDialogFragmentProvider);
  }

  @Override
  public void injectMembers(SingleRowImageActivity instance) {
    // A null instance throws NullPointerException with this message before any field is written.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  /**
   * Static form that sets the same field from a given provider, without the null check.
   */
  public static void injectCaptureDialogFragment(SingleRowImageActivity instance, Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }
}
