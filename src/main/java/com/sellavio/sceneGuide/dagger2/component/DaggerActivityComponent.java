/*
 * Implements ActivityComponent by wiring providers once and then handing each activity to a
 * members injector that fills its fields. Construction goes through Builder, which needs an
 * ActivityModule and an AppComponent. The constructor runs initialize, which turns AppComponent's
 * getCaptureDialog and getLoading into providers, builds the presenter and view-model providers
 * from the modules, and passes them into one injector per screen. Later inject calls only reuse
 * those injectors, so the dependency graph is fixed when the component is built. Six screens have
 * nothing to inject and go through no-op injectors.
 */
package com.sellavio.sceneGuide.dagger2.component;

import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule_CreaterStopPresenterFactory;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule_ProvideVIiewFactory;
import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.mvp.presenter.CreaterStopPresenter;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.CreaterStoreActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.CreaterStoreActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.EditeSupplierRemarkActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.EditeSupplierRemarkActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.EnterpriseAuthenticationActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.EnterpriseAuthenticationActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.PersonalCertificateActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.PersonalCertificateActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductManagerActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeManagerActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineEditActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreEditActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreSettingActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreSettingActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.CustomHotSpotsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.CustomHotSpotsActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.MorePicturesActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.MorePicturesActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SingleRowImageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SingleRowImageActivity_MembersInjector;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.repository.SchemeMineRepository_Factory;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeMineModel;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeMineModel_Factory;
import com.sellavio.sceneGuide.mvvm.views.activitys.DeleteStoreActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Each injector field is set once in initialize and only read afterwards by the matching inject
   * method.
   */
  private MembersInjector<StoreSettingActivity> storeSettingActivityMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so each get goes back to the ActivityModule factory; it feeds only
   * the presenter provider.
   */
  private Provider<GankContract.View> provideVIiewProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the presenter and every later get within this
   * component returns that same instance.
   */
  private Provider<CreaterStopPresenter> createrStopPresenterProvider;

  private MembersInjector<CreaterStoreActivity> createrStoreActivityMembersInjector;

  private MembersInjector<MineActivity> mineActivityMembersInjector;

  private MembersInjector<EnterpriseAuthenticationActivity>
      enterpriseAuthenticationActivityMembersInjector;

  private MembersInjector<ProductManagerActivity> productManagerActivityMembersInjector;

  private MembersInjector<SchemeManagerActivity> schemeManagerActivityMembersInjector;

  private MembersInjector<IssueInformationActivity> issueInformationActivityMembersInjector;

  private MembersInjector<PersonalCertificateActivity>
      personalCertificateActivityMembersInjector;

  private MembersInjector<EditeSupplierRemarkActivity>
      editeSupplierRemarkActivityMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so each SchemeMineEditActivity or SchemeStoreEditActivity
   * injection asks SchemeMineModel_Factory again rather than reusing a cached model.
   */
  private Provider<SchemeMineModel> schemeMineModelProvider;

  private MembersInjector<SchemeMineEditActivity> schemeMineEditActivityMembersInjector;

  private MembersInjector<SchemeStoreEditActivity> schemeStoreEditActivityMembersInjector;

  private MembersInjector<MorePicturesActivity> morePicturesActivityMembersInjector;

  private MembersInjector<SingleRowImageActivity> singleRowImageActivityMembersInjector;

  private MembersInjector<CustomHotSpotsActivity> customHotSpotsActivityMembersInjector;

  private MembersInjector<DoubleRowImageActivity> doubleRowImageActivityMembersInjector;

  /**
   * Both dialog providers are read from AppComponent, and they must be assigned in initialize
   * before any injector that receives them.
   */
  private Provider<CaptureDialogFragment> getCaptureDialogProvider;

  private Provider<LoadingDialogFragment> getLoadingProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider field's current value. A provider
   * must therefore be assigned before any injector or factory that takes it, or that injector
   * would be handed null.
   */
  private void initialize(final Builder builder) {
    this.getCaptureDialogProvider =
        new Factory<CaptureDialogFragment>() {
          // Captures the AppComponent from the builder when this factory is created, so later
          // changes to the builder do not affect it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CaptureDialogFragment get() {
            // Calls through to AppComponent on every get. With DaggerAppComponent that getter is
            // memoized, so every screen receives the one shared CaptureDialogFragment. A null from
            // another AppComponent fails here with NullPointerException rather than reaching the
            // activity.
            return Preconditions.checkNotNull(
                appComponent.getCaptureDialog(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLoadingProvider =
        new Factory<LoadingDialogFragment>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LoadingDialogFragment get() {
            // Follows the same pattern for the loading dialog: each get delegates to
            // AppComponent.getLoading and rejects a null result.
            return Preconditions.checkNotNull(
                appComponent.getLoading(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The per-screen injectors differ only in which providers they get. For example,
    // StoreSettingActivity and MineActivity take both dialogs, while IssueInformationActivity and
    // the four image-layout screens take only the capture dialog.
    this.storeSettingActivityMembersInjector =
        StoreSettingActivity_MembersInjector.create(
            getCaptureDialogProvider, getLoadingProvider);
    // The view provider must exist before the presenter factory below, which receives it as its
    // view dependency.
    this.provideVIiewProvider =
        ActivityModule_ProvideVIiewFactory.create(builder.activityModule);
    // DoubleCheck memoizes the presenter per component, so repeated inject calls for
    // CreaterStoreActivity on one component share one presenter.
    this.createrStopPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_CreaterStopPresenterFactory.create(
                builder.activityModule, provideVIiewProvider));
    // CreaterStoreActivity is the only screen fed from ActivityModule's presenter; it also gets
    // the loading dialog.
    this.createrStoreActivityMembersInjector =
        CreaterStoreActivity_MembersInjector.create(
            createrStopPresenterProvider, getLoadingProvider);
    this.mineActivityMembersInjector =
        MineActivity_MembersInjector.create(getCaptureDialogProvider, getLoadingProvider);
    this.enterpriseAuthenticationActivityMembersInjector =
        EnterpriseAuthenticationActivity_MembersInjector.create(getLoadingProvider);
    this.productManagerActivityMembersInjector =
        ProductManagerActivity_MembersInjector.create(getLoadingProvider);
    this.schemeManagerActivityMembersInjector =
        SchemeManagerActivity_MembersInjector.create(getLoadingProvider);
    this.issueInformationActivityMembersInjector =
        IssueInformationActivity_MembersInjector.create(getCaptureDialogProvider);
    this.personalCertificateActivityMembersInjector =
        PersonalCertificateActivity_MembersInjector.create(getLoadingProvider);
    this.editeSupplierRemarkActivityMembersInjector =
        EditeSupplierRemarkActivity_MembersInjector.create(getCaptureDialogProvider);
    // The view model takes a no-op members injector, so none of its fields are injected after
    // construction; its repository comes from SchemeMineRepository_Factory.
    this.schemeMineModelProvider =
        SchemeMineModel_Factory.create(
            MembersInjectors.<SchemeMineModel>noOp(), SchemeMineRepository_Factory.create());
    // The two scheme edit screens share this provider along with both dialogs; because the
    // provider is unscoped, they are not guaranteed one model instance.
    this.schemeMineEditActivityMembersInjector =
        SchemeMineEditActivity_MembersInjector.create(
            schemeMineModelProvider, getCaptureDialogProvider, getLoadingProvider);
    this.schemeStoreEditActivityMembersInjector =
        SchemeStoreEditActivity_MembersInjector.create(
            schemeMineModelProvider, getCaptureDialogProvider, getLoadingProvider);
    // The four shop-decoration image screens need only the capture dialog.
    this.morePicturesActivityMembersInjector =
        MorePicturesActivity_MembersInjector.create(getCaptureDialogProvider);
    this.singleRowImageActivityMembersInjector =
        SingleRowImageActivity_MembersInjector.create(getCaptureDialogProvider);
    this.customHotSpotsActivityMembersInjector =
        CustomHotSpotsActivity_MembersInjector.create(getCaptureDialogProvider);
    this.doubleRowImageActivityMembersInjector =
        DoubleRowImageActivity_MembersInjector.create(getCaptureDialogProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // LoginActivity has no injected members, so the no-op injector leaves it untouched; the method
    // still has to exist because ActivityComponent declares it.
    MembersInjectors.<LoginActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(ProductStoreDetailActivity activity) {
    MembersInjectors.<ProductStoreDetailActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(SchemeStoreDetailActivity activity) {
    MembersInjectors.<SchemeStoreDetailActivity>noOp().injectMembers(activity);
  }

  /**
   * Delegates to the injector built in initialize, which sets the capture and loading dialog
   * fields from their providers.
   */
  @Override
  public void inject(StoreSettingActivity activity) {
    storeSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectMarkingsActivity activity) {
    MembersInjectors.<SelectMarkingsActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(CreaterStoreActivity activity) {
    // On first injection this triggers the DoubleCheck presenter build, which in turn asks
    // ActivityModule for the view.
    createrStoreActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MineActivity activity) {
    mineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EnterpriseAuthenticationActivity activity) {
    enterpriseAuthenticationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProductManagerActivity activity) {
    productManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SchemeManagerActivity activity) {
    schemeManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IssueInformationActivity activity) {
    issueInformationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClientInfoActivity activity) {
    MembersInjectors.<ClientInfoActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PersonalCertificateActivity activity) {
    personalCertificateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditeSupplierRemarkActivity activity) {
    editeSupplierRemarkActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SchemeMineEditActivity activity) {
    // Each call obtains a model through the unscoped provider, plus the two dialogs from
    // AppComponent.
    schemeMineEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SchemeStoreEditActivity activity) {
    schemeStoreEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MorePicturesActivity activity) {
    morePicturesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SingleRowImageActivity activity) {
    singleRowImageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomHotSpotsActivity activity) {
    customHotSpotsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DoubleRowImageActivity activity) {
    doubleRowImageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeleteStoreActivity activity) {
    // DeleteStoreActivity also has nothing to inject, so it gets the same no-op treatment as
    // LoginActivity.
    MembersInjectors.<DeleteStoreActivity>noOp().injectMembers(activity);
  }

  /**
   * Collects the two required dependencies; both setters reject null immediately, and build
   * rejects any dependency left unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class, for example when appComponent was
     * never called, so a half-configured component is never created.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Calling a setter twice keeps the last value; a null argument throws NullPointerException
     * here instead of failing later in build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
