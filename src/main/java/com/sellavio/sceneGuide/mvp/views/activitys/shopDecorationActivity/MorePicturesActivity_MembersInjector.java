/*
 * Dagger members injector that sets MorePicturesActivity's captureDialogFragment field from a
 * Provider.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MorePicturesActivity_MembersInjector implements MembersInjector<MorePicturesActivity> {
  /**
   * Supplies the fragment; get is called once for each injection.
   */
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  public MorePicturesActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
  }

  public static MembersInjector<MorePicturesActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    return new MorePicturesActivity_MembersInjector(captureDialogFragmentProvider);
  }

  @Override
  public void injectMembers(MorePicturesActivity instance) {
    // Rejects a null activity before touching its field.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  /**
   * Static variant that sets the same field on a given instance, without the null check.
   */
  public static void injectCaptureDialogFragment(MorePicturesActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }
}
