/*
 * Dagger factory for SchemeMineRepository: the single enum constant is returned by each create()
 * call, and each get() builds a new repository.
 */
package com.sellavio.sceneGuide.mvvm.repository;

import dagger.internal.Factory;

public enum SchemeMineRepository_Factory implements Factory<SchemeMineRepository> {
    INSTANCE;

    public static Factory<SchemeMineRepository> create() {
        return INSTANCE;
    }

    @Override
    public SchemeMineRepository get() {
        return new SchemeMineRepository();
    }
}
