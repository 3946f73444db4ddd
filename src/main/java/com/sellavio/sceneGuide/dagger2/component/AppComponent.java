/*
 * Declares the application-wide component: its getters expose the Application, a Gson and the
 * shared dialog fragments built by AppModule, and these getters are what dependent components such
 * as ActivityComponent can draw on.
 */
package com.sellavio.sceneGuide.dagger2.component;

import android.app.Application;

import com.sellavio.sceneGuide.dagger2.module.AppModule;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangePriceDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton ties scoped bindings to one component instance, so each getter hands back the same
 * object for the life of that component.
 */
@Component(modules = {AppModule.class})
@Singleton
public interface AppComponent {
    Application getApplication();

    Gson getGson();

    LoadingDialogFragment getLoading();

    ChangePriceDialogFragment getChangePriceDialog();

    MultiplySelectionCustomSchemeClassifyDialogFragment getClassifyDialog();

    CaptureDialogFragment getCaptureDialog();

    ProductDialogFragment getProductDialog();

    AlbumDialogFragment getAlbumDialog();
}
