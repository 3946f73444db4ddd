/*
 * Implements AppComponent by wrapping each AppModule factory in DoubleCheck, so every getter
 * builds its object on first call and returns that same object for the life of the component.
 * Builder must receive an AppModule before build; the constructor then runs initialize, and each
 * getter simply reads its memoized provider. The capture and loading dialogs that
 * DaggerActivityComponent reads therefore reach every activity as shared instances.
 */
package com.sellavio.sceneGuide.dagger2.component;

import android.app.Application;

import com.sellavio.sceneGuide.dagger2.module.AppModule;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideAlbumDialogFactory;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideApplicationFactory;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideCaptureDialogFactory;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideChangePriceDialogFactory;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideClassifyDialogFactory;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideGsonFactory;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideLoadingDialogFactory;
import com.sellavio.sceneGuide.dagger2.module.AppModule_ProvideProductDialogFactory;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangePriceDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is set once in initialize; none depends on another, so their order there
   * does not matter.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<LoadingDialogFragment> provideLoadingDialogProvider;

  private Provider<ChangePriceDialogFragment> provideChangePriceDialogProvider;

  private Provider<MultiplySelectionCustomSchemeClassifyDialogFragment> provideClassifyDialogProvider;

  private Provider<CaptureDialogFragment> provideCaptureDialogProvider;

  private Provider<ProductDialogFragment> provideProductDialogProvider;

  private Provider<AlbumDialogFragment> provideAlbumDialogProvider;

  /**
   * Private so that construction only happens through Builder.build, after the module check.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck.provider adds thread-safe single creation: the first get calls the module factory
   * and caches the result, and later gets return the cache. Nothing is built here; the factories
   * are only wrapped.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideLoadingDialogProvider =
        DoubleCheck.provider(AppModule_ProvideLoadingDialogFactory.create(builder.appModule));
    this.provideChangePriceDialogProvider =
        DoubleCheck.provider(AppModule_ProvideChangePriceDialogFactory.create(builder.appModule));
    this.provideClassifyDialogProvider =
        DoubleCheck.provider(AppModule_ProvideClassifyDialogFactory.create(builder.appModule));
    this.provideCaptureDialogProvider =
        DoubleCheck.provider(AppModule_ProvideCaptureDialogFactory.create(builder.appModule));
    this.provideProductDialogProvider =
        DoubleCheck.provider(AppModule_ProvideProductDialogFactory.create(builder.appModule));
    this.provideAlbumDialogProvider =
        DoubleCheck.provider(AppModule_ProvideAlbumDialogFactory.create(builder.appModule));
  }

  @Override
  public Application getApplication() {
    // Memoized, so all callers share one Application object from AppModule.
    return provideApplicationProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public LoadingDialogFragment getLoading() {
    // Returns the same LoadingDialogFragment to every caller, including each activity injected
    // through DaggerActivityComponent, so one dialog object is shared across screens.
    return provideLoadingDialogProvider.get();
  }

  @Override
  public ChangePriceDialogFragment getChangePriceDialog() {
    return provideChangePriceDialogProvider.get();
  }

  @Override
  public MultiplySelectionCustomSchemeClassifyDialogFragment getClassifyDialog() {
    return provideClassifyDialogProvider.get();
  }

  @Override
  public CaptureDialogFragment getCaptureDialog() {
    // Likewise, one shared CaptureDialogFragment goes to every screen that takes it.
    return provideCaptureDialogProvider.get();
  }

  @Override
  public ProductDialogFragment getProductDialog() {
    // The product, album, classify and change-price dialogs are exposed here but are not read by
    // DaggerActivityComponent.
    return provideProductDialogProvider.get();
  }

  @Override
  public AlbumDialogFragment getAlbumDialog() {
    return provideAlbumDialogProvider.get();
  }

  /**
   * Holds the one required module; build throws IllegalStateException naming AppModule if it was
   * never set.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; a second call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
