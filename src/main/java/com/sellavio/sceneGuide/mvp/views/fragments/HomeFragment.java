/*
 * Runs the store home screen: once the view exists and the inherited visibility flag is set, it
 * loads the current store and fires requests that fill a grid of function icons, the role header
 * with store name and logo, and a card with the two latest notices. Fixed buttons, throttled to
 * one click per second, and grid icons, dispatched by event type, open other screens, web pages,
 * the QR scanner, an image picker or a WX mini program. A String bus subscription is made once in
 * onResume and kept until onDestroy, and it reloads everything on two refresh messages. App-wide
 * state lives in the Constant and GlobalValue statics. loadData reads Constant.storeInformation
 * and writes Constant.storeID, and getSalesclerkInfo writes Constant.salesclerkInfoVO, which later
 * icon clicks and the mini program launch read. initUI must run before any load, because the icon
 * response writes into the adapter it creates.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.presenter.HomeFragmentPresenter;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticationFailureActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticationTypeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.H5PayActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.QRcodeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ServiceNotificationsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ShoppingMallActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SwitchStoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.StoreManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.VistingCardActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.SchemeMatchActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.HomeIconVO;
import com.sellavio.sceneGuide.ui.entities.NotificationsVO;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.entities.SalesclerkInfoVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Home fragment for one store. It binds its views with ButterKnife, keeps the private "user"
 * preferences open for writing the store id, owns the icon grid adapter and holds one bus
 * subscription across view recreation. Network results arrive through BaseSubscriber callbacks
 * that set text, visibility and images on the bound views.
 */
public class HomeFragment extends BaseFragment {

    @Inject
    HomeFragmentPresenter presenter;

    @BindView(ViewIds.setImg)
    ImageView setImg;
    @BindView(ViewIds.switchStore)
    SuperTextView switchStore;
    @BindView(R.id.scanButton)
    LinearLayout scanButton;
    @BindView(R.id.scanButtonNew)
    ImageView scanButtonNew;
    @BindView(ViewIds.propertyButton)
    LinearLayout propertyButton;
    @BindView(ViewIds.clientButton)
    LinearLayout clientButton;
    @BindView(ViewIds.indentButton)
    LinearLayout indentButton;
    @BindView(ViewIds.productShow)
    LinearLayout productShow;
    @BindView(ViewIds.schemeShow)
    LinearLayout schemeShow;
    @BindView(ViewIds.InvitationCode)
    LinearLayout InvitationCode;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(ViewIds.storeLOGO)
    ImageView storeLOGO;
    @BindView(ViewIds.status)
    TextView status;
    @BindView(ViewIds.enterthestore)
    LinearLayout enterthestore;
    @BindView(ViewIds.blankLayout)
    LinearLayout blankLayout;
    @BindView(ViewIds.storeSetting)
    LinearLayout storeSetting;
    @BindView(ViewIds.notificationOne)
    TextView notificationOne;
    @BindView(ViewIds.time1)
    TextView time1;
    @BindView(ViewIds.notificationTwo)
    TextView notificationTwo;
    @BindView(ViewIds.time2)
    TextView time2;
    @BindView(ViewIds.shopCode)
    LinearLayout shopCode;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(ViewIds.entermall)
    LinearLayout entermall;
    @BindView(ViewIds.bulletinBoard)
    LinearLayout bulletinBoard;
    /**
     * Handle returned by ButterKnife.bind. It is released in onDestroyView, which ends the period
     * in which the bound view fields may be used.
     */
    private Unbinder bind;
    /**
     * Grid adapter created in initUI and refilled wholesale by initIconLayout's response. The grid
     * click listener indexes its data list by the clicked position, so the list and the displayed
     * icons always match.
     */
    public QuickAdapter iconAdapter;
    private SwitchstoreAdapter mAdapter;
    private BottomSheetBehavior mDialogBehavior;
    private ArrayList<QueryStoresVO.ListBean> ListBeanList;
    private QueryStoresVO.ListBean listBean;
    /**
     * Last value of the "disable" key from the store-list state query. It is overwritten only when
     * a response carries that key, so a response without it keeps the previous value.
     */
    private boolean disable;

    /**
     * Set in onViewCreated and cleared by lazyLoad after loading or by onDestroyView. Together
     * with the inherited isVisible flag it decides whether lazyLoad may load.
     */
    public boolean isViewCreated;

