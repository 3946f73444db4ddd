/*
 * Dagger members injector for MineActivity: the two stored providers each supply a value that is
 * assigned straight into the activity's package-visible @Inject fields. injectMembers sets both
 * fields and rejects a null instance, while each static inject method sets just one field.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MineActivity_MembersInjector
    implements MembersInjector<MineActivity> {
  /**
   * Each field holds a provider, not an instance, so every injection calls get() and receives
   * whatever that provider supplies.
   */
  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public MineActivity_MembersInjector(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  public static MembersInjector<MineActivity> create(
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new MineActivity_MembersInjector(
        captureDialogFragmentProvider, loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    // Fails fast with a clear message instead of a NullPointerException at the first field
    // assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  /**
   * Sets only captureDialogFragment, leaving the loading dialog field untouched.
   */
  public static void injectCaptureDialogFragment(
      MineActivity instance, Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  public static void injectLoadingDialogFragment(
      MineActivity instance, Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
