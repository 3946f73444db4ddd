/*
 * Declares the activity-level injector, where each inject overload takes one screen and fills its
 * injected fields. It depends on AppComponent, so bindings exposed there, such as the shared
 * dialogs, can be combined with ActivityModule's bindings. DaggerActivityComponent implements it,
 * and a caller must build it with both an ActivityModule and an AppComponent before injecting.
 */
package com.sellavio.sceneGuide.dagger2.component;

import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.dagger2.scopes.ActivityScope;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.CreaterStoreActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.EditeSupplierRemarkActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.EnterpriseAuthenticationActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.PersonalCertificateActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreSettingActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.CustomHotSpotsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.MorePicturesActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SingleRowImageActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.DeleteStoreActivity;

import dagger.Component;

/**
 * Bindings declared with ActivityScope live as long as one built component, so screens injected
 * through the same component share them, while a new component gets fresh ones.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * There is one overload per activity type, and Dagger picks the overload by static type, so
     * passing a subclass typed as its parent injects only the parent's fields.
     */
    void inject(LoginActivity activity);

    void inject(ProductStoreDetailActivity activity);

    void inject(SchemeStoreDetailActivity activity);

    void inject(StoreSettingActivity activity);

    void inject(SelectMarkingsActivity activity);

    void inject(CreaterStoreActivity activity);

    void inject(MineActivity activity);

    void inject(EnterpriseAuthenticationActivity activity);

    void inject(ProductManagerActivity activity);

    void inject(SchemeManagerActivity activity);

    void inject(IssueInformationActivity activity);

    void inject(ClientInfoActivity activity);

    void inject(PersonalCertificateActivity activity);

    void inject(EditeSupplierRemarkActivity activity);

    void inject(SchemeMineEditActivity activity);

    void inject(SchemeStoreEditActivity activity);

    void inject(MorePicturesActivity activity);

    void inject(SingleRowImageActivity activity);

    void inject(CustomHotSpotsActivity activity);

    void inject(DoubleRowImageActivity activity);

    /**
     * Each screen added here needs a matching inject method in the implementing class;
     * DeleteStoreActivity, from the mvvm package, is served by the same component as the mvp
     * screens.
     */
    void inject(DeleteStoreActivity activity);
}
