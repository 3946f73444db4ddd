/*
 * Shows and edits one store scheme. The launching intent gives either the whole scheme or only its
 * id, and the activity keeps that in schemeStoreVO. initData fetches the full record into
 * schemeStoreVO1 and fills the image, price, name, classify, space, style, shelf-state label and
 * recommend switch, then getProductList loads the scheme's products. Each edit action (rename,
 * price, classify, recommend, shelf state, delete) builds a map of storeId plus the scheme id,
 * sends it through RetrofitUtil and, on success, usually reloads with initData and posts refresh
 * tags on RxBusUtil. A "refreshStoreScheme" tag on that bus also triggers a reload.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangePriceDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ShowImageDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SpaceDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.StyleDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the listener interfaces of the price dialog and the multi-select classify dialog. Its
 * changePrice and selectedClassifyVOList overrides turn those dialogs' results into server updates
 * for the currently loaded scheme.
 */
public class SchemeStoreDetailActivity extends BaseActivity implements ChangePriceDialogFragment.MyDialogFragment_Listener, MultiplySelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener{
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Not bound by ButterKnife because the title view sits inside topLayout; initView looks it up
     * there, so it is null before initView runs.
     */
    private TextView title;
    @BindView(R.id.schemeIv)
    ImageView schemeIv;
    @BindView(R.id.changePrice)
    TextView changePrice;
    @BindView(R.id.marketPrice)
    TextView marketPrice;
    @BindView(R.id.nodataLayout)
    LinearLayout nodataLayout;
    @BindView(R.id.changeName)
    TextView changeName;
    @BindView(R.id.schemeName)
    TextView schemeName;
    @BindView(R.id.classifyName)
    TextView classifyName;
    @BindView(R.id.spaceName)
    TextView spaceName;
    @BindView(R.id.styleName)
    TextView styleName;
    @BindView(R.id.deleteScheme)
    TextView deleteScheme;
    @BindView(R.id.detailScheme)
    TextView detailScheme;
    @BindView(R.id.isRecommend)
    SwitchButton isRecommend;
    @BindView(R.id.isState)
    TextView isState;
    @BindView(R.id.previewProduct)
    TextView previewProduct;
    @BindView(R.id.matchScheme)
    TextView matchScheme;
    @BindView(R.id.classifyLayout)
    LinearLayout classifyLayout;
    /**
     * Created on the first tap of spaceName and then reused for later taps.
     */
    private SpaceDialogFragment spaceDialogFragment;    //空间
    /**
     * Created on the first tap of styleName and then reused, like the space dialog.
     */
    private StyleDialogFragment styleDialogFragment;    //风格
    /**
     * Only its id is read, by initData and getProductList, to ask for the detail and products. It
     * stays null when the intent has no extras, and then both requests are sent without a
     * storeWorksId.
     */
    private SchemeStoreVO schemeStoreVO;                //方案信息
    /**
     * Filled by getProductList. It stays null until a product request returns data, and
     * matchScheme only passes it on when it is not null.
     */
    private List<ProductNewVO> productNewVOS;           //方案中的产品数据
    private ShowImageDialogFragment showImageDialogFragment;
    /**
     * Created on the first price tap and reused afterwards. Its arguments are replaced before each
     * show so it opens with the current price.
     */
    ChangePriceDialogFragment changePriceDialogFragment;
    MultiplySelectionCustomSchemeClassifyDialogFragment multiplySelectionCustomSchemeClassifyDialogFragment;
    /**
     * The detail returned by the server. It is null until the first successful initData, and every
     * edit handler either checks it for null or reads its id, images and state from it.
     */
    public SchemeStoreVO schemeStoreVO1;    //请求得到的方案信息
    /**
     * Created once in onResume and released in onDestroy, so the bus listener lives as long as the
     * activity rather than one resume cycle.
     */
    Subscription rxSubscription;
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again each time the user comes back from another screen. The null check
        // keeps a single subscription, so one "refreshStoreScheme" post causes one reload and not
        // one per resume.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String tag) {
                            // Other tags posted on the same String bus, such as the
                            // "refreshSchemeData" and "refreshSchemeBatch" tags this activity
                            // posts itself, are ignored here.
                            if ("refreshStoreScheme".equals(tag)){
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // With RxJava 1 a subscribe call that has no error action throws
                        // OnErrorNotImplementedException when an error arrives. This empty action
                        // ends the subscription quietly instead, and after that no more refresh
                        // tags are received.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger activity component from the app-wide component and injects this
        // activity's dependencies.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        Constant.temporaryBitmap = null;
        title = (TextView)topLayout.findViewById(R.id.title);
        title.setText("方案详情");
        title.setVisibility(View.VISIBLE);

        // Prefers a serialized "schemeStoreVO" extra. When that is missing it falls back to a
        // "schemeStoreId" string and wraps it in a new SchemeStoreVO holding only the id, which is
        // all initData and getProductList need.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            schemeStoreVO = (SchemeStoreVO) bundle.getSerializable("schemeStoreVO");
            // Example: launched with only schemeStoreId set, this branch builds a VO whose id is
            // that string, and every other field keeps its default until initData fills
            // schemeStoreVO1.
            if (schemeStoreVO == null){
                String schemeStoreId = bundle.getString("schemeStoreId");
                SchemeStoreVO vo = new SchemeStoreVO();
                vo.setId(schemeStoreId);
                schemeStoreVO = vo;
            }
        }

