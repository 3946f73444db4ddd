/*
 * Fills the injectable fields of SchemeStoreEditActivity from three Dagger providers. A component
 * builds one injector through create and then calls injectMembers on each activity instance.
 * injectMembers pulls one value from each provider and writes it into the matching field, while
 * the static helpers set a single field from a given provider.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeMineModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchemeStoreEditActivity_MembersInjector implements MembersInjector<SchemeStoreEditActivity> {
  private final Provider<SchemeMineModel> viewModelProvider;

  private final Provider<CaptureDialogFragment> captureDialogFragmentProvider;

  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  /**
   * Keeps the providers rather than values, so each injectMembers call asks them again and uses
   * whatever each provider returns at that moment.
   */
  public SchemeStoreEditActivity_MembersInjector(Provider<SchemeMineModel> viewModelProvider,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.viewModelProvider = viewModelProvider;
    this.captureDialogFragmentProvider = captureDialogFragmentProvider;
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  public static MembersInjector<SchemeStoreEditActivity> create(
      Provider<SchemeMineModel> viewModelProvider,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new SchemeStoreEditActivity_MembersInjector(viewModelProvider, captureDialogFragmentProvider, loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(SchemeStoreEditActivity instance) {
    // Rejects null before any provider is consulted, so no provider's get runs for a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  /**
   * Sets only captureDialogFragment, with no null check on instance, unlike injectMembers.
   */
  public static void injectCaptureDialogFragment(SchemeStoreEditActivity instance,
      Provider<CaptureDialogFragment> captureDialogFragmentProvider) {
    instance.captureDialogFragment = captureDialogFragmentProvider.get();
  }

  public static void injectLoadingDialogFragment(SchemeStoreEditActivity instance,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
