/*
 * Dagger MembersInjector that sets captureDialogFragment on an EditeSupplierRemarkActivity to the
 * value taken from its Provider.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class EditeSupplierRemarkActivity_MembersInjector implements MembersInjector<EditeSupplierRemarkActivity> {
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  public EditeSupplierRemarkActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
  }

  public static MembersInjector<EditeSupplierRemarkActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    return new EditeSupplierRemarkActivity_MembersInjector(captureDialogFragmentProvider);
  }

  @Override
  public void injectMembers(EditeSupplierRemarkActivity instance) {
    // A null activity fails here with this message before any field is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  /**
   * Does the same assignment as injectMembers for a caller that already holds the provider, but
   * without the null check.
   */
  public static void injectCaptureDialogFragment(
      EditeSupplierRemarkActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }
}
