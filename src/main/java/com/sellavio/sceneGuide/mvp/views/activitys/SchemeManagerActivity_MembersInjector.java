/*
 * Supplies the injected field of SchemeManagerActivity: each injectMembers call asks the provider
 * passed in at construction for a value and stores it in loadingDialogFragment.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchemeManagerActivity_MembersInjector
    implements MembersInjector<SchemeManagerActivity> {
  private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

  public SchemeManagerActivity_MembersInjector(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
  }

  public static MembersInjector<SchemeManagerActivity> create(
      Provider<LoadingDialogFragment> loadingDialogFragmentProvider) {
    return new SchemeManagerActivity_MembersInjector(loadingDialogFragmentProvider);
  }

  @Override
  public void injectMembers(SchemeManagerActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialogFragment = loadingDialogFragmentProvider.get();
  }
}
