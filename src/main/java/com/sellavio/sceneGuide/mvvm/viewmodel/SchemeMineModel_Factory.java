/*
 * Dagger Factory that builds a SchemeMineModel from a provided SchemeMineRepository and then runs
 * the members injector on it.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import com.sellavio.sceneGuide.mvvm.repository.SchemeMineRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SchemeMineModel_Factory implements Factory<SchemeMineModel> {
  private final MembersInjector<SchemeMineModel> schemeMineModelMembersInjector;

  private final Provider<SchemeMineRepository> infoRepositoryProvider;

  public SchemeMineModel_Factory(
      MembersInjector<SchemeMineModel> schemeMineModelMembersInjector,
      Provider<SchemeMineRepository> infoRepositoryProvider) {
    this.schemeMineModelMembersInjector = schemeMineModelMembersInjector;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public SchemeMineModel get() {
    // Each get() asks the provider for a repository and builds a new SchemeMineModel, so no
    // instance is cached here. injectMembers then applies any field or method injection before the
    // model is returned.
    return MembersInjectors.injectMembers(
        schemeMineModelMembersInjector,
        new SchemeMineModel(infoRepositoryProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<SchemeMineModel> create(
      MembersInjector<SchemeMineModel> schemeMineModelMembersInjector,
      Provider<SchemeMineRepository> infoRepositoryProvider) {
    return new SchemeMineModel_Factory(schemeMineModelMembersInjector, infoRepositoryProvider);
  }
}
