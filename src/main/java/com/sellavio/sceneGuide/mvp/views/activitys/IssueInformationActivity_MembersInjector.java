/*
 * Dagger members injector that sets the activity's captureDialogFragment field from a Provider,
 * calling get() once per injection.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueInformationActivity_MembersInjector implements MembersInjector<IssueInformationActivity> {
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  public IssueInformationActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
  }

  public static MembersInjector<IssueInformationActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    return new IssueInformationActivity_MembersInjector(captureDialogFragmentProvider);
  }

  @Override
  public void injectMembers(IssueInformationActivity instance) {
    // A null instance gets a NullPointerException with a message, before the Provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  /**
   * Sets only that field, with no null check on the instance.
   */
  public static void injectCaptureDialogFragment(IssueInformationActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }
}
