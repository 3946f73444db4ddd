/*
 * Supplies the loadingDialogFragment field of ProductManagerActivity from a Provider.
 * injectMembers rejects a null activity with a NullPointerException, while the static
 * injectLoadingDialogFragment does the same assignment with no null check.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductManagerActivity_MembersInjector implements MembersInjector<ProductManagerActivity> {
  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public ProductManagerActivity_MembersInjector(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  public static MembersInjector<ProductManagerActivity> create(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new ProductManagerActivity_MembersInjector(loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(ProductManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on each injection, so whether activities share one fragment depends
    // on how the provider is bound.
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }

  public static void injectLoadingDialogFragment(ProductManagerActivity instance,
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