    /**
     * Most recent notice page from getNotification. A new list is built only when the response has
     * a "list" key, so otherwise the rows are filled from the list of an earlier call.
     */
    public List<NotificationsVO.ListBean> notificationsVOList;
    private BottomSheetDialog bottomSheetDialog;
    //下拉列表
    private PopupWindow popupWindow;
    /**
     * Editor on the private "user" preferences file, opened in onViewCreated. loadData writes the
     * current store id through it, so loadData must not run before onViewCreated has assigned this
     * field.
     */
    private SharedPreferences.Editor editor1;
    private SharedPreferences sp1;
    /**
     * Bus subscription created at most once, guarded by a null check in onResume, and cancelled in
     * onDestroy. Because it lives longer than the view, its handler first checks getView() before
     * reloading.
     */
    Subscription rxSubscription;

    @Override
    public void onResume() {
        super.onResume();
        // Without the null check, each return to this fragment from a launched screen would add
        // another subscriber, and one refresh message would then trigger loadData several times.
        if (rxSubscription == null) {
            // Work is observed on the main thread because loadData, and the callbacks it starts,
            // set text, visibility and images on views.
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Between onDestroyView and onDestroy the subscription is still
                            // active. This guard drops refresh messages that arrive while no view
                            // is bound, so loadData never writes to unbound fields.
                            if (getView() == null) {
                                return;
                            }
                            // Both message strings trigger the same full reload. Any other String
                            // posted on the bus is ignored.
                            if ("refreshloadData".equals(s)) {
                                loadData();
                            } else if ("REFRESH_HOME_FRAGMENT".equals(s)) {
                                loadData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent gives the layout root no LayoutParams from the container.
        // The fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.layout_homefragment, null);
        // 初始化刀子插件
        bind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is marked ready before lazyLoad runs, so the gate passes at once if the
        // inherited visibility flag is already set.
        isViewCreated = true;
        // Preferences are opened before lazyLoad because loadData immediately writes "storeId"
        // through editor1.
        sp1 = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        editor1 = sp1.edit();

        // The order matters. initUI creates iconAdapter before lazyLoad can start initIconLayout,
        // whose response calls iconAdapter.replaceData. initUIEvent only wires click handlers, so
        // it can safely come last.
        initUI();
        //加载
        lazyLoad();
        initUIEvent();
    }

    @Override
    protected void lazyLoad() {
        if (!isViewCreated || !isVisible) {
            return;
        }
        loadData();
        //设置标志位为false
        isViewCreated = false;
        isVisible = false;
    }

    public void initUI() {
        // Four columns per row, so eight icons fill two rows and ten leave two icons on a third
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //添加自定义分割线
        SpaceVerticalItemDecoration decoration = new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getContext()), 10));
        mRecyclerView.addItemDecoration(decoration);
        iconAdapter = new QuickAdapter();
        iconAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(iconAdapter);
        // 设置Item的点击监听
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (iconAdapter.getData().get(position).getEventType().equals("STORE_CUSTOMER")) {
                    gotoActivity(ClientActivity.class);
                } else if (iconAdapter.getData().get(position).getEventType().equals("STORE_PRODUCT")) {
                    gotoActivity(ProductShowActivity.class);
                } else if (iconAdapter.getData().get(position).getEventType().equals("STORE_WORKS")) {
                    gotoActivity(SchemeMatchActivity.class);
                } else if (iconAdapter.getData().get(position).getEventType().equals("STORE_ORDER")) {
                    gotoActivity(IndentActivity.class);
                } else if (iconAdapter.getData().get(position).getEventType().equals("STORE_ASSETS")) {
                    gotoActivity(IncomeActivity.class);
                } else if (iconAdapter.getData().get(position).getEventType().equals("STORE_SET")) {
                    Bundle bundle = new Bundle();
                    // Uses request code 20, the same code the storeSetting button uses, so both
                    // entry points return the same result code.
                    gotoActivityForResult(StoreManagerActivity.class, bundle, 20);
                } else if (iconAdapter.getData().get(position).getEventType().equals("MOJING_MALL")) {
                    gotoActivity(ShoppingMallActivity.class);
                } else if (iconAdapter.getData().get(position).getEventType().equals("ITC_DESIGNER")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "设计师");
                    // Each ITC_ page URL carries the current store id as supplierId, the clerk's
                    // channel user id as storeSalesclerkId and Constant.itcToken as query
                    // parameters. The title for the web screen travels in the same bundle.
                    bundle.putString("url", "https://mobile.partner.example/designer/list" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken);
                    gotoActivity(WebViewActivity.class, bundle);
                } else if (iconAdapter.getData().get(position).getEventType().equals("ITC_PROJECT")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "项目");
                    // Only the project list adds the extra "flag" string "1" to its bundle.
                    bundle.putString("flag", "1");
                    bundle.putString("url", "https://mobile.partner.example/project/list" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken);
                    gotoActivity(WebViewActivity.class, bundle);
                } else if (iconAdapter.getData().get(position).getEventType().equals("ITC_PROJECT_MANAGEMENT")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "项目管理");
                    bundle.putString("url", "https://mobile.partner.example/myProject/list" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken);
                    gotoActivity(WebViewActivity.class, bundle);
                } else if (iconAdapter.getData().get(position).getEventType().equals("ITC_MY_ENTERPRISE")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "我的企业");
                    bundle.putString("url", "https://mobile.partner.example/myEnterprise/list" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken);
                    gotoActivity(WebViewActivity.class, bundle);
                } else if (iconAdapter.getData().get(position).getEventType().equals("ITC_SUPPLIER_MANAGEMENT")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "供应商管理");
                    bundle.putString("url", "https://mobile.partner.example/supplier/list" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken);
                    gotoActivity(WebViewActivity.class, bundle);
                } else if (iconAdapter.getData().get(position).getEventType().equals("ITC_ENTERPRISE_MEMBERS")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "企业会员");
                    bundle.putString("url", "https://mobile.partner.example/vipManagement/list" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken);
                    gotoActivity(WebViewActivity.class, bundle);
                } else if (iconAdapter.getData().get(position).getEventType().equals("ITC_COMMISSION")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "佣金管理");
                    // The commission page opens in H5PayActivity rather than WebViewActivity. The
                    // log line prints the same address without the token parameter.
                    bundle.putString("url", "https://pay.partner.example/supplier/main" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken);
                    LogUtil.Log("佣金管理" + "https://pay.partner.example/supplier/main" + "?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId());
                    gotoActivity(H5PayActivity.class, bundle);
                } else if (iconAdapter.getData().get(position).getEventType().equals("STORE_SINGLE_SPACE")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "场景");
                    bundle.putString("url", "https://scene.vendor.example/storeSingleSpace/case-list" + "?token=" + Constant.itcToken + "&isStoreManager=" + Constant.storeInformation.isIsStoreManager() + "&storeId=" + Constant.storeID);
                    Log.d("数字精装", "https://scene.vendor.example/storeSingleSpace/case-list" + "?isStoreManager=" + Constant.storeInformation.isIsStoreManager() + "&storeId=" + Constant.storeID);
                    gotoActivity(ScenceActivity.class);
                } else if (iconAdapter.getData().get(position).getEventType().equals("LIVEROOM_CHAT")) {
                    //TODO 聊天室
                } else if (iconAdapter.getData().get(position).getEventType().equals("WORK_MAMAGER")) {
                    // Camera and both storage permissions are requested together. The request
                    // emits a single Boolean that is true only if every permission is granted, so
                    // a partial grant opens nothing.
                    RxPermissions.getInstance(getContext()).request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        String cacheDir = BoxingFileHelper.getCacheDir(getContext());
                                        final Uri uri = new Uri.Builder()
                                                .scheme("file")
                                                .appendPath(cacheDir)
                                                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                                .build();
                                        // Multi-image picker with a camera tile and a placeholder
                                        // drawable for media still loading. It is started from the
                                        // host activity with REQUEST_CODE_CHOOSE, so its result
                                        // goes to that activity.
                                        BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                                                .needCamera(R.drawable.bga_pp_ic_camera)
                                                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
                                        Boxing.of(singleImgConfig).withIntent(getActivity(), BoxingActivity.class).start(getActivity(), REQUEST_CODE_CHOOSE);

                                    }

                                }
                            });
                }

            }
        });
    }


    /**
     * 获取数据
     */
    public void loadData() {
        // Without Constant.storeInformation nothing loads. Otherwise Constant.storeID is refreshed
        // from it first, because getNotification reads Constant.storeID rather than taking a
        // parameter.
        if (Constant.storeInformation != null) {
            Constant.storeID = Constant.storeInformation.getId();
            LogUtil.Log("店铺id===" + Constant.storeID);
            LogUtil.Log("接收到推送HomeFragment", Constant.storeID);
            //存入sharepreference
            editor1.putString("storeId", Constant.storeID);
            // commit writes synchronously, so "storeId" is on disk before the requests below are
            // sent. apply would only schedule the write.
            editor1.commit();
            // Three separate requests follow for the icon grid, the role header and the notice
            // card. Each callback updates only its own views.
            initIconLayout(Constant.storeInformation.getId());
            getSalesclerkInfo(Constant.storeInformation.getId());
            getNotification();
            //查询当前用户所在的店铺列表状态
            Map<String, Object> mapSourceIdList = new HashMap<>();
            // The store-list state query needs the logged-in user's closed circle id. With no
            // GlobalValue.userVO the query is skipped and disable keeps its previous value.
            if (GlobalValue.userVO != null) {
                mapSourceIdList.put("groupId", GlobalValue.userVO.getClosedCircleID());
                RetrofitUtil.getInstance().queryStoresListState(mapSourceIdList, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> baseResponse) {
                        if (baseResponse.getData() != null) {
                            LogUtil.Log("查询当前用户所在的店铺列表状态" + String.valueOf(baseResponse.getData()));
                            JSONObject object = baseResponse.getData();
                            if (object.containsKey("disable")) {
                                disable = object.getBoolean("disable");

                            }


                        }
                    }
                });
            }


        }

    }

    /**
     * Acts only for auth states 0 and 101. A manager whose deadline is still ahead sees a
     * dismissible reminder; once the deadline has passed, the manager sees a dialog offering to
     * authenticate or switch store. A non-manager sees a plain notice only after the deadline has
     * passed, and nothing before it. Any other state shows no dialog.
     */
    public void realNameAuth() {
        if (Constant.storeInformation.getRealNameAuthState() == 0 || Constant.storeInformation.getRealNameAuthState() == 101) {
            if (Constant.storeInformation.isIsStoreManager()) {

                // The end time is parsed with the pattern yyyy-MM-dd HH:mm:ss into epoch
                // milliseconds and compared with the current time. An end time exactly equal to
                // now counts as passed here and also in the non-manager branch's <= test, so both
                // branches agree on the boundary.
                if (DateUtil.getTimeStamp(Constant.storeInformation.getRealNameAuthEndTime(), "yyyy-MM-dd HH:mm:ss") > System.currentTimeMillis()) {

                    new MaterialDialog.Builder(getActivity())
                            .title("为了保证买卖双方权益和资金安全，请在三天内完成实名认证，否则将无法使用店铺。")
                            .titleGravity(GravityEnum.CENTER)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .negativeText("稍后认证")
                            .negativeColor(getResources().getColor(R.color.sixtextcolor))
                            .cancelable(false)
                            .positiveText("马上认证")
                            .positiveColor(getResources().getColor(R.color.colorOrangeDeep))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                    // The positive button routes by state: 0 opens the auth type
                                    // screen and 101 opens the failure screen. Both pass the store
                                    // id as a long, so Long.parseLong throws NumberFormatException
                                    // for a non-numeric id.
                                    if (Constant.storeInformation.getRealNameAuthState() == 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("storeid", Long.parseLong(Constant.storeInformation.getId()));
                                        gotoActivity(AuthenticationTypeActivity.class, bundle);
                                    } else if (Constant.storeInformation.getRealNameAuthState() == 101) {
                                        Constant.storeInformation.setRealNameAuthFailRemark(Constant.storeInformation.getRealNameAuthFailRemark());
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("storeid", Long.parseLong(Constant.storeInformation.getId()));
                                        gotoActivity(AuthenticationFailureActivity.class, bundle);
                                    }

                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                    dialog.dismiss();

                                }
                            })
                            .show();
                } else {

                    new MaterialDialog.Builder(getActivity())
                            .title("为了保证买卖双方权益和资金安全，需要实名认证后才能使用店铺。")
                            .titleGravity(GravityEnum.CENTER)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .negativeText("切换店铺")
                            .negativeColor(getResources().getColor(R.color.sixtextcolor))
                            .cancelable(false)
                            .positiveText("马上认证")
                            .positiveColor(getResources().getColor(R.color.colorOrangeDeep))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                    // Same routing by state as in the reminder dialog above.
                                    if (Constant.storeInformation.getRealNameAuthState() == 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("storeid", Long.parseLong(Constant.storeInformation.getId()));
                                        gotoActivity(AuthenticationTypeActivity.class, bundle);
                                    } else if (Constant.storeInformation.getRealNameAuthState() == 101) {
                                        Constant.storeInformation.setRealNameAuthFailRemark(Constant.storeInformation.getRealNameAuthFailRemark());
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("storeid", Long.parseLong(Constant.storeInformation.getId()));
                                        gotoActivity(AuthenticationFailureActivity.class, bundle);
                                    }

                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    gotoActivity(StoreListActivity.class);
                                    dialog.show();
                                }
                            })
                            .show();

                }
            } else {
                if (DateUtil.getTimeStamp(Constant.storeInformation.getRealNameAuthEndTime(), "yyyy-MM-dd HH:mm:ss") <= System.currentTimeMillis()) {
                    new MaterialDialog.Builder(getActivity())
                            .title("店主未进行实名认证。实名认证后才能使用店铺。")
                            .titleGravity(GravityEnum.CENTER)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .negativeText("确定")
                            .negativeColor(getResources().getColor(R.color.colorOrangeDeep))
                            .cancelable(false)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }


    /**
     * 消息列表
     */
    public void getNotification() {
        // Requests only the first page with size 2, because the card has exactly two rows:
        // notificationOne with time1, and notificationTwo with time2.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageNum", 1);
        map.put("pageSize", 2);
        RetrofitUtil.getInstance().storeInsideFunctionPagedQueryNoticeRecord(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> objectBaseResponse) {
                LogUtil.Log("分页查询当前用户可访问的店铺内部功能产生的通知记录" + String.valueOf(objectBaseResponse.getData()));
                JSONObject object = objectBaseResponse.getData();
                // When data is null the rows are left as they were. Only a non-null object clears
                // and refills them.
                if (object != null) {
                    if (object.containsKey("list")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        // A fresh list replaces the field only when the key "list" exists. An
                        // empty array therefore yields an empty list and the fallback text below.
                        notificationsVOList = new ArrayList();
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each array element is converted with fastjson into
                                // NotificationsVO.ListBean, and the server's order is kept, so the
                                // first element goes to row one.
                                NotificationsVO.ListBean bean = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), NotificationsVO.ListBean.class);
                                notificationsVOList.add(bean);
                            }
                        }
                    }
                    // The four views are cleared first, so a shorter or empty result, for example
                    // after switching stores, leaves no text from the earlier load.
                    notificationOne.setText("");
                    time1.setText("");
                    notificationTwo.setText("");
                    time2.setText("");
                    if (CollectionUtils.isNotEmpty(notificationsVOList)) {
                        // A row is filled only if its item exists and has a non-blank createTime,
                        // which is reformatted to MM-dd HH:mm. With one notice, row one is filled
                        // and row two stays blank. With two notices where the second lacks
                        // createTime, the result is the same.
                        if (notificationsVOList.size() >= 1 && StringUtils.isNotBlank(notificationsVOList.get(0).getCreateTime())) {
                            Long timeStamp = DateUtil.getTimeStamp(notificationsVOList.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            String timeStr = DateUtil.getDateDetail(timeStamp, "MM-dd HH:mm");
                            notificationOne.setText(notificationsVOList.get(0).getTitle());
                            time1.setText(timeStr);
                        }
                        if (notificationsVOList.size() >= 2 && StringUtils.isNotBlank(notificationsVOList.get(1).getCreateTime())) {
                            Long timeStamp = DateUtil.getTimeStamp(notificationsVOList.get(1).getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            String timeStr = DateUtil.getDateDetail(timeStamp, "MM-dd HH:mm");
                            notificationTwo.setText(notificationsVOList.get(1).getTitle());
                            time2.setText(timeStr);
                        }
                    } else {
                        // The fallback text appears only when the list is null or empty. A
                        // non-empty list whose first item has a blank createTime leaves both rows
                        // empty.
                        notificationOne.setText("暂无通知");
                    }

                }
            }
        });

    }


    /**
     * Fetches up to 50 functions in a single page, filters them by role and replaces the grid
     * contents with the result.
     */
    public void initIconLayout(String storeId) {

        Map<String, Object> mapSourceIdList = new HashMap<>();
        mapSourceIdList.put("storeId", storeId);
        mapSourceIdList.put("pageNum", 1);
        mapSourceIdList.put("pageSize", 50);
        RetrofitUtil.getInstance().storeInsideFunctionPagedQuery(mapSourceIdList, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> objectTBaseResponse) {

                if (objectTBaseResponse.getData() != null) {
                    LogUtil.Log("分页查询当前用户可访问的店铺内部功能" + String.valueOf(objectTBaseResponse.getData()));
                    JSONObject object = objectTBaseResponse.getData();
                    List<HomeIconVO.ListBean> list = new ArrayList<>();
                    if (object != null) {
                        if (object.containsKey("list")) {
                            JSONArray jsonArray = object.getJSONArray("list");
                            if (CollectionUtils.isNotEmpty(jsonArray)) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    HomeIconVO.ListBean bean = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), HomeIconVO.ListBean.class);
                                    // STORE_CUSTOMER is always left out of the grid; customers
                                    // stay reachable through clientButton. Non-managers also lose
                                    // STORE_SET. For example, a response of STORE_CUSTOMER,
                                    // STORE_SET and STORE_ORDER gives a manager STORE_SET and
                                    // STORE_ORDER, and gives a clerk only STORE_ORDER. With no
                                    // storeInformation, every item is dropped.
                                    if (!bean.getEventType().equals("STORE_CUSTOMER")){
                                        if (Constant.storeInformation != null) {
                                            if (!Constant.storeInformation.isIsStoreManager()){//不是店长
                                                if (!bean.getEventType().equals("STORE_SET")) {
                                                    list.add(bean);
                                                }
                                            }else {
                                                list.add(bean);
                                            }
                                        }

                                    }

                                }
                            }
                        }
                    }


                    // replaceData swaps the whole list, so a filter result of zero items clears
                    // the grid. It runs only when data is non-null, so a response without data
                    // keeps the current icons.
                    iconAdapter.replaceData(list);
                }
            }
        });
    }

    /**
     * Wires the fixed buttons through RxBinding click streams. throttleFirst passes the first
     * click and drops further clicks for one second. For example, taps at 0 ms and 400 ms open one
     * screen, and a tap at 1200 ms opens another.
     */
    public void initUIEvent() {
        //扫描二维码
        RxView.clicks(scanButtonNew)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        RxPermissions.getInstance(getContext()).request(Manifest.permission.CAMERA)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        // The scanner is started through the host activity's
                                        // startActivityForResult with Constant.REQUEST_CODE_SCAN,
                                        // so its result arrives in the activity's
                                        // onActivityResult, not in this fragment's.
                                        if (granted) {
                                            // 用户已经同意该权限
                                            getActivity().startActivityForResult(new Intent(getActivity(), ScanQRcodeActivity.class), Constant.REQUEST_CODE_SCAN);
                                        }
                                    }
                                });
                    }
                });
        //进入商城
        RxView.clicks(entermall)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(ShoppingMallActivity.class);
                    }
                });
        //切换店铺
        RxView.clicks(switchStore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(SwitchStoreListActivity.class);
                    }
                });
        //设置
        RxView.clicks(setImg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(MineActivity.class);
                    }
                });
        RxView.clicks(entermall)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        //我的资产
        RxView.clicks(propertyButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(IncomeActivity.class);
                    }
                });
        //扫描二维码
        RxView.clicks(scanButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                        // This second scan button asks for permission through the activity
                        // TestActivityManager reports as current, instead of the fragment's
                        // context. Both scan paths launch the same scanner with the same request
                        // code.
                        RxPermissions.getInstance(TestActivityManager.getInstance().getCurrentActivity()).request(Manifest.permission.CAMERA)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            // 用户已经同意该权限
                                            Intent intent = new Intent(getActivity(), ScanQRcodeActivity.class);
                                            getActivity().startActivityForResult(intent, Constant.REQUEST_CODE_SCAN);
                                        }
                                    }
                                });
                    }

                });
        //我的客户
        RxView.clicks(clientButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(ClientActivity.class);
                    }

                });
        //招募会员
        RxView.clicks(InvitationCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "粉丝邀请码");
                        bundle.putInt("qr", 1);
                        gotoActivity(QRcodeActivity.class, bundle);
                    }

                });
        //我的名片
        RxView.clicks(shopCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(VistingCardActivity.class);
                    }

                });
        //进入店铺
        RxView.clicks(enterthestore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Checks run in order: store info present, store not closed, WX app
                        // installed, and WX support level above MINIPROGRAM_SUPPORTED_SDK_INT. The
                        // first failing check shows its toast for 1000 and stops there.
                        if (Constant.storeInformation != null) {

                            if (Constant.storeInformation.isIsClose()) {
                                ToastUtil.showToast(getContext(), "店铺已关闭", 1000);
                            } else {
                                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                                if (api.isWXAppInstalled()) {
                                    if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                                        // The salesclerkId in the mini program path prefers
                                        // Constant.channelUserId, falling back to the id in
                                        // Constant.salesclerkInfoVO. If neither is available,
                                        // req.path stays null.
                                        if (StringUtils.isNotBlank(Constant.channelUserId)) {
                                            req.path = "pages/shop/shop?salesclerkId=" + Constant.channelUserId + "&from=isAndroid";
                                        } else {
                                            if (Constant.salesclerkInfoVO != null) {
                                                req.path = "pages/shop/shop?salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";
                                            }
                                        }
                                        // Asks for the released mini program rather than the
                                        // development or trial build.
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                        api.sendReq(req);
                                    } else {
                                        ToastUtil.showToast(getContext(), "请更新微信版本至最新版", 1000);

                                    }

                                } else {
                                    ToastUtil.showToast(getContext(), "您尚未安装微信，请先安装微信", 1000);


                                }

                            }
                        } else {
                            ToastUtil.showToast(getContext(), "暂无店铺信息", 1000);
                        }

                    }
                });
        //订单
        RxView.clicks(indentButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(IndentActivity.class);
                    }
                });
        //商品
        RxView.clicks(productShow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(ProductShowActivity.class);
                    }
                });
        //方案
        RxView.clicks(schemeShow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(SchemeShowActivity.class);
                    }
                });
        //店铺设置
        RxView.clicks(storeSetting)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Bundle bundle = new Bundle();
                        // Same request code 20 as the grid's STORE_SET item, so both open the
                        // store manager the same way.
                        gotoActivityForResult(StoreManagerActivity.class, bundle, 20);
                    }
                });
        //公告看板
        RxView.clicks(bulletinBoard)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(ServiceNotificationsActivity.class);
                    }
                });
    }

    private int getWindowHeight() {
        // Height of the host activity's display in physical pixels, read from its resources'
        // display metrics.
        return getActivity().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Progress and data hooks from the base fragment; this fragment takes no action in them.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void returnData(Object data) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Loads the clerk record for the given store and keeps it in Constant.salesclerkInfoVO for
     * later web-page icon clicks and the mini program path. It then fills the header with the
     * role, the store name and the logo.
     */
    public void getSalesclerkInfo(String storeId) {
        Map<String, Object> mapSourceIdList = new HashMap<>();
        mapSourceIdList.put("storeId", storeId);
        RetrofitUtil.getInstance().getSalesclerkInfo(mapSourceIdList, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> objectBaseResponse) {

                Constant.salesclerkInfoVO = JSONObject.toJavaObject(objectBaseResponse.getData(), SalesclerkInfoVO.class);
                // A null conversion result returns before any view changes, leaving the header
                // from the previous load.
                if (Constant.salesclerkInfoVO == null) {
                    return;
                }
                LogUtil.Log("店员ID--->" + Constant.salesclerkInfoVO.getId());
                LogUtil.Log("测试权限获取");
                // Role decides the header. A non-manager has the asset button hidden, blankLayout
                // shown in its place and the status reading the clerk label plus the channel
                // user's nickname. A manager sees the asset button and the manager label.
                if (!Constant.storeInformation.isIsStoreManager()) {
                    propertyButton.setVisibility(View.GONE);
                    blankLayout.setVisibility(View.VISIBLE);
                    status.setText("店员：" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getNickName());
                } else {
                    propertyButton.setVisibility(View.VISIBLE);
                    blankLayout.setVisibility(View.GONE);
                    status.setText("店长");
                }
                // Name and logo come from Constant.storeInformation rather than from this
                // response, so they reflect whichever store loadData ran for.
                storeName.setText(Constant.storeInformation.getName());
                //店铺头像回显
                if (Constant.storeInformation.getMjFile() != null) {
                    // Loads the 500x500 variant through GlideRoundTransform with value 3, shows
                    // the placeholder while loading and product_nodata on failure. Without mjFile,
                    // the placeholder itself is drawn with the same rounding.
                    Glide.with(getActivity())
                            .load(Constant.storeInformation.getMjFile().getExt_500_500_url())
                            .transform(new GlideRoundTransform(getContext(), 3))
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)//圆形占位图
                            .error(R.drawable.product_nodata)
                            .into(storeLOGO);
                } else {
                    Glide.with(getActivity())
                            .load(R.drawable.placeholder_product_later)
                            .transform(new GlideRoundTransform(getContext(), 3))
                            .dontAnimate()
                            .into(storeLOGO);
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 重置变量
        this.isViewCreated = false;
        this.isVisible = false;
        bind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here rather than in onDestroyView because onResume creates it once per
        // fragment instance and it is meant to survive view recreation.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * HomeIcon首页图标
     **/
    public class QuickAdapter extends BaseQuickAdapter<HomeIconVO.ListBean, BaseViewHolder> {
        /**
         * Inner rather than static so that convert can use the fragment's getActivity() for Glide.
         * Each cell uses the item_homeicon layout.
         */
        public QuickAdapter() {
            super(R.layout.item_homeicon);

        }

        /**
         * 适配器信息
         *
         * @param helper
         * @param item
         */
        @Override
        protected void convert(BaseViewHolder helper, HomeIconVO.ListBean item) {
            // A null icon URL loads the local placeholder directly. A URL that fails to load shows
            // product_nodata.
            if (item.getIconUrl() != null) {
                Glide.with(getActivity())
                        .load(item.getIconUrl())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)//圆形占位图
                        .error(R.drawable.product_nodata)
                        .into(((ImageView) helper.getView(ViewIds.icon)));
            } else {
                Glide.with(getActivity())
                        .load(R.drawable.placeholder_product_later)
                        .dontAnimate().into(((ImageView) helper.getView(ViewIds.icon)));
            }
            // Caption under the icon is the function name from the server item.
            helper.setText(R.id.text, item.getName());
        }
    }

    /**
     * 设置SwitchstoreAdapter信息
     **/
    public static class SwitchstoreAdapter extends BaseQuickAdapter<QueryStoresVO.ListBean, BaseViewHolder> {

        /**
         * Static adapter, so Glide uses the adapter's own mContext. Each row uses the
         * item_activity_switchstore layout.
         */
        public SwitchstoreAdapter() {
            super(R.layout.item_activity_switchstore);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryStoresVO.ListBean item) {
            // A null item binds nothing, so a recycled row keeps whatever it showed before.
            if (item != null) {
                LogUtil.Log("店铺名称" + item.getName());
                // The role suffix after the store name is chosen per row from that store's own
                // manager flag.
                if (item.isIsStoreManager()) {
                    helper.setText(R.id.storeName, item.getName() + " (店长)");
                } else {
                    helper.setText(R.id.storeName, item.getName() + " (店员)");
                }

                helper.setText(R.id.address, "门店：" + item.getAddress());
                if (item.getMjFile() != null) {
                    Glide.with(mContext)
                            .load(item.getMjFile().getExt_100_100_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)//圆形占位图
                            .error(R.drawable.product_nodata)
                            .into(((ImageView) helper.getView(ViewIds.storeLogoIv)));
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.placeholder_product_later)
                            .dontAnimate().into(((ImageView) helper.getView(ViewIds.storeLogoIv)));
                }

                // In this adapter library, setGone(id, true) makes the view VISIBLE and false
                // makes it GONE. A closed store therefore shows the shopClose marker.
                if (item.isIsClose()) {//店铺是否开启是否开启（true：关闭；false：开启）
                    helper.setGone(ViewIds.shopClose, true);
                } else {
                    helper.setGone(ViewIds.shopClose, false);
                }
                // The disable check runs after the close check and hides shopClose, so disabled
                // wins. A store that is closed and disabled shows only storeDisable. An open
                // disabled store shows storeDisable. A store that is only closed shows shopClose.
                if (item.isDisable()) {//是否禁用此店铺（控制台操作）
                    helper.getView(ViewIds.storeDisable).setVisibility(View.VISIBLE);
                    helper.setGone(ViewIds.shopClose, false);
                } else {
                    helper.getView(ViewIds.storeDisable).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Request code for the image picker in the WORK_MAMAGER branch. Since the picker starts from
     * the host activity, this code shares that activity's request codes with
     * Constant.REQUEST_CODE_SCAN.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;


}
