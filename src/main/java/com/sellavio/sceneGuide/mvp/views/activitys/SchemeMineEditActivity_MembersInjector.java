/*
 * Fills three injected fields of SchemeMineEditActivity from Dagger providers: its SchemeMineModel
 * view model, a capture dialog fragment and a loading dialog fragment. create or the constructor
 * stores the providers; injectMembers then asks each provider for a value in a fixed order and
 * assigns it directly to the field. The two static helpers set one dialog field each from a given
 * provider; there is none for the view model.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeMineModel;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SchemeMineEditActivity_MembersInjector implements MembersInjector<SchemeMineEditActivity> {
  /**
   * Providers are held, not values, so each injectMembers call asks them again; whether that
   * returns a fresh object or a shared one depends on how the provider is scoped.
   */
  private final Provider<SchemeMineModel> viewModelProvider;

  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public SchemeMineEditActivity_MembersInjector(
      Provider<SchemeMineModel> viewModelProvider,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.viewModelProvider = viewModelProvider;
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returning the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<SchemeMineEditActivity> create(
      Provider<SchemeMineModel> viewModelProvider,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new SchemeMineEditActivity_MembersInjector(viewModelProvider, captureDialogFragmentProvider, loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(SchemeMineEditActivity instance) {
    // A null activity fails at once with this message, before any provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.viewModel = viewModelProvider.get();
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  /**
   * Sets only the capture dialog field; the other fields keep their current values.
   */
  public static void injectCaptureDialogFragment(
      SchemeMineEditActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  /**
   * Sets only the loading dialog field, in the same way.
   */
  public static void injectLoadingDialogFragment(
      SchemeMineEditActivity instance,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