        /**
         * 如果不是店长，相关按钮不显示
         */
        if (Constant.storeInformation != null){
            // For a user who is not the store manager, the rename, price, shelf and delete buttons
            // are hidden, and the classify, space and style rows are disabled. When
            // storeInformation is null, nothing is restricted.
            if (!Constant.storeInformation.isIsStoreManager()){
                changeName.setVisibility(View.GONE);
                changePrice.setVisibility(View.GONE);
                classifyLayout.setEnabled(false);
                spaceName.setEnabled(false);
                styleName.setEnabled(false);
                // Consumes every touch so the user cannot flip the recommend switch. Code calls to
                // setChecked in initData still move it, so it goes on showing the server value.
                isRecommend.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
                isState.setVisibility(View.GONE);
                deleteScheme.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initViewEvent() {
        // throttleFirst keeps only the first tap within one second on each button, so a fast
        // double tap cannot open two screens or dialogs or send the same request twice.
        RxView.clicks(detailScheme)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Bundle bundle = new Bundle();
                        // Passes the fetched detail, not the intent value. If initData has not
                        // succeeded yet this is null and the inner screen gets no scheme.
                        bundle.putSerializable("schemeStoreVO",schemeStoreVO1);
                        gotoActivity(SchemeStoreDetailInnerActivity.class,bundle);
                    }
                });
        RxView.clicks(previewProduct)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Gets a WeChat open SDK handle for the registered app id. It is created
                        // on each tap, not kept in a field.
                        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER");

                        boolean isAppInstalled = api.isWXAppInstalled();

