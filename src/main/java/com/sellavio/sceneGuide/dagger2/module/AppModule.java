/*
 * Supplies app-wide objects: the Application passed at construction, a Gson instance and six
 * dialog fragments. Every provider is @Singleton, so a component of that scope builds each one
 * once, on first request, and returns the same instance after that.
 */
package com.sellavio.sceneGuide.dagger2.module;

import android.app.Application;

import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangePriceDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    /**
     * Given at construction and returned as is by provideApplication; the module never replaces
     * it.
     */
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }


    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public LoadingDialogFragment provideLoadingDialog() {
        return new LoadingDialogFragment();
    }

    @Provides
    @Singleton
    public ChangePriceDialogFragment provideChangePriceDialog() {
        return new ChangePriceDialogFragment();
    }

    @Provides
    @Singleton
    public MultiplySelectionCustomSchemeClassifyDialogFragment provideClassifyDialog() {
        return new MultiplySelectionCustomSchemeClassifyDialogFragment();
    }

    @Provides
    @Singleton
    public CaptureDialogFragment provideCaptureDialog() {
        return new CaptureDialogFragment();
    }

    @Provides
    @Singleton
    public ProductDialogFragment provideProductDialog() {
        return new ProductDialogFragment();
    }
    /**
     * Follows the same once-per-component rule as the other dialog providers.
     */
    @Provides
    @Singleton
    public AlbumDialogFragment provideAlbumDialog(){
        return  new AlbumDialogFragment();
    }



}
