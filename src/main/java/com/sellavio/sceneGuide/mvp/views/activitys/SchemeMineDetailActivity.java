/*
 * Shows one of the salesclerk's own schemes and lets the user edit it, proxy it, delete it, share
 * it and open its products. The incoming scheme or scheme id is kept in schemeStoreVO, and
 * initData uses its id to ask for the scheme detail. The parsed result goes into schemeStoreVO1,
 * which fills the header, the image pager and the prices, and then a second request fills the
 * product grid. Every click handler reads schemeStoreVO1, so until the detail has loaded they do
 * nothing or send only partial data. A "refreshMineScheme" string on the RxBus runs initData
 * again; this screen's delete handler posts that same string.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ShowImageDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LoadPicThread;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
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
import org.xutils.image.ImageOptions;
import org.xutils.x;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述：个人方案详情界面<br>
 */
public class SchemeMineDetailActivity extends BaseActivity {
    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.collocateIv)
    ImageView collocateIv;
    @BindView(R.id.divideView2)
    View divideView2;
    @BindView(R.id.divideView3)
    View divideView3;
    @BindView(R.id.collocateName)
    TextView collocateName;
    @BindView(R.id.collocateTime)
    TextView collocateTime;
    @BindView(R.id.descriptionEdit)
    ImageView descriptionEdit;
    @BindView(R.id.spaceName)
    TextView spaceName;
    @BindView(R.id.styleName)
    TextView styleName;
    @BindView(R.id.schemeDescription)
    TextView schemeDescription;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;
    @BindView(R.id.albumTag)
    SuperTextView albumTag;
    @BindView(R.id.previewProduct)
    TextView previewProduct;//预览商品
    @BindView(R.id.divideView4)
    View divideView4;
    @BindView(R.id.divideView5)
    View divideView5;
    @BindView(R.id.userSculpture)
    ImageView userSculpture;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.myProxy)
    TextView myProxy;//我来代理

    @BindView(R.id.vrLayout)
    RelativeLayout vrLayout;
    @BindView(R.id.vrEdit)
    ImageView vrEdit;

    @BindView(R.id.schemeDescriptionLayout)
    RelativeLayout schemeDescriptionLayout;
    @BindView(R.id.schemeDescriptionTitle)
    TextView schemeDescriptionTitle;

    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;//商品展示的列表
    protected List<String> mDataList;
    /**
     * Product grid adapter; its data is swapped with replaceData each time a product-list response
     * arrives, on both the normal and the fallback path.
     */
    private QuickAdapter mAdapter;

    /**
     * A new pager adapter is built on every successful detail response, replacing the previous
     * one.
     */
    private AdapterViewpager adapterViewpager;

    /**
     * The share and delete buttons are not bound by ButterKnife; initView looks them up inside
     * topLayout, so they exist only after initView has run.
     */
    ImageView shareButton;
    private ImageView deleteButton;

    private TextView title;
    //进件数据
    private SchemeStoreVO schemeStoreVO;
    //在线请求的数据
    public SchemeStoreVO schemeStoreVO1;

    /**
     * A new popup is created on each share click, and the option listeners dismiss whichever
     * instance this field holds at that moment.
     */
    private PopupWindow popupWindow;

    private ShowImageDialogFragment showImageDialogFragment;

    @BindView(R.id.originalPrice)
    TextView originalPrice;//原价
    @BindView(R.id.editScheme)
    ImageView editScheme;
    @BindView(R.id.singleSchemeTitle)
    TextView singleSchemeTitle;//标题
    @BindView(R.id.createSchemeLayout)
    TextView createSchemeLayout;//生成方案
    @BindView(R.id.marketPrice)
    TextView marketPrice;//商品的市场价

    /**
     * Set only by the product request that follows a successful detail request; the fallback path
     * shows products without storing them here, so the create-scheme handler then passes no list.
     */
    private List<ProductNewVO> productNewVOS;

    /**
     * Created once in onResume and unsubscribed in onDestroy, so it also receives events while the
     * screen is paused.
     */
    Subscription rxSubscription;

    /**
     * The null check keeps a single RxBus subscription across repeated resumes; without it, every
     * resume would add another listener and initData would run once per listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Any other string on the bus is ignored; errors go to the empty error
                            // action and are dropped.
                            if ("refreshMineScheme".equals(s)) {
                                initData();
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
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_storescheme_detail;
    }

    //缓存图片必须置空
    @Override
    public void initView() {
        Constant.temporaryBitmap = null;
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("方案详情");
        title.setVisibility(View.VISIBLE);
        LinearLayout leftTitleLayout = (LinearLayout) topLayout.findViewById(R.id.leftTitleLayout);
        leftTitleLayout.setVisibility(View.VISIBLE);

        shareButton = (ImageView) topLayout.findViewById(R.id.rightImageview11);
        deleteButton = (ImageView) topLayout.findViewById(R.id.rightImageview1);
        // Extras are checked in order: a serialized scheme entity first, and if that is absent, a
        // plain id string wrapped in a new entity. If there are no extras at all, schemeStoreVO
        // stays null and initData sends only the store id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //1.通过方案实体判断
            schemeStoreVO = (SchemeStoreVO) extras.getSerializable("schemeStoreVO");
            // When the "schemeStoreId" extra is also missing, getString returns null and the new
            // entity carries a null id into the request parameters.
            if (schemeStoreVO == null) {
                //2.通过方案ID判断
                String schemeStoreId = extras.getString("schemeStoreId");
                schemeStoreVO = new SchemeStoreVO();
                schemeStoreVO.setId(schemeStoreId);
            }
        }

        // Store-level flags shape the buttons: a closed store hides sharing, and a store without
        // manager status hides the proxy button.
        if (Constant.storeInformation != null) {
            //1.判断是否被关闭
            if (Constant.storeInformation.isIsClose()) {
                shareButton.setVisibility(View.GONE);
            }

            //2.判断是否开通代理
            if (!Constant.storeInformation.isIsStoreManager()) {
                myProxy.setVisibility(View.GONE);
            }
        }

        myRecyclerview.setFocusable(false);

        // Two columns with vertical scrolling turned off, so the grid does not scroll by itself
        // inside the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRecyclerview.setLayoutManager(layoutManager);

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // The empty view is shown whenever the adapter has no items, which is the case before the
        // product request returns or when it fails.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);

        myRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewEvent() {
        // Every button in this method is wired through RxView.clicks with throttleFirst of one
        // second, so only the first tap in each one-second window is handled.
        RxView.clicks(editScheme).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // With no scheme loaded yet, an empty bundle is still sent and the edit screen
                // opens without a "scheme" extra.
                Bundle bundle = new Bundle();
                if (schemeStoreVO1 != null) {
                    if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())) {
                        List<SchemeStoreVO.ImageFileBean> mSchemeList = new ArrayList<>();
                        // The loop starts at index 1 because initData puts the collocation image
                        // at index 0 of imageFiles; for example [collocation, a, b] gives
                        // currentFiles [a, b], so only the scheme's own images reach the editor.
                        for (int i = 1; i < schemeStoreVO1.getImageFiles().size(); ++i) {
                            mSchemeList.add(schemeStoreVO1.getImageFiles().get(i));
                        }
                        schemeStoreVO1.setCurrentFiles(mSchemeList);
                    }
                    bundle.putSerializable("scheme", schemeStoreVO1);
                }
                gotoActivity(SchemeMineEditActivity.class, bundle);
            }
        });

        RxView.clicks(vrEdit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Bundle bundle = new Bundle();
                // The VR screen gets the scheme under the key "schemeStoreVO1", while the edit and
                // description screens use the key "scheme".
                bundle.putString("title", "VR全景链接");
                if (schemeStoreVO1 != null) {
                    bundle.putSerializable("schemeStoreVO1", schemeStoreVO1);
                }
                gotoActivity(SchemeMineSettingVRActivity.class, bundle);
            }
        });

        RxView.clicks(descriptionEdit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "VR全景");
                if (schemeStoreVO1 != null) {
                    bundle.putSerializable("scheme", schemeStoreVO1);
                }
                gotoActivity(SchemeMineDescriptionActivity.class, bundle);
            }
        });

        //1.我来代理
        RxView.clicks(myProxy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The demo account, whose phone number equals FASTEXPERIENCE_TELEPHONE, is stopped
                // with a toast before any request is sent.
                if (GlobalValue.userVO != null) {
                    if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                        if (GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {//用户已登录，并且是体验账号
                            ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                            return;
                        }
                    }
                }

                if (schemeStoreVO1 == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);//商家Id
                params.put("salesclerkWorksIds", schemeStoreVO1.getId());
                // Copies this personal scheme into the store by store id and scheme id. On success
                // it shows a toast, posts "refreshSchemeData" (an event this screen does not
                // listen for) and closes; errors go to BaseSubscriber's handling.
                RetrofitUtil.getInstance().saveSchemeFromMineStore(params, new BaseSubscriber<BaseResponse<Object>>() {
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
                        ToastUtil.showToast(getApplicationContext(), "代理成功，请到‘方案管理 - 未上架’查看。", 1000);
                        RxBusUtil.getDefault().post("refreshSchemeData");
                        finishActivity();
                    }
                });
            }
        });

        //2.预览商品
        RxView.clicks(previewProduct).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                //1.获取微信api
                final IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
                // Opening the mini program needs WeChat to be installed and to report an API level
                // above MINIPROGRAM_SUPPORTED_SDK_INT; otherwise a toast explains which condition
                // failed.
                if (api.isWXAppInstalled()) {
                    if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        // The page path is set only when both the salesclerk info and the fetched
                        // scheme exist; if either is missing, the request is still sent without a
                        // path.
                        if (Constant.salesclerkInfoVO != null) {
                            if (schemeStoreVO1 != null) {
                                // Example: scheme id 42 and salesclerk id 7 give
                                // "pages/personalPlan/planDetail?worksId=42&salesclerkId=7&from=isAndroid".
                                req.path = "pages/personalPlan/planDetail?worksId="
                                        + schemeStoreVO1.getId()
                                        + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";//拉起的小程序页面(from=isAndroid，便于在小程序上区分平台)
                            }
                        }
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                        api.sendReq(req);//拉取微信授权和跳转小程序
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "请更新微信版本至最新版", 1000);
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "您尚未安装微信，请先安装微信", 1000);
                }
            }
        });

        //3.点击搭配图
        RxView.clicks(collocateIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // A full-screen preview of the collocation image alone: a one-item URL list using
                // the 500-pixel variant, opened at index 0.
                if (schemeStoreVO1 != null) {
                    if (schemeStoreVO1.getCollocationImageFile() != null) {
                        Intent intent = new Intent(SchemeMineDetailActivity.this, ImagePagerActivity.class);
                        ArrayList<String> urlsFull = new ArrayList<>();
                        urlsFull.add(schemeStoreVO1.getCollocationImageFile().getExt_500_500_url());
                        intent.putExtra("image_urls", urlsFull);
                        intent.putExtra("image_index", 0);
                        // The animation grows from a zero-size rectangle at the centre of the
                        // tapped view, found by halving its width and height.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(collocateIv, collocateIv.getWidth() / 2, collocateIv.getHeight() / 2, 0, 0);
                        startActivity(intent, options.toBundle());
                    }
                }
            }
        });

        //4.跳转到生成方案界面
        RxView.clicks(createSchemeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Bundle bundle = new Bundle();
                // Converts the fetched scheme into the PlaneWorksVO that SelectMarkingsActivity
                // expects. The ids are strings parsed with Long.valueOf, which throws
                // NumberFormatException if they are null or not numeric, so the scheme id must be
                // numeric; the space and style ids are parsed only when they are non-empty.
                PlaneWorksVO planeWorksVO = new PlaneWorksVO();
                if (schemeStoreVO1 != null) {
                    planeWorksVO.setCollocationData(schemeStoreVO1.getCollocationData());
                    if (schemeStoreVO1.getCollocationImageFile() != null) {
                        planeWorksVO.setCollocationImageName(schemeStoreVO1.getCollocationImageFile().getFileKey());
                        planeWorksVO.setCollocationImageSuffix(schemeStoreVO1.getCollocationImageFile().getFileSuffix());
                    }
                    if (schemeStoreVO1.getBgImageFile() != null) {
                        planeWorksVO.setBgImageID(Long.valueOf(schemeStoreVO1.getBgImageFile().getId()));
                        planeWorksVO.setBgImageName(schemeStoreVO1.getBgImageFile().getFileKey());
                        planeWorksVO.setBgImageSuffix(schemeStoreVO1.getBgImageFile().getFileSuffix());
                    }
                    planeWorksVO.setId(Long.valueOf(schemeStoreVO1.getId()));
                    planeWorksVO.setName(schemeStoreVO1.getName());
                    planeWorksVO.setDescription(schemeStoreVO1.getDescription());
                    // The imageFiles passed here still contain the collocation image that initData
                    // put at index 0.
                    planeWorksVO.setImageFiles(schemeStoreVO1.getImageFiles());
                    if (StringUtils.isNotEmpty(schemeStoreVO1.getSpaceTypeId())) {
                        planeWorksVO.setSpaceTypeID(Long.valueOf(schemeStoreVO1.getSpaceTypeId()));
                    }
                    if (StringUtils.isNotEmpty(schemeStoreVO1.getStyleTypeId())) {
                        planeWorksVO.setStyleTypeId(Long.valueOf(schemeStoreVO1.getStyleTypeId()));
                    }
                }

                bundle.putSerializable("planeWorksVO", planeWorksVO);
                bundle.putString("isMine", "0");//1：是 0：否

                // The product list is added only when the product request after a successful
                // detail response has stored it.
                if (productNewVOS != null) {
                    bundle.putSerializable("list", (Serializable) productNewVOS);
                }

                // The collocation JSON is parsed only to log each product's two ids; nothing from
                // this loop is added to the bundle.
                JSONObject collocateDataObject = schemeStoreVO1 != null ? JSONObject.parseObject(schemeStoreVO1.getCollocationData()) : null;
                if (collocateDataObject != null) {
                    JSONArray productListArray = collocateDataObject.getJSONArray("productList");
                    if (CollectionUtils.isNotEmpty(productListArray)) {
                        for (int i = 0; i < productListArray.size(); ++i) {
                            ProductVO productVO = JSONObject.toJavaObject((JSONObject) productListArray.get(i), ProductVO.class);
                            LogUtil.Log("打印商品ID======" + productVO.getMjProductId() + "=====" + productVO.getProductID());
                        }
                    }
                }
                gotoActivity(SelectMarkingsActivity.class, bundle);

            }
        });

        //5.右上角删除事件
        RxView.clicks(deleteButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Deleting asks for confirmation first. Only the positive button sends the
                // request, and only when a scheme has loaded. On success the screen closes, shows
                // a toast and posts "refreshMineScheme" so that subscribers reload.
                new MaterialDialog.Builder(SchemeMineDetailActivity.this)
                        .title("提示")
                        .content("删除方案不可恢复，确认删除该方案吗？")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (schemeStoreVO1 == null) {
                                    return;
                                }
                                Map<String, Object> params = new HashMap<>();
                                params.put("storeId", Constant.storeID);//必填
                                params.put("salesclerkWorksIds", schemeStoreVO1.getId());
                                RetrofitUtil.getInstance().deleteMineScheme(params, new BaseSubscriber<BaseResponse<Object>>() {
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
                                        finishActivity();
                                        ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                                        RxBusUtil.getDefault().post("refreshMineScheme");
                                    }
                                });
                            }
                        })
                        .negativeText("取消")
                        .show();
            }
        });

        //6.顶部分享
        RxView.clicks(shareButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                //popupWindow
                View view = LayoutInflater.from(SchemeMineDetailActivity.this).inflate(R.layout.layout_popwindow_share, null);

                // The popup spans the full width, takes focus because of the last argument, and is
                // anchored to the bottom of the window.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //处理键盘遮挡popupWindow的情况：
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // With outside touches turned off, the popup stays until one of its own options
                // calls dismiss.
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAtLocation(shareButton, Gravity.BOTTOM, 0, 0);

                LinearLayout lianxirenLayout = (LinearLayout) view.findViewById(R.id.lianxirenLayout);
                LinearLayout weixinLayout = (LinearLayout) view.findViewById(R.id.weixinLayout);
                RelativeLayout cancleLayout = (RelativeLayout) view.findViewById(R.id.cancleLayout);
                //取消
                cancleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                //联系人
                lianxirenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The contacts screen gets schemeStoreVO1 as it is, which may be null if
                        // the detail has not loaded, together with a "from" marker.
                        bundle.putSerializable("schemeStoreVO", schemeStoreVO1);
                        bundle.putString("from", "gerenSchemeStoreVO");
                        gotoActivity(ContactActivity.class, bundle);
                        popupWindow.dismiss();
                    }
                });

                //微信
                weixinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing to a WeChat chat uses the same installed and API-level checks as
                        // the mini-program launch. It also needs both the fetched scheme and the
                        // salesclerk info; if either is missing, the popup simply closes.
                        final IWXAPI api = WXAPIFactory.createWXAPI(SchemeMineDetailActivity.this, "YOUR_WX_APP_ID");
                        if (api.isWXAppInstalled()) {
                            if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {

                                if (schemeStoreVO1 == null || Constant.salesclerkInfoVO == null) {
                                    popupWindow.dismiss();
                                    return;
                                }
                                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                //兼容低版本微信的网页地址
                                miniProgramObj.webpageUrl = "http://www.shop-guide.example/jumpFail.html";
                                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                                // Built the same way as the launch path, for example
                                // "pages/personalPlan/planDetail?worksId=42&salesclerkId=7&from=isAndroid".
                                miniProgramObj.path = "pages/personalPlan/planDetail?worksId="
                                        + schemeStoreVO1.getId()
                                        + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";//拉起的小程序页面(from=isAndroid，便于在小程序上区分平台)
                                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                msg.title = schemeStoreVO1.getName();//控制显示的标题
                                //异步加载图片
                                new LoadPicThread(schemeStoreVO1.getCollocationImageFile() != null ? schemeStoreVO1.getCollocationImageFile().getExt_300_300_url() : null, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg_thumb) {
                                        //缩略图的字节数组
                                        byte[] thumb = (byte[]) msg_thumb.obj;
                                        msg.thumbData = thumb;
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                    }
                                }).start();
                            } else {
                                ToastUtil.showToast(SchemeMineDetailActivity.this, "请更新微信版本至最新版", 1000);
                            }
                        } else {
                            ToastUtil.showToast(SchemeMineDetailActivity.this, "您尚未安装微信，请先安装微信", 1000);
                        }
                        // The popup closes right after the thread starts, before the thumbnail
                        // arrives and the share request is sent.
                        popupWindow.dismiss();
                    }
                });
            }
        });

    }

    //初始化数据
    @Override
    public void initData() {
        //初始化头部
        if (Constant.storeInformation != null) {
            // The header shows the store's avatar and name from the global store information,
            // independent of the scheme requests below.
            if (Constant.storeInformation.getMjFile() != null) {
                //加载头像:必须是异步加载图片
                x.image().bind(userSculpture, Constant.storeInformation.getMjFile().getExt_100_100_url(),
                        new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build());
            }
            userName.setText("" + Constant.storeInformation.getName());
        }

        //从在线方案详情，商品列表
        Map<String, Object> paramsDetail = new HashMap<>();
        // The scheme id comes from schemeStoreVO (the incoming extras) and not from
        // schemeStoreVO1, so each refresh asks again for the scheme this screen was opened with.
        paramsDetail.put("storeId", Constant.storeID);//商家Id
        if (schemeStoreVO != null) {
            paramsDetail.put("salesclerkWorksId", schemeStoreVO.getId());//方案Id
        }

        // Two-step loading: the detail request fills schemeStoreVO1 and the view, then requests
        // the product list. If the detail request fails, onError requests the product list
        // directly, so the grid can still fill even though the detail views stay empty.
        RetrofitUtil.getInstance().getSalesClerlSchemeDetail(paramsDetail, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //调用失败时，重新调用方案任意商品列表接口
                Map<String, Object> paramsDetails = new HashMap<>();
                paramsDetails.put("storeId", Constant.storeID);//商家Id
                if (schemeStoreVO != null) {
                    paramsDetails.put("salesclerkWorksId", schemeStoreVO.getId());//方案Id
                }

                //1.方案商品列表
                RetrofitUtil.getInstance().getSalesClerlSchemeDetailPorductList(paramsDetails, new BaseSubscriber<BaseResponse<List<ProductNewVO>>>() {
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
                        if (listBaseResponse.getData() != null) {
                            List<ProductNewVO> productNewVODbs = listBaseResponse.getData();
                            // The fallback list is shown in the grid but not stored in
                            // productNewVOS.
                            mAdapter.replaceData(productNewVODbs);

                            //商品原价
                            double goodsTotalPrice = 0;
                            if (CollectionUtils.isNotEmpty(productNewVODbs)) {
                                for (int i = 0; i < productNewVODbs.size(); ++i) {
                                    if (productNewVODbs.get(i).getSgpProduct() != null) {
                                        // Original total = sum of price × reference count,
                                        // counting only products that have an sgpProduct. Example:
                                        // 12.5 × 2 + 10 × 1 = 35.0.
                                        goodsTotalPrice += productNewVODbs.get(i).getPrice().doubleValue() * Float.valueOf(productNewVODbs.get(i).getSgpProduct().getWorksReferenceCount());
                                    }
                                }
                            }

                            DecimalFormat df = new DecimalFormat(".00");//保留两位小数
                            // The original-price logic runs only when schemeStoreVO1 exists, which
                            // on the fallback path requires an earlier successful detail load;
                            // otherwise the label keeps its layout state.
                            if (schemeStoreVO1 != null) {
                                // An exact double comparison: when the computed total equals the
                                // scheme's market price, for example 35.0 against 35.0, the
                                // struck-through label is hidden.
                                if (goodsTotalPrice == schemeStoreVO1.getPreMarketPrice()) {
                                    originalPrice.setVisibility(View.GONE);
                                } else {
                                    LogUtil.Log("测试输出价格=======" + goodsTotalPrice);
                                    // Example: a total of 35.0 that differs from a market price of
                                    // 30 shows "原价 35.00"; a total of 0 hides the label.
                                    if (goodsTotalPrice > 0) {//只有原价格大于0 才显示
                                        LogUtil.Log("测试输出价格----" + goodsTotalPrice);
                                        String gProductTotalPrice = df.format(goodsTotalPrice).toString();
                                        // The strike-through flag is ORed into the existing paint
                                        // flags so the other flags are kept.
                                        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        originalPrice.setText("原价 " + gProductTotalPrice);
                                    } else {
                                        originalPrice.setVisibility(View.GONE);
                                    }

                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                //1.获取个人方案详情
                if (jsonObjectBaseResponse.getData() != null) {
                    LogUtil.Log("获取个人方案详情" + jsonObjectBaseResponse.getData().toJSONString());
                    // The JSON object is converted into a SchemeStoreVO, and every handler and the
                    // pager adapter read that object from then on.
                    JSONObject workObject = jsonObjectBaseResponse.getData();
                    if (workObject != null) {
                        //3.转成实体
                        schemeStoreVO1 = JSONObject.toJavaObject(workObject, SchemeStoreVO.class);
                        //1.加载搭配图
                        if (schemeStoreVO1.getCollocationImageFile() != null) {
                            // The application context is used for the collocation thumbnail, with
                            // placeholder and error images from the app's drawables.
                            Glide.with(getApplicationContext())
                                    .load(schemeStoreVO1.getCollocationImageFile().getExt_300_300_url())
                                    .dontAnimate()
                                    .placeholder(R.drawable.placeholder_product_later)
                                    .error(R.drawable.product_nodata)
                                    .into(collocateIv);
                        }

                        //1.打印市场价格
                        DecimalFormat df = new DecimalFormat("0.00");//保留两位小数
                        // The "0.00" pattern always keeps two decimals and an integer digit, for
                        // example 1234.5 becomes "1234.50".
                        marketPrice.setText(df.format(schemeStoreVO1.getPreMarketPrice()));

                        //2.方案的标题名称:
                        collocateName.setText(schemeStoreVO1.getName());

                        //3.修改日期:
                        if (StringUtils.isNotEmpty(schemeStoreVO1.getCreateTime())) {
                            //MM-dd HH:mm
                            String detailDate = DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(schemeStoreVO1.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm");
                            // The create time is parsed as "yyyy-MM-dd HH:mm:ss", turned into a
                            // timestamp and shown as "MM-dd HH:mm" followed by 发布; it is skipped
                            // when the create time is empty.
                            collocateTime.setText(detailDate + "发布");
                        }

                        //4.空间类型/风格类型
                        if (StringUtils.isNotEmpty(schemeStoreVO1.getSpaceTypeName())) {
                            spaceName.setText(schemeStoreVO1.getSpaceTypeName());
                        } else {
                            // An empty space type shows 暂无 instead of leaving the text blank.
                            spaceName.setText("暂无");
                        }

                        if (StringUtils.isNotEmpty(schemeStoreVO1.getStyleTypeName())) {
                            styleName.setText(schemeStoreVO1.getStyleTypeName());
                        } else {
                            styleName.setText("暂无");
                        }


                        //5.方案描述
                        if (StringUtils.isNotBlank(schemeStoreVO1.getDescription())) {
                            //6.图文介绍
                            schemeDescription.setText(schemeStoreVO1.getDescription());
                            // A blank description leaves the view with whatever visibility the
                            // layout gave it.
                            schemeDescription.setVisibility(View.VISIBLE);
                        }


                        // This bean is always inserted, even when there is no collocation image,
                        // in which case its URLs stay unset. The pager therefore always has at
                        // least one page, and index 0 is always the collocation entry that the
                        // edit handler skips.
                        SchemeStoreVO.ImageFileBean imageFileBean = new SchemeStoreVO.ImageFileBean();
                        if (schemeStoreVO1.getCollocationImageFile() != null) {
                            imageFileBean.setExt_500_500_url(schemeStoreVO1.getCollocationImageFile().getExt_500_500_url());
                            imageFileBean.setExt_300_300_url(schemeStoreVO1.getCollocationImageFile().getExt_300_300_url());
                            imageFileBean.setOrgFileUrl(schemeStoreVO1.getCollocationImageFile().getOrgFileUrl());
                        }
                        //将搭配图放到第一位
                        schemeStoreVO1.getImageFiles().add(0, imageFileBean);

                        //7.方案浏览图
                        List<ImageView> localImageViewList = new ArrayList<>();
                        //判断集合是否为空
                        if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())) {
                            //方案的图片
                            for (int i = 0; i < schemeStoreVO1.getImageFiles().size(); ++i) {
                                //图片展示区域
                                ImageView imageViewAlbum = new ImageView(getApplicationContext());
                                // One ImageView is built for each image entry; the list is handed
                                // to AdapterViewpager, which loads the images only when a page is
                                // created.
                                imageViewAlbum.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                                // finalI is captured so that each page opens the preview at its
                                // own position inside the full list of original-size URLs.
                                final int finalI = i;
                                imageViewAlbum.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //图片预览
                                        Intent intent = new Intent(SchemeMineDetailActivity.this, ImagePagerActivity.class);
                                        ArrayList<String> urlsFull = new ArrayList<>();
                                        for (int j = 0; j < schemeStoreVO1.getImageFiles().size(); ++j) {
                                            urlsFull.add(schemeStoreVO1.getImageFiles().get(j).getOrgFileUrl());
                                        }
                                        intent.putExtra("image_urls", urlsFull);
                                        intent.putExtra("image_index", finalI);
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(imageViewAlbum, imageViewAlbum.getWidth() / 2, imageViewAlbum.getHeight() / 2, 0, 0);
                                        startActivity(intent, options.toBundle());
                                    }
                                });
                                localImageViewList.add(imageViewAlbum);
                            }

                            // The counter starts at the first page; for example a collocation
                            // image plus three scheme images gives "1/4".
                            albumTag.setText("1/" + schemeStoreVO1.getImageFiles().size());
                        }

                        adapterViewpager = new AdapterViewpager(localImageViewList);
                        myViewPager.setAdapter(adapterViewpager);
                        myViewPager.setScanScroll(true);
                        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // ViewPager positions count from zero, so one is added: position 2
                                // shows "3/4".
                                albumTag.setText((position + 1) + "/" + schemeStoreVO1.getImageFiles().size());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }

                    //从在线方案详情，商品列表
                    Map<String, Object> paramsDetail = new HashMap<>();
                    // The product list is requested only after the detail has been parsed, so
                    // schemeStoreVO1 exists when the price comparison below runs.
                    paramsDetail.put("storeId", Constant.storeID);//商家Id
                    if (schemeStoreVO != null) {
                        paramsDetail.put("salesclerkWorksId", schemeStoreVO.getId());//方案Id
                    }

                    //1.方案商品列表
                    RetrofitUtil.getInstance().getSalesClerlSchemeDetailPorductList(paramsDetail, new BaseSubscriber<BaseResponse<List<ProductNewVO>>>() {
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
                            if (listBaseResponse.getData() != null) {
                                // The list is stored so that the create-scheme handler can pass it
                                // on to SelectMarkingsActivity.
                                productNewVOS = listBaseResponse.getData();
                                mAdapter.replaceData(productNewVOS);

                                //商品原价
                                double goodsTotalPrice = 0;
                                if (CollectionUtils.isNotEmpty(productNewVOS)) {
                                    for (int i = 0; i < productNewVOS.size(); ++i) {
                                        if (productNewVOS.get(i).getSgpProduct() != null) {
                                            goodsTotalPrice += productNewVOS.get(i).getPrice().doubleValue() * Float.valueOf(productNewVOS.get(i).getSgpProduct().getWorksReferenceCount());
                                        }
                                    }
                                }

                                DecimalFormat df = new DecimalFormat(".00");//保留两位小数
                                if (schemeStoreVO1 != null) {
                                    // Same rule as on the fallback path: hide the label when the
                                    // total matches the market price or is not positive, otherwise
                                    // show it struck through.
                                    if (goodsTotalPrice == schemeStoreVO1.getPreMarketPrice()) {
                                        originalPrice.setVisibility(View.GONE);
                                    } else {
                                        LogUtil.Log("测试输出价格=======" + goodsTotalPrice);
                                        if (goodsTotalPrice > 0) {//只有原价格大于0 才显示
                                            LogUtil.Log("测试输出价格----" + goodsTotalPrice);
                                            String gProductTotalPrice = df.format(goodsTotalPrice).toString();
                                            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            originalPrice.setText("原价 " + gProductTotalPrice);
                                        } else {
                                            originalPrice.setVisibility(View.GONE);
                                        }

                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Each page is one of the prebuilt ImageViews. An image is loaded when its page is
     * instantiated, using the entry at the same index in schemeStoreVO1's imageFiles, so the view
     * list and imageFiles must stay aligned. They do, because both are built from the same list in
     * the same response.
     */
    public class AdapterViewpager extends PagerAdapter {
        private List<ImageView> mViewList;

        public AdapterViewpager(List<ImageView> viewList) {
            mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page matches its key only when they are the same object, because instantiateItem
            // returns the view itself as the key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages use the 500-pixel variant, while the tap preview opens the original-size URLs.
            Glide.with(getApplicationContext()).load(schemeStoreVO1.getImageFiles().get(position).getExt_500_500_url())
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(mViewList.get(position));

            container.addView(mViewList.get(position));

            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Only the view is removed; if the page is instantiated again, the Glide load is
            // simply repeated into the same ImageView.
            container.removeView(mViewList.get(position));
        }

    }

    /**
     * One grid cell per product, built from the item_collocate_detail layout.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_collocate_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductNewVO item) {
            // The image, count, status label and click routing are set only when the product has
            // an sgpProduct; the name and price below are always set.
            if (item.getSgpProduct() != null) {
                //1.商品图片
                if (item.getSgpProduct().getImageFile() != null) {
                    Glide.with(mContext).load(item.getSgpProduct().getImageFile().getExt_500_500_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into((ImageView) helper.getView(R.id.collocateIv));
                }

                //2.商品的数量
                TextView count = (TextView) helper.getView(R.id.count);
                count.setVisibility(View.VISIBLE);
                count.setText("x " + item.getSgpProduct().getWorksReferenceCount());
                LinearLayout stateLayout = (LinearLayout) helper.getView(R.id.stateLayout);
                stateLayout.setVisibility(View.VISIBLE);
                SuperTextView state = (SuperTextView) helper.getView(R.id.state);
                // The status label is hidden first and then shown by the checks below, which
                // clears any text left by a recycled cell. Later checks overwrite earlier ones: an
                // item with isDeleted "1" and an empty id ends up showing 商品未代理.
                state.setVisibility(View.GONE);

                helper.setOnClickListener(R.id.rootView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1.根据ID来判断是否代理过
                        if (StringUtils.isEmpty(item.getId())) {
                            if (StringUtils.isNotEmpty(item.getSgpProduct().getMjProductId())) {
                                //1.1 处理在线商品详情
                                Bundle bundle = new Bundle();
                                bundle.putLong("productID", Long.valueOf(item.getSgpProduct().getMjProductId()));
                                gotoActivity(ProductMjDetailActivity.class, bundle);
                            }
                        } else {
                            //1.2商品代理进入本地详情
                            if (item.isEnable()) {//已删除不能进入
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("productNewVO", item);
                                gotoActivity(ProductStoreDetailActivity.class, bundle);
                            }
                        }
                    }
                });

                //3.1判断是否下架
                if (StringUtils.isNotEmpty(item.getSgpProduct().getIsDeleted())) {
                    if (item.getSgpProduct().getIsDeleted().equals("1")) {
                        state.setText("供应商下架");
                        state.setVisibility(View.VISIBLE);
                    } else if (item.getSgpProduct().getIsDeleted().equals("2")) {
                        state.setText("供应商下架");
                        state.setVisibility(View.VISIBLE);
                    }
                }

                //3.2判断是否代理过
                if (StringUtils.isEmpty(item.getId())) {//未代理过
                    state.setText("商品未代理");
                    state.setVisibility(View.VISIBLE);
                } else {
                    //3.2判断这个商品是否已代理
                    if (item.isEnable()) {//代理未删除
                        // For an enabled proxied item, any state other than 1 is shown as 商品已下架.
                        if (item.getState() != 1) {//未上架
                            state.setText("商品已下架");
                            state.setVisibility(View.VISIBLE);
                        }
                    } else {//商品已删除
                        state.setText("商品已删除");
                        state.setVisibility(View.VISIBLE);
                    }
                }

            }

            //2.商品的名称
            helper.setText(R.id.collocatePartName, item.getName());

            //3.商品的价格
            DecimalFormat df = new DecimalFormat("0.00");
            // Positive prices use "0.00", for example 99.9 shows "￥99.90"; zero or negative prices
            // show "￥- -".
            if (item.getPrice().floatValue() > 0) {//超过0，保留两位小数展示
                helper.setText(R.id.productPrice, "￥" + df.format(item.getPrice()));
            } else {//不大于0展示
                helper.setText(R.id.productPrice, "￥- -");
            }
        }

    }

    /**
     * Ends the RxBus subscription created in onResume so that a destroyed screen no longer reruns
     * initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //确保相应的订阅事件取消
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