                        if (isAppInstalled == true) {
                            /**
                             * 如果支持小程序跳转
                             */
                            int wxSdkVersion = api.getWXAppSupportAPI();
                            // The installed client must report a support level strictly above the
                            // SDK's mini-program constant; an equal or lower value shows the
                            // update toast instead.
                            if (wxSdkVersion > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
                                // The page path needs both the clerk id and the loaded scheme id.
                                // If either is missing, req.path is left unset.
                                if (Constant.salesclerkInfoVO != null && schemeStoreVO1 != null){
                                    // The query carries the scheme id as storeWorksId, the current
                                    // clerk id as salesclerkId, and from=isAndroid.
                                    req.path = "pages/storePlan/planDetail?storeWorksId="+ schemeStoreVO1.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";                               //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                }
                                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), "请更新微信版本至最新版", 1000);
                            }
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "您尚未安装微信，请先安装微信", 1000);
                        }
                    }
                });
        RxView.clicks(changeName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // An account whose phone number equals Constant.FASTEXPERIENCE_TELEPHONE
                        // is the demo account. It gets a toast and cannot rename; a null user or
                        // empty number passes the check.
                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) &&  GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
                            ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                            return;
                        }
                        // The rename dialog opens only after the detail has loaded. It is
                        // pre-filled with the current name, and cancelable(false) means it closes
                        // only through its two buttons.
                        if(schemeStoreVO1 != null) {
                            new MaterialDialog.Builder(SchemeStoreDetailActivity.this)
                                    .title("修改方案名称")
                                    .titleGravity(GravityEnum.CENTER)
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .positiveText("确定")
                                    .input("请输入方案名称", schemeStoreVO1.getName(), new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(MaterialDialog dialog, CharSequence input) {
                                            // The update is sent only when RegexpUtils.isEmoji
                                            // returns true for the entered text. Otherwise the
                                            // dialog closes and nothing is sent.
                                            if (RegexpUtils.isEmoji(input.toString())) {
                                                Map<String, Object> map = new HashMap<String, Object>();
                                                map.put("storeId", Constant.storeID);
                                                // The name is the only field being changed. storeId
                                                // and storeWorksId tell the update call which record
                                                // to change.
                                                map.put("storeWorksId", schemeStoreVO1.getId());
                                                map.put("name", input.toString());
                                                if (schemeStoreVO1 != null) {
                                                    // The current detail image ids go along with the
                                                    // update as one comma-joined string. With no images,
                                                    // the imageFiles key is left out of the map.
                                                    if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())) {
                                                        List<String> listImage = new ArrayList<String>(); //详情图
                                                        for (int i = 0; i < schemeStoreVO1.getImageFiles().size(); i++) {
                                                            listImage.add(String.valueOf(schemeStoreVO1.getImageFiles().get(i).getId()));
                                                        }
                                                        // Joins the ids with commas but no trailing comma.
                                                        // Example: ids 11, 12, 13 give "11," then "11,12,"
                                                        // then "11,12,13".
                                                        String temp = "";
                                                        for (int i = 0; i < listImage.size(); i++) {
                                                            if (i == listImage.size() - 1) {
                                                                temp += listImage.get(i);
                                                            } else {
                                                                temp += listImage.get(i) + ",";
                                                            }
                                                        }
                                                        if (StringUtils.isNotBlank(temp)) {
                                                            map.put("imageFiles", temp);
                                                            LogUtil.Log("测试保存图片" + temp);
                                                        }
                                                    }
                                                }
                                                // On success this posts both list refresh tags so
                                                // other screens that listen for them can reload,
                                                // then calls initData so this screen shows the new
                                                // name.
                                                RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
                                                    @Override
                                                    public void onComplete() {
                                                        super.onComplete();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                    }

                                                    @Override
                                                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                                                        RxBusUtil.getDefault().post("refreshSchemeData");
                                                        RxBusUtil.getDefault().post("refreshSchemeBatch");
                                                        initData();
                                                    }
                                                });
                                            }
                                        }
                                    }).show();
                        }
                    }
                });
        RxView.clicks(schemeIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Zoom opens only when a detail with a collocation image exists. The pager
                        // gets a one-item list holding the 500x500 url and starts at index 0.
                        if (schemeStoreVO1 != null) {
                            if (schemeStoreVO1.getCollocationImageFile() != null) {
                                Intent intent = new Intent(SchemeStoreDetailActivity.this, ImagePagerActivity.class);
                                ArrayList<String> imageUrls = new ArrayList<String>();
                                imageUrls.add(schemeStoreVO1.getCollocationImageFile().getExt_500_500_url());
                                intent.putExtra("image_urls", imageUrls);
                                intent.putExtra("image_index", 0);
                                /**
                                 * 放大效果
                                 */
                                ActivityOptionsCompat compat = ActivityOptionsCompat
                                        .makeScaleUpAnimation(schemeIv, schemeIv.getWidth()/2,
                                                schemeIv.getHeight()/2, 0, 0);

                                startActivity(intent, compat.toBundle());
                            }
                        }
                    }
                });
        RxView.clicks(deleteScheme)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Deletion needs an explicit confirm. The request is built only inside the
                        // positive-button callback, so the negative button sends nothing.
                        new MaterialDialog.Builder(SchemeStoreDetailActivity.this)
                                .title("提示")
                                .content("删除方案不可恢复，确认删除该方案吗？")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Checked again inside the callback because the dialog may
                                        // have opened before the detail loaded.
                                        if (schemeStoreVO1 == null) return;
                                        Map<String,Object> map = new HashMap<String, Object>();
                                        map.put("storeId",Constant.storeID);
                                        // Uses the plural key storeWorksIds with a single id, the
                                        // same key the batch shelf update below uses.
                                        map.put("storeWorksIds",schemeStoreVO1.getId());
                                        RetrofitUtil.getInstance().deleteScheme(map, new BaseSubscriber<BaseResponse<Object>>() {
                                            @Override
                                            public void onComplete() {
                                                super.onComplete();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object> objectBaseResponse) {
                                                RxBusUtil.getDefault().post("refreshSchemeData");
                                                RxBusUtil.getDefault().post("refreshSchemeBatch");
                                                ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                                                // After a successful delete the record no longer
                                                // exists, so the screen closes rather than
                                                // reloading. The refresh posts above let the list
                                                // screens drop the scheme.
                                                finishActivity();
                                            }
                                        });
                                    }
                                })
                                .negativeText("取消")
                                .show();
                    }
                });
        RxView.clicks(changePrice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Same demo-account guard as rename: that account cannot change the price.
                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) &&  GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
                            ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                            return;
                        }
                        if (schemeStoreVO1 == null) return;
                        if (changePriceDialogFragment == null) {
                            changePriceDialogFragment = new ChangePriceDialogFragment();
                        }
                        Bundle bundle = new Bundle();
                        // Passes the current preMarketPrice as a double under "price". The
                        // dialog's answer comes back through changePrice.
                        bundle.putDouble("price",schemeStoreVO1.getPreMarketPrice());
                        changePriceDialogFragment.setArguments(bundle);
                        // Uses the platform fragment manager, with a fixed tag for the price
                        // dialog.
                        changePriceDialogFragment.show(getFragmentManager(), "changePriceDialogFragment");
                    }
                });
        RxView.clicks(classifyLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                            // Unlike the space and style dialogs, a new classify dialog is made on
                            // each tap. Its selection comes back through selectedClassifyVOList.
                            multiplySelectionCustomSchemeClassifyDialogFragment = new MultiplySelectionCustomSchemeClassifyDialogFragment();
                            multiplySelectionCustomSchemeClassifyDialogFragment.show(getFragmentManager(), "multiplySelectionCustomSchemeClassifyDialogFragment");
                    }
                });
        RxView.clicks(spaceName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                            // No result from the space dialog is handled in this class; this
                            // handler only creates the dialog once and shows it.
                            if (spaceDialogFragment == null) {
                                spaceDialogFragment = new SpaceDialogFragment();
                            }
                            spaceDialogFragment.show(getFragmentManager(), "spaceDialogFragment");
                    }
                });
        RxView.clicks(styleName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                            if (styleDialogFragment == null) {
                                styleDialogFragment = new StyleDialogFragment();
                            }
                            styleDialogFragment.show(getFragmentManager(), "styleDialogFragment");
                    }
                });
        // The recommend listener is registered only for store managers. For other users the switch
        // already swallows touches, and no listener is attached.
        if (Constant.storeInformation != null) {
            if (Constant.storeInformation.isIsStoreManager()) {
                isRecommend.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        // Both branches build the same map of storeId, scheme id and joined image
                        // ids. Only the isRecommend value differs: true when the switch turns on,
                        // false when it turns off.
                        if (isChecked) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("storeId", Constant.storeID);
                            // If the detail has not loaded, the update is sent with only storeId
                            // and isRecommend, and no scheme id.
                            if (schemeStoreVO1 != null) {
                                map.put("storeWorksId", schemeStoreVO1.getId());
                                if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())) {
                                    List<String> listImage = new ArrayList<String>(); //详情图
                                    for (int i = 0; i < schemeStoreVO1.getImageFiles().size(); i++) {
                                        listImage.add(String.valueOf(schemeStoreVO1.getImageFiles().get(i).getId()));
                                    }
                                    String temp = "";
                                    for (int i = 0; i < listImage.size(); i++) {
                                        if (i == listImage.size() - 1) {
                                            temp += listImage.get(i);
                                        } else {
                                            temp += listImage.get(i) + ",";
                                        }
                                    }
                                    if (StringUtils.isNotBlank(temp)) {
                                        map.put("imageFiles", temp);
                                        LogUtil.Log("测试保存图片" + temp);
                                    }
                                }
                            }
                            map.put("isRecommend", true);
                            RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                // Success is ignored here: no reload and no bus post, so the
                                // switch position stands as the displayed value.
                                @Override
                                public void onNext(BaseResponse<Object> objectBaseResponse) {
                                }
                            });
                        } else {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("storeId", Constant.storeID);
                            if (schemeStoreVO1 != null) {
                                map.put("storeWorksId", schemeStoreVO1.getId());
                                if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())) {
                                    List<String> listImage = new ArrayList<String>(); //详情图
                                    for (int i = 0; i < schemeStoreVO1.getImageFiles().size(); i++) {
                                        listImage.add(String.valueOf(schemeStoreVO1.getImageFiles().get(i).getId()));
                                    }
                                    String temp = "";
                                    for (int i = 0; i < listImage.size(); i++) {
                                        if (i == listImage.size() - 1) {
                                            temp += listImage.get(i);
                                        } else {
                                            temp += listImage.get(i) + ",";
                                        }
                                    }
                                    if (StringUtils.isNotBlank(temp)) {
                                        map.put("imageFiles", temp);
                                        LogUtil.Log("测试保存图片" + temp);
                                    }
                                }
                            }
                            // Mirror of the recommend-on branch, sending isRecommend false.
                            map.put("isRecommend", false);
                            RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<Object> objectBaseResponse) {
                                }
                            });
                        }
                    }
                });
            }
        }
        RxView.clicks(isState)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // State "0" sends state 1 to put the scheme on the shelf, and "1" sends
                        // state 0 to take it off. Any other state value sends no request.
                        if (schemeStoreVO1 != null) {
                            if (schemeStoreVO1.getState().equals("0")) {
                                /**
                                 * 上架
                                 */
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("storeId", Constant.storeID);
                                if (schemeStoreVO1 != null) {
                                    map.put("storeWorksIds", schemeStoreVO1.getId());
                                }
                                map.put("state", 1);
                                LogUtil.Log("测试上下架");
                                // Shelf changes go through the batch update call with a single id
                                // under storeWorksIds.
                                RetrofitUtil.getInstance().updateSchemeBatch(map, new BaseSubscriber<BaseResponse<Object>>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                                        // On success it reloads the detail, which also relabels
                                        // the isState button, and posts both list refresh tags.
                                        initData();
                                        RxBusUtil.getDefault().post("refreshSchemeData");
                                        RxBusUtil.getDefault().post("refreshSchemeBatch");
                                        ToastUtil.showToast(getApplicationContext(), "上架成功", 1000);
                                    }
                                });
                            } else if (schemeStoreVO1.getState().equals("1")) {
                                /**
                                 * 下架
                                 */
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("storeId", Constant.storeID);
                                if (schemeStoreVO1 != null) {
                                    map.put("storeWorksIds", schemeStoreVO1.getId());
                                }
                                map.put("state", 0);
                                RetrofitUtil.getInstance().updateSchemeBatch(map, new BaseSubscriber<BaseResponse<Object>>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                                        // Same success handling as putting the scheme on the
                                        // shelf, with the take-off toast.
                                        initData();
                                        RxBusUtil.getDefault().post("refreshSchemeData");
                                        RxBusUtil.getDefault().post("refreshSchemeBatch");
                                        ToastUtil.showToast(getApplicationContext(), "下架成功", 1000);
                                    }
                                });
                            }
                        }
                        // Runs right after the click, before the shelf request answers, so the
                        // detail reloads once now and again on a successful response.
                        initData();
                    }
                });
        RxView.clicks(matchScheme)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        /**
                         * 添加产品，跳转到选品页面
                         */
                        Bundle bundle = new Bundle();
                        // Copies the loaded detail into a PlaneWorksVO for the product picker.
                        // Without a loaded detail, an empty VO is sent.
                        PlaneWorksVO vo = new PlaneWorksVO();
                        if (schemeStoreVO1 != null) {
                            vo.setCollocationData(schemeStoreVO1.getCollocationData());
                            if (schemeStoreVO1.getCollocationImageFile() != null) {
                                vo.setCollocationImageName(schemeStoreVO1.getCollocationImageFile().getFileKey());
                                vo.setCollocationImageSuffix(schemeStoreVO1.getCollocationImageFile().getFileSuffix());
                            }
                            if (schemeStoreVO1.getBgImageFile() != null) {
                                // Long.valueOf needs a numeric id string. A non-numeric id throws
                                // NumberFormatException.
                                vo.setBgImageID(Long.valueOf(schemeStoreVO1.getBgImageFile().getId()));
                                vo.setBgImageName(schemeStoreVO1.getBgImageFile().getFileKey());
                                vo.setBgImageSuffix(schemeStoreVO1.getBgImageFile().getFileSuffix());
                            }
                            vo.setName(schemeStoreVO1.getName());
                            vo.setDescription(schemeStoreVO1.getDescription());
                            vo.setImageFiles(schemeStoreVO1.getImageFiles());
                            // The space and style ids are parsed only when non-empty, so an empty
                            // id leaves the VO field unset instead of failing in Long.valueOf.
                            if (StringUtils.isNotEmpty(schemeStoreVO1.getSpaceTypeId())) {
                                vo.setSpaceTypeID(Long.valueOf(schemeStoreVO1.getSpaceTypeId()));
                            }
                            if (StringUtils.isNotEmpty(schemeStoreVO1.getStyleTypeId())) {
                                vo.setStyleTypeId(Long.valueOf(schemeStoreVO1.getStyleTypeId()));
                            }
                        }
                        bundle.putSerializable("planeWorksVO",vo);
                        // Sent as the string "1" under "isMine" to the picker screen.
                        bundle.putString("isMine","1");
                        if (productNewVOS != null) {
                            // The cast works only if the runtime list from the response implements
                            // Serializable; a list that does not would fail here.
                            bundle.putSerializable("list", (Serializable) productNewVOS);
                        }
                        gotoActivity(SelectMarkingsActivity.class, bundle);
                    }
                });
    }

    /**
     * 获取方案详情及产品信息
     */
    @Override
    public void initData() {
        // initData: requests the detail by the id from the intent (schemeStoreVO), not by
        // schemeStoreVO1, so reloads keep working even after a failed fetch left schemeStoreVO1
        // unchanged.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("storeId", Constant.storeID);
        if (schemeStoreVO != null) {
            map.put("storeWorksId", schemeStoreVO.getId());
        }
        RetrofitUtil.getInstance().getStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed detail request still starts the product request, so the product list
                // can load even when the detail cannot.
                getProductList();
            }

            @Override
            public void onNext(BaseResponse<JSONObject> objectBaseResponse) {
                // A response without data skips all view updates and goes straight to the product
                // request.
                if (objectBaseResponse.getData() != null){
                    JSONObject productObject = objectBaseResponse.getData();
                    if (productObject != null){
                        // Converts the fastjson object to a SchemeStoreVO and replaces the
                        // previous detail, which all edit handlers read afterwards.
                        schemeStoreVO1 = JSONObject.toJavaObject(productObject, SchemeStoreVO.class);
                        // A scheme that is no longer enabled shows the deleted toast, hides
                        // nodataLayout and returns early, so its products are never requested.
                        if (schemeStoreVO1.isEnable()){
                            if (schemeStoreVO1.getCollocationImageFile() != null) {
                                Glide.with(getApplicationContext())
                                        .load(schemeStoreVO1.getCollocationImageFile().getExt_300_300_url())
                                        .dontAnimate()
                                        .placeholder(R.drawable.placeholder_product_later)
                                        .error(R.drawable.product_nodata)
                                        .into(schemeIv);
                            }
                            // Always two decimals. Example: 1234.5 shows "1234.50", and 0 shows
                            // "0.00".
                            DecimalFormat df=new DecimalFormat("0.00");
                            // When isShowPrice is false, the "ask for price" text replaces the
                            // number.
                            if (!schemeStoreVO1.isShowPrice) {
                                marketPrice.setText("询价");
                            }else{
                                marketPrice.setText(df.format(schemeStoreVO1.getPreMarketPrice()));
                            }
                            schemeName.setText(schemeStoreVO1.getName());
                            // Category names are comma-joined, for example "A" and "B" become
                            // "A,B". If the list is empty, classifyName keeps whatever text it
                            // had.
                            if (CollectionUtils.isNotEmpty(schemeStoreVO1.getSgpStoreWorksCategoryList())){
                                String temp = "";
                                for (int i = 0;i<schemeStoreVO1.getSgpStoreWorksCategoryList().size();i++){
                                    if (i == schemeStoreVO1.getSgpStoreWorksCategoryList().size()-1){
                                        temp += schemeStoreVO1.getSgpStoreWorksCategoryList().get(i).getName();
                                    }else{
                                        temp += schemeStoreVO1.getSgpStoreWorksCategoryList().get(i).getName() + ",";
                                    }
                                }
                                if (StringUtils.isNotEmpty(temp)){
                                    classifyName.setText(temp);
                                }
                            }
                            // A missing space or style name shows "暂无" instead of leaving old
                            // text.
                            if (StringUtils.isNotEmpty(schemeStoreVO1.getSpaceTypeName())){
                                spaceName.setText(schemeStoreVO1.getSpaceTypeName());
                            }else{
                                spaceName.setText("暂无");
                            }
                            if (StringUtils.isNotEmpty(schemeStoreVO1.getStyleTypeName())){
                                styleName.setText(schemeStoreVO1.getStyleTypeName());
                            }else{
                                styleName.setText("暂无");
                            }
                            // The label names the action a tap will take: state "0" shows "上架" and
                            // state "1" shows "下架". Any other value leaves the label unchanged.
                            if (StringUtils.isNotEmpty(schemeStoreVO1.getState())){
                                if (schemeStoreVO1.getState().equals("0")){
                                    isState.setText("上架");
                                }else if(schemeStoreVO1.getState().equals("1")){
                                    isState.setText("下架");
                                }
                            }
                            // Sets the switch to the server value. For non-managers this is the
                            // only way the switch ever changes.
                            if (schemeStoreVO1.isIsRecommend()) {
                                isRecommend.setChecked(true);
                            }else{
                                isRecommend.setChecked(false);
                            }
                        }else{
                            ToastUtil.showToast(getApplicationContext(), "该方案已被删除", 1000);
                            nodataLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                // The product request runs only after the detail has been handled, so the two
                // loads happen in order and never in parallel.
                getProductList();
            }
        });
    }

    /**
     * Fetches the scheme's products for the same id initData uses and stores them for the
     * match-products screen; nothing is drawn from them on this screen.
     */
    private void getProductList(){
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("storeId", Constant.storeID);
        if (schemeStoreVO != null) {
            map1.put("storeWorksId", schemeStoreVO.getId());
        }
        RetrofitUtil.getInstance().getStoreSchemeDetailPorductList(map1, new BaseSubscriber<BaseResponse<List<ProductNewVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<ProductNewVO>> listBaseResponse) {
                // Null data leaves the earlier list in place instead of clearing it.
                if (listBaseResponse.getData() != null){
                    productNewVOS = listBaseResponse.getData();
                }
            }
        });
    }

    @Override
    public void changePrice(String input,boolean isShow) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("storeId", Constant.storeID);
        if (schemeStoreVO1 != null) {
            map.put("storeWorksId", schemeStoreVO1.getId());
            // Same image-id join as the rename and recommend updates. The price text is sent as
            // given, without parsing.
            if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())) {
                List<String> listImage = new ArrayList<String>(); //详情图
                for (int i = 0; i < schemeStoreVO1.getImageFiles().size(); i++) {
                    listImage.add(String.valueOf(schemeStoreVO1.getImageFiles().get(i).getId()));
                }
                String temp = "";
                for (int i = 0; i < listImage.size(); i++) {
                    if (i == listImage.size() - 1) {
                        temp += listImage.get(i);
                    } else {
                        temp += listImage.get(i) + ",";
                    }
                }
                if (StringUtils.isNotBlank(temp)) {
                    map.put("imageFiles", temp);
                    LogUtil.Log("测试保存图片" + temp);
                }
            }
        }
        map.put("preMarketPrice", input);
        if (isShow) {
            map.put("isShowPrice",false);
        }else{
            map.put("isShowPrice",true);
        }
        LogUtil.Log("是否显示" + isShow);
        RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<Object> objectBaseResponse) {
                // On success the detail reloads so the price text updates, and both list refresh
                // tags are posted.
                initData();
                RxBusUtil.getDefault().post("refreshSchemeData");
                RxBusUtil.getDefault().post("refreshSchemeBatch");
            }
        });
    }

    /**
     * Builds the category id list from the dialog's tree. A chosen top-level item adds its own id
     * and skips its children. An unchosen one adds each chosen child instead. The joined ids are
     * sent, and on success the detail reloads.
     */
    @Override
    public void selectedClassifyVOList(List<ClassifyVO> list) {
        // An empty or null list, or a detail not loaded yet, does nothing and shows no toast. A
        // non-empty list with nothing chosen shows "请选择分类".
        if (CollectionUtils.isNotEmpty(list) && schemeStoreVO1 != null){
            //保存选择的
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("storeId", Constant.storeID);
            LogUtil.Log("店铺"+Constant.storeID);
            map.put("storeWorksIds", schemeStoreVO1.getId());
            String temp = "";
            for (int i = 0;i<list.size();i++){
                if (list.get(i).isChoosed()){
                    // Each id is added with a trailing comma, and the check wraps it in commas.
                    // Example: with temp "3,17,", the text ",3,17," does not contain ",7,", so id
                    // 7 is still added, while a second 17 is skipped.
                    if (!("," + temp).contains("," + list.get(i).getId() + ",")){
                        temp += list.get(i).getId() + ",";
                    }
                }else{
                    if (CollectionUtils.isNotEmpty(list.get(i).getSgpStoreWorksCategoryList())){
                        for (int j = 0;j<list.get(i).getSgpStoreWorksCategoryList().size();j++){
                            if (list.get(i).getSgpStoreWorksCategoryList().get(j).isChoosed()){
                                if (!("," + temp).contains("," + list.get(i).getSgpStoreWorksCategoryList().get(j).getId() + ",")){
                                    temp += list.get(i).getSgpStoreWorksCategoryList().get(j).getId() + ",";
                                }
                            }
                        }
                    }
                }
            }
            if (StringUtils.isNotEmpty(temp)){
                // Drops the trailing comma, so "3,7," is sent as "3,7". temp is non-empty here, so
                // the substring is safe.
                map.put("categoryIds",temp.substring(0,temp.length()-1));
                LogUtil.Log("测试分类"+temp.substring(0,temp.length()-1));
                RetrofitUtil.getInstance().setStoreSchemeClassify(map, new BaseSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // Only the batch tag is posted here, not "refreshSchemeData" as the other
                        // updates do.
                        RxBusUtil.getDefault().post("refreshSchemeBatch");
                        initData();
                    }
                });
            }else{
                ToastUtil.showToast(getApplicationContext(), "请选择分类", 1000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the activity's views; they stay null until this call.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so the refresh listener cannot call initData on a
        // destroyed activity.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }
    /**
     * Progress hooks are empty, so no loading indicator shows during any request on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        // Layout used for this screen's views.
        return R.layout.activity_scheme_detail;
    }

}
