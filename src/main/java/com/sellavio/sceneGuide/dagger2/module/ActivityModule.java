/*
 * Holds one view given at construction and builds the two presenters from it. Whenever the graph
 * needs a GankContract.View, provideVIiew supplies it, so both presenters receive that same
 * object.
 */
package com.sellavio.sceneGuide.dagger2.module;

import com.sellavio.sceneGuide.dagger2.scopes.ActivityScope;
import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.mvp.presenter.CreaterStopPresenter;
import com.sellavio.sceneGuide.mvp.presenter.LoginActivityPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * Set once in the constructor and never replaced; if it is null, provideVIiew's factory throws
     * on first use.
     */
    private GankContract.View view;

    public ActivityModule(GankContract.View view) {
        this.view = view;
    }

    @Provides
    public GankContract.View provideVIiew() {
        return view;
    }

    @ActivityScope
    @Provides
    LoginActivityPresenter provideMainActivityPresenter(GankContract.View view) {
        return new LoginActivityPresenter(view);
    }

    @ActivityScope
    @Provides
    CreaterStopPresenter createrStopPresenter(GankContract.View view) {
        return new CreaterStopPresenter(view);
    }
}
