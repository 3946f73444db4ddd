/*
 * Shows one store scheme's detail screen: an image pager, the scheme's prices, space and style
 * labels, and a two-column grid of its products, with actions to edit, delete, delegate, preview
 * or share it. initView reads the scheme id from the launch extras and hides management controls
 * according to the store flags in Constant. initData fetches the scheme detail into schemeStoreVO1
 * and then fetches the product list, which fills the grid and compares the summed product price
 * with the scheme's market price. Nearly every click handler reads schemeStoreVO1, so until the
 * detail request succeeds they either do nothing or pass partial data. While the activity lives,
 * the event-bus string "refreshStoreScheme" reruns initData.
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
import com.sellavio.sceneGuide.ui.util.AppManager;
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

public class SchemeStoreDetailInnerActivity extends BaseActivity {

    /**
     * Fields marked with BindView are injected by ButterKnife.bind in onCreate. shareButton,
     * deleteButton and title are looked up by hand in initView because they sit inside topLayout.
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.userSculpture)
    ImageView userSculpture;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.myProxy)
    TextView myProxy;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;
    @BindView(R.id.albumTag)
    SuperTextView albumTag;
    @BindView(R.id.collocateIv)
    ImageView collocateIv;
    @BindView(R.id.collocateName)
    TextView collocateName;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.marketPrice)
    TextView marketPrice;
    @BindView(R.id.collocateTime)
    TextView collocateTime;
    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.previewProduct)
    TextView previewProduct;
    /**
     * Adapter for the product grid; getProductList replaces its whole data set with each server
     * response.
     */
    private QuickAdapter mAdapter;
    @BindView(R.id.spaceName)
    TextView spaceName;
    @BindView(R.id.styleName)
    TextView styleName;
    /**
     * Last product list returned by the server. When it is non-null, the create-scheme click
     * passes it to SelectMarkingsActivity as "list".
     */
    private List<ProductNewVO> productNewVOS;
    @BindView(R.id.createSchemeLayout)
    TextView createSchemeLayout;
    /**
     * Not bound by ButterKnife; initView finds it inside topLayout, and the click subscription in
     * initViewEvent needs that lookup to have happened first.
     */
    ImageView shareButton;
    /**
     * Recreated on every share click. The dismiss calls in the popup's listeners read this field,
     * so they act on the most recently created popup.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.vrEdit)
    ImageView vrEdit;
    @BindView(R.id.descriptionEdit)
    ImageView descriptionEdit;
    @BindView(R.id.editScheme)
    ImageView editScheme;
    private ImageView deleteButton;
    private TextView title;

    @BindView(R.id.schemeDescription)
    TextView schemeDescription;

    @BindView(R.id.vrLayout)
    RelativeLayout vrLayout;

    /**
     * Full scheme detail parsed from the detail response. It is null until the first successful
     * load and is replaced by a new object on each load. initData inserts the collocation image at
     * index 0 of its image list.
     */
    public SchemeStoreVO schemeStoreVO1;
    /**
     * Only its id is used here, as "storeWorksId" in both the detail and product-list requests.
     */
    private SchemeStoreVO schemeStoreVO;//点击进入页面传输过来的方案对象

    protected List<String> mDataList;
    /**
     * Rebuilt on every successful detail load, with one page per image in schemeStoreVO1.
     */
    private AdapterViewpager adapterViewpager;
    private ShowImageDialogFragment showImageDialogFragment;
    //监听全局事件
    Subscription rxSubscription;

    @Override
    public int initLayout() {
        return R.layout.activity_storescheme_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields declared above to views from the layout that initLayout names.
        ButterKnife.bind(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps repeated onResume calls from stacking a second bus subscription;
        // onDestroy releases the one subscription.
        if (rxSubscription==null){
            // Subscribed on the io scheduler but observed on the main thread, so initData runs on
            // the UI thread when it touches views.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String data) {
                            // Only this exact string triggers a reload; every other string posted
                            // on the bus is ignored here.
                            if ("refreshStoreScheme".equals(data)){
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
    public void initView() {
        Constant.temporaryBitmap=null;
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("方案详情");
        title.setVisibility(View.VISIBLE);
        LinearLayout rightLayout = (LinearLayout) topLayout.findViewById(R.id.rightLayout);
        rightLayout.setVisibility(View.VISIBLE);
        shareButton = (ImageView) topLayout.findViewById(R.id.shareButton);
        deleteButton = (ImageView) topLayout.findViewById(R.id.deleteButton);

        // Extras carry either a serialized scheme under "schemeStoreVO" or only an id string under
        // "schemeStoreId". With no extras at all, schemeStoreVO stays null and both requests go
        // out without a storeWorksId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            schemeStoreVO = (SchemeStoreVO) bundle.getSerializable("schemeStoreVO");
            if (schemeStoreVO==null){//转发接力赛过来的
                String schemeStoreId=bundle.getString("schemeStoreId");
                // This local variable shadows the field of the same name, so the field
                // schemeStoreVO1 is not touched here. Only a stub holding the id is stored in
                // schemeStoreVO.
                SchemeStoreVO schemeStoreVO1=new SchemeStoreVO();
                schemeStoreVO1.setId(schemeStoreId);
                schemeStoreVO=schemeStoreVO1;
            }
        }

        // If storeInformation is null, none of these controls are hidden by this block. A closed
        // store hides sharing. A non-manager loses delegation, editing, VR and description
        // editing, and deletion.
        if (Constant.storeInformation!=null){
            if (Constant.storeInformation.isIsClose()){
                shareButton.setVisibility(View.GONE);//打烊状态
            }

            if (!Constant.storeInformation.isIsStoreManager()){
                myProxy.setVisibility(View.GONE);
                editScheme.setVisibility(View.GONE);
                vrEdit.setVisibility(View.GONE);
                descriptionEdit.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }

        }

        // Hidden unconditionally after the manager check, so the delegation button stays gone for
        // every user; its click subscription below is still registered.
        myProxy.setVisibility(View.GONE);
        // The grid does not take focus, so filling it with data does not move the focus onto it.
        myRecyclerview.setFocusable(false);
        // Two spans put two products on each row; for example, 5 products make 3 rows and the last
        // row holds a single item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法，可以创建一个新的布局管理器.禁止RecyclerView滑动
                return false;
            }
        };
        myRecyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //设置空布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        // The empty view shows while the adapter holds no items, which includes the time before
        // the product request returns.
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);

        // Opens the store product detail only for items that can be opened; every other item shows
        // a "failed to get detail" toast.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                LogUtil.Log("测试获取id"+mAdapter.getData().get(position).getId());
                // Blocked cases: an empty id, a disabled item, or an enabled item whose
                // sgpProductView exists but is disabled. A null sgpProductView does not block the
                // item.
                if (StringUtils.isEmpty(mAdapter.getData().get(position).getId())||!mAdapter.getData().get(position).isEnable()||(mAdapter.getData().get(position).getSgpProductView()!=null&&!mAdapter.getData().get(position).getSgpProductView().isEnable())){
                    ToastUtil.showToast(getApplicationContext(),"获取详情失败",1000);
                }else {//可以正常进入商品详情
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productNewVO", mAdapter.getData().get(position));
                    gotoActivity(ProductStoreDetailActivity.class,bundle);
                }

            }
        });
    }

    @Override
    public void initViewEvent() {
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap opens the editor only once.
        RxView.clicks(editScheme).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //设置大小图，跳转到布局方案编辑页面。
                        Bundle bundle = new Bundle();
                        // If the detail has not loaded, an empty bundle goes to the editor.
                        if (schemeStoreVO1!=null){
                            if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())){
                                List<SchemeStoreVO.ImageFileBean> imageFileBeans=new ArrayList<>();
                                // The loop starts at 1 when a collocation image exists, because
                                // initData then prepends it at index 0. Only the scheme's own
                                // images go to currentFiles: [collocation, a, b] becomes [a, b].
                                for (int i=schemeStoreVO1.getCollocationImageFile()!=null?1:0;i<schemeStoreVO1.getImageFiles().size();i++){
                                    imageFileBeans.add(schemeStoreVO1.getImageFiles().get(i));
                                }
                                schemeStoreVO1.setCurrentFiles(imageFileBeans);
                            }
                            // currentFiles is written on schemeStoreVO1 itself before it is
                            // serialized, so the change also stays on this screen's copy.
                            bundle.putSerializable("scheme",schemeStoreVO1);
                        }
                        LogUtil.Log("执行跳转");
                        gotoActivity(SchemeStoreEditActivity.class,bundle);
                    }
                });

        // Opens the VR link settings screen; the scheme goes under the key "schemeStoreVO1",
        // unlike the "scheme" key used by the edit and description screens.
        RxView.clicks(vrEdit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //跳转到vr全景链接页面。
                        Bundle bundle = new Bundle();
                        bundle.putString("title","VR全景链接");
                        // With no loaded detail, the screen is opened with only the title.
                        if (schemeStoreVO1!=null){
                            bundle.putSerializable("schemeStoreVO1",schemeStoreVO1);
                        }
                        gotoActivity(SchemeStoreSettingVRActivity.class,bundle);
                    }
                });

        RxView.clicks(descriptionEdit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //跳转到方案描述页面
                        Bundle bundle = new Bundle();
                        // Opens the description editor with the loaded scheme under "scheme" when
                        // it exists.
                        bundle.putString("title","VR全景");
                        if (schemeStoreVO1!=null){
                            bundle.putSerializable("scheme",schemeStoreVO1);
                        }
                        gotoActivity(SchemeStoreDescriptionActivity.class,bundle);
                    }
                });

        RxView.clicks(myProxy).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //用户体验账号
                        if (GlobalValue.userVO!=null&&StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){//体验账号
                            ToastUtil.showToast(getApplicationContext(),"体验账号无权限",1000);
                            return;
                        }
                        Map<String,Object> map = new HashMap<>();
                        map.put("storeId",Constant.storeID);
                        // This reads schemeStoreVO1, so nothing is sent before the detail has
                        // loaded.
                        if (schemeStoreVO1==null){
                            return;
                        }
                        map.put("salesclerkWorksIds",schemeStoreVO1.getId());
                        // Delegates this scheme into the user's own store. On success it posts
                        // "refreshSchemeData" so listening screens reload, then closes this
                        // screen.
                        RetrofitUtil.getInstance().saveSchemeFromMineStore(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                ToastUtil.showToast(getApplicationContext(), "代理成功，请到‘方案管理 - 未上架’查看。", 1000);
                                RxBusUtil.getDefault().post("refreshSchemeData");
                                finishActivity();
                            }
                        });
                    }
                });

        RxView.clicks(previewProduct).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // A new API object is created on each click; the checks below decide
                        // whether the mini program can be opened.
                        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(),"YOUR_WECHAT_APP_ID");
                        if (api.isWXAppInstalled()) {//判断是否支持打开微信
                            // The installed client's API level must be strictly above
                            // MINIPROGRAM_SUPPORTED_SDK_INT; an equal or lower level only shows an
                            // update toast.
                            if (api.getWXAppSupportAPI()>Build.MINIPROGRAM_SUPPORTED_SDK_INT){
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID"; // 替换为自己在微信平台申请的小程序原始id
                                // Without both salesclerk info and loaded detail, no path is set
                                // and the request is still sent.
                                if (Constant.salesclerkInfoVO!=null&&schemeStoreVO1!=null){
                                    // For example, scheme id 12 and salesclerk id 7 give
                                    // "pages/storePlan/planDetail?storeWorksId=12&salesclerkId=7&from=isAndroid".
                                    req.path = "pages/storePlan/planDetail?storeWorksId="+schemeStoreVO1.getId()+
                                            "&salesclerkId="+Constant.salesclerkInfoVO.getId()+"&from=isAndroid";
                                }
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            }else {
                                ToastUtil.showToast(getApplicationContext(),"请更新微信版本至最新版",1000);
                            }
                        }else {
                            ToastUtil.showToast(getApplicationContext(),"您尚未安装微信，请先安装微信",1000);
                        }
                    }
                });

        RxView.clicks(collocateIv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //跳转到布局预览图像
                        if (schemeStoreVO1!=null&&schemeStoreVO1.getCollocationImageFile()!=null){
                            Intent intent = new Intent(SchemeStoreDetailInnerActivity.this, ImagePagerActivity.class);
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(schemeStoreVO1.getCollocationImageFile().getExt_500_500_url());
                            intent.putExtra("image_urls",strings);
                            intent.putExtra("image_index", 0);
                            // The scale-up animation starts from the centre of collocateIv with
                            // zero starting width and height.
                            ActivityOptionsCompat options =ActivityOptionsCompat.makeScaleUpAnimation(collocateIv,
                                    collocateIv.getWidth()/2, collocateIv.getHeight()/2, 0, 0);
                            (SchemeStoreDetailInnerActivity.this).startActivity(intent,options.toBundle());
                        }
                    }
                });

        RxView.clicks(createSchemeLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //点击进入编辑页面
                        Bundle bundle = new Bundle();
                        // Copies the loaded scheme into a PlaneWorksVO for the marking editor;
                        // with no detail loaded, an empty PlaneWorksVO is sent.
                        PlaneWorksVO planeWorksVO=new PlaneWorksVO();
                        if (schemeStoreVO1!=null){
                            planeWorksVO.setCollocationData(schemeStoreVO1.getCollocationData());
                            if (schemeStoreVO1.getCollocationImageFile()!=null){
                                planeWorksVO.setCollocationImageName(schemeStoreVO1.getCollocationImageFile().getFileKey());
                                planeWorksVO.setCollocationImageSuffix(schemeStoreVO1.getCollocationImageFile().getFileSuffix());
                            }
                            if (schemeStoreVO1.getBgImageFile()!=null){
                                // The background image id must be a decimal number string, or
                                // Long.valueOf throws before the editor opens.
                                planeWorksVO.setBgImageID(Long.valueOf(schemeStoreVO1.getBgImageFile().getId()));
                                planeWorksVO.setBgImageName(schemeStoreVO1.getBgImageFile().getFileKey());
                                planeWorksVO.setBgImageSuffix(schemeStoreVO1.getBgImageFile().getFileSuffix());
                            }
                            planeWorksVO.setName(schemeStoreVO1.getName());
                            planeWorksVO.setDescription(schemeStoreVO1.getDescription());
                            // This list still holds the collocation image that initData inserted
                            // at index 0, unlike the edit handler, which skips it.
                            planeWorksVO.setImageFiles(schemeStoreVO1.getImageFiles());

                            if (StringUtils.isNotEmpty(schemeStoreVO1.getSpaceTypeId())){
                                // Space and style ids are converted only when they are non-empty,
                                // and each must then parse as a long.
                                planeWorksVO.setSpaceTypeID(Long.valueOf(schemeStoreVO1.getSpaceTypeId()));
                            }
                            if (StringUtils.isNotEmpty(schemeStoreVO1.getStyleTypeId())){
                                planeWorksVO.setStyleTypeId(Long.valueOf(schemeStoreVO1.getStyleTypeId()));
                            }
                        }
                        bundle.putSerializable("planeWorksVO",planeWorksVO);
                        bundle.putString("isMine","1");
                        if (productNewVOS!=null){
                            bundle.putSerializable("list", (Serializable) productNewVOS);
                        }

                        JSONObject jsonObject = schemeStoreVO1 != null ? JSONObject.parseObject(schemeStoreVO1.getCollocationData()) : null;
                        JSONArray productJson = jsonObject != null ? jsonObject.getJSONArray("productList") : null; // 获得productList
                        if (CollectionUtils.isNotEmpty(productJson)){
                            ProductVO product=null;
                            for (int i = 0;i<productJson.size();i++){
                                product = JSONObject.toJavaObject((JSONObject) productJson.get(i), ProductVO.class);
                                LogUtil.Log("打印商品ID======"+product.getMjProductId()+"====="+product.getProductID());
                            }
                        }

                        gotoActivity(SelectMarkingsActivity.class,bundle);
                    }
                });

        RxView.clicks(deleteButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //删除方案操作
                        new MaterialDialog.Builder(SchemeStoreDetailInnerActivity.this)
                                .title("提示")
                                .content("删除方案不可恢复，确认删除该方案吗？")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        Map<String,Object> map = new HashMap<>();
                                        map.put("storeId",Constant.storeID);
                                        // The storeId is put in the map first, but nothing is sent
                                        // when the detail has not loaded.
                                        if (schemeStoreVO1==null){
                                            return;
                                        }
                                        map.put("storeWorksIds",schemeStoreVO1.getId());
                                        // The single scheme id is sent as "storeWorksIds".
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
                                            public void onNext(BaseResponse<Object> response) {
                                                // Two refresh events go out so scheme lists and
                                                // batch views reload; then this screen and any open
                                                // SchemeStoreDetailActivity are finished, so neither
                                                // stays on the stack.
                                                RxBusUtil.getDefault().post("refreshSchemeData");

                                                RxBusUtil.getDefault().post("refreshSchemeBatch");
                                                ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);

                                                finishActivity();

                                                AppManager.getAppManager().finishActivity(SchemeStoreDetailActivity.class);
                                            }
                                        });
                                    }
                                })
                                .negativeText("取消")
                                .show();
                    }
                });

        RxView.clicks(shareButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //转发接力赛
                        View view = LayoutInflater.from(SchemeStoreDetailInnerActivity.this).inflate(R.layout.layout_popwindow_share, null);
                        // The fourth argument makes the popup focusable. It spans the full width,
                        // wraps its height, and is shown at the bottom of the window that holds
                        // shareButton.
                        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //关键就是这句
                        // In the shown code the popup is closed by cancelLayout and by both share
                        // choices.
                        popupWindow.setOutsideTouchable(false);
                        popupWindow.showAtLocation(shareButton, Gravity.BOTTOM, 0, 0);

                        LinearLayout  lianxirenLayout = (LinearLayout ) view.findViewById(R.id.lianxirenLayout);
                        LinearLayout weixinLayout = (LinearLayout) view.findViewById(R.id.weixinLayout);
                        RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.cancelLayout);
                        cancelLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        lianxirenLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The scheme is passed to the contact picker even if it is still
                                // null; "from" tells the picker which kind of object it received.
                                bundle.putSerializable("schemeStoreVO",schemeStoreVO1);
                                bundle.putString("from","gerenSchemeStoreVO");
                                gotoActivity(ContactActivity.class,bundle);
                                popupWindow.dismiss();
                            }
                        });
                        weixinLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //弹出微信，推送到小程序
                                if (Constant.salesclerkInfoVO==null||schemeStoreVO1==null){
                                    popupWindow.dismiss();
                                    return;
                                }

                                IWXAPI api = WXAPIFactory.createWXAPI(SchemeStoreDetailInnerActivity.this, "YOUR_WECHAT_APP_ID");
                                if (api.isWXAppInstalled()) {//判断是否支持打开微信
                                    if (api.getWXAppSupportAPI()>Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                        miniProgramObj.webpageUrl = "http://shop.example/jumpFail.html"; // 兼容低版本的网页链接
                                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                                        // For example, scheme id 12 and salesclerk id 7 give
                                        // "pages/personalPlan/planDetail?worksId=12&salesclerkId=7&from=isAndroid".
                                        miniProgramObj.path = "pages/personalPlan/planDetail?worksId=" + schemeStoreVO1.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";
                                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                        msg.title = schemeStoreVO1.getName();
                                        // LoadPicThread fetches the 300x300 collocation thumbnail
                                        // in the background (the URL is null if there is no
                                        // collocation image) and posts the bytes to this Handler.
                                        // The Handler is created on the main thread, so the send
                                        // runs there after the popup has already been dismissed.
                                        LoadPicThread loadPicThread = new LoadPicThread(schemeStoreVO1.getCollocationImageFile()!=null?schemeStoreVO1.getCollocationImageFile().getExt_300_300_url():null, new Handler() {//不可设置为null
                                            @Override
                                            public void handleMessage(Message msg1) {
                                                // msg1.obj is taken as the thumbnail bytes and
                                                // attached to the message before sending.
                                                byte[] bitmapByte = (byte[]) msg1.obj;
                                                msg.thumbData = bitmapByte;
                                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                req.transaction = "webpage";//低版本的标识
                                                req.message = msg;
                                                // WXSceneSession sends the card to a chat rather
                                                // than to moments or favourites.
                                                req.scene = SendMessageToWX.Req.WXSceneSession; // 发送场景
                                                api.sendReq(req);
                                            }
                                        });
                                        loadPicThread.start();
                                    }else {
                                        ToastUtil.showToast(SchemeStoreDetailInnerActivity.this,"请更新微信版本至最新版",1000);
                                    }
                                }else {
                                    ToastUtil.showToast(SchemeStoreDetailInnerActivity.this,"您尚未安装微信，请先安装微信",1000);
                                }
                                popupWindow.dismiss();
                            }
                        });
                    }
                });
    }

    @Override
    public void initData() {
        // The header shows the store's 100x100 avatar through xUtils, stretched with FIT_XY,
        // together with the store name.
        if (Constant.storeInformation!=null){
            if (Constant.storeInformation.getMjFile()!=null){
                x.image().bind(userSculpture, Constant.storeInformation.getMjFile().getExt_100_100_url(), new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build());
            }
            userName.setText(""+Constant.storeInformation.getName());
        }

        Map<String,Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        // Without a scheme object the request carries only storeId.
        if (schemeStoreVO!=null){
            map.put("storeWorksId",schemeStoreVO.getId());
        }
        RetrofitUtil.getInstance().getStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //即使详情获取失败，也获取一次商品列表
                getProductList();
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.getData() != null) {//获取个人方案数据。
                    LogUtil.Log("获取个人方案详情"+response.getData().toJSONString());

                    if (response.getData()!=null) {
                        JSONObject data = response.getData();
                        if (data!=null){
                            // A fresh object replaces the field on each load, so the collocation
                            // image inserted below does not pile up across refreshes.
                            schemeStoreVO1 = JSONObject.toJavaObject(data, SchemeStoreVO.class);
                            if (schemeStoreVO1.getCollocationImageFile()!=null) {
                                Glide.with(getApplicationContext())
                                        .load(schemeStoreVO1.getCollocationImageFile().getExt_300_300_url())
                                        .dontAnimate()
                                        .placeholder(R.drawable.placeholder_product_later)
                                        .error(R.drawable.product_nodata)
                                        .into(collocateIv);
                            }

                            // The "0.00" pattern always gives two decimals with a leading zero:
                            // 12.5 becomes "12.50" and 0 becomes "0.00".
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            marketPrice.setText(decimalFormat.format(schemeStoreVO1.getPreMarketPrice()));
                            collocateName.setText(schemeStoreVO1.getName());

                            if (StringUtils.isNotEmpty(schemeStoreVO1.getCreateTime())){
                                // createTime must be in "yyyy-MM-dd HH:mm:ss"; it is turned into a
                                // timestamp and shown again as month-day and hour:minute, followed
                                // by the word for published.
                                String collocationDate = DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(schemeStoreVO1.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm");
                                collocateTime.setText(collocationDate+"发布");
                            }
                            // An empty space or style name shows the "none" placeholder text
                            // instead.
                            if (StringUtils.isNotEmpty(schemeStoreVO1.getSpaceTypeName())){
                                spaceName.setText(schemeStoreVO1.getSpaceTypeName());
                            }else {
                                spaceName.setText("暂无");
                            }

                            if (StringUtils.isNotEmpty(schemeStoreVO1.getStyleTypeName())){
                                styleName.setText(schemeStoreVO1.getStyleTypeName());
                            }else {
                                styleName.setText("暂无");
                            }
                        }
                    }

                    // The description is shown only when it has non-whitespace text.
                    if (StringUtils.isNotBlank(schemeStoreVO1.getDescription())){
                        //有描述
                        schemeDescription.setText(schemeStoreVO1.getDescription());
                        schemeDescription.setVisibility(View.VISIBLE);
                    }

                    // A copy of the collocation image (its three URLs) goes first in the image
                    // list, so the first pager page is the collocation image. For example, images
                    // [a, b] with collocation c become [c, a, b] and the tag reads "1/3".
                    if (schemeStoreVO1.getCollocationImageFile()!=null){
                    SchemeStoreVO.ImageFileBean imageFileBean = new SchemeStoreVO.ImageFileBean();
                    imageFileBean.setExt_500_500_url(schemeStoreVO1.getCollocationImageFile().getExt_500_500_url());
                    imageFileBean.setExt_300_300_url(schemeStoreVO1.getCollocationImageFile().getExt_300_300_url());
                    imageFileBean.setOrgFileUrl(schemeStoreVO1.getCollocationImageFile().getOrgFileUrl());
                    schemeStoreVO1.getImageFiles().add(0,imageFileBean);
                    }
                    // One ImageView is built per image entry, in list order; AdapterViewpager
                    // relies on that order matching schemeStoreVO1's image list.
                    final List<ImageView> imageViewList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(schemeStoreVO1.getImageFiles())){
                        for (int i = 0; i<schemeStoreVO1.getImageFiles().size(); i++) {
                            final ImageView imageView = new ImageView(getApplicationContext());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            // The loop index is copied into a final local so each click listener
                            // opens the viewer at its own page.
                            final int index=i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//执行跳转
                                    Intent intent = new Intent(SchemeStoreDetailInnerActivity.this, ImagePagerActivity.class);
                                    ArrayList<String> strings = new ArrayList<>();
                                    // Each click builds the full list of original-size URLs, so
                                    // the viewer can swipe through every image starting at the
                                    // tapped one.
                                    for (int j=0;j<schemeStoreVO1.getImageFiles().size();j++){
                                        strings.add(schemeStoreVO1.getImageFiles().get(j).getOrgFileUrl());
                                    }
                                    intent.putExtra("image_urls",strings);
                                    intent.putExtra("image_index", index);
                                    ActivityOptionsCompat options =ActivityOptionsCompat.makeScaleUpAnimation(imageView, imageView.getWidth()/2, imageView.getHeight()/2, 0, 0);
                                    (SchemeStoreDetailInnerActivity.this).startActivity(intent,options.toBundle());

                                }
                            });
                            imageViewList.add(imageView);
                        }
                        // The counter starts at the first page; with an empty list it is left with
                        // whatever text it already had.
                        albumTag.setText("1/"+schemeStoreVO1.getImageFiles().size());
                    }

                    // The adapter is set even when the list is empty, giving a pager with zero
                    // pages.
                    adapterViewpager = new AdapterViewpager(imageViewList);
                    myViewPager.setAdapter(adapterViewpager);
                    myViewPager.setScanScroll(true);
                    myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // position is zero-based, so the second page of three shows "2/3".
                            albumTag.setText((position+1)+"/"+schemeStoreVO1.getImageFiles().size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }

                // Products are fetched only after the detail, so the price comparison in
                // getProductList can already read schemeStoreVO1.
                getProductList();
            }

            // Declared inside the anonymous subscriber so both onNext and onError can call it; it
            // reads schemeStoreVO, not the detail, for the id.
            private void getProductList() {
                //商品列表
                Map<String,Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                if (schemeStoreVO!=null) {
                    map.put("storeWorksId",schemeStoreVO.getId());
                }
                RetrofitUtil.getInstance().getStoreSchemeDetailPorductList(map, new BaseSubscriber<BaseResponse<List<ProductNewVO>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ProductNewVO>> response) {
                        if (response.getData()!=null){

                            // The whole response replaces the grid data, and the list is kept for
                            // the create-scheme click.
                            productNewVOS = response.getData();
                            mAdapter.replaceData(productNewVOS);
                            // Total of price times worksReferenceCount over items that have an
                            // sgpProduct. For example, 100 × 2 plus 50.5 × 1 gives 250.5, and
                            // items without an sgpProduct add nothing.
                            double countPrice=0;
                            if (CollectionUtils.isNotEmpty(productNewVOS)){
                                for (int i=0;i<productNewVOS.size();i++){
                                    if (productNewVOS.get(i).getSgpProduct()!=null){
                                        countPrice=countPrice+productNewVOS.get(i).getPrice().doubleValue()* Float.valueOf(productNewVOS.get(i).getSgpProduct().getWorksReferenceCount());
                                    }
                                }
                            }
                            // The ".00" pattern drops the leading zero: 250.5 becomes "250.50" and
                            // 0.5 becomes ".50".
                            DecimalFormat decimalFormat = new DecimalFormat(".00");//格式化小数
                            // Prices are compared only when the detail loaded; otherwise
                            // originalPrice keeps its layout state.
                            if (schemeStoreVO1!=null){

                               // Exact equality with the market price hides the original price. A
                               // positive difference shows it struck through, and a zero total
                               // hides it.
                               if (countPrice==schemeStoreVO1.getPreMarketPrice()){
                                   originalPrice.setVisibility(View.GONE);
                               }else {
                                   LogUtil.Log("测试输出价格======="+countPrice);
                                   if (countPrice>0){
                                       LogUtil.Log("测试输出价格----"+countPrice);
                                       String totalPrice = decimalFormat.format(countPrice);
                                       // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other
                                       // flags while adding the strikethrough.
                                       originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                       originalPrice.setText("原价 " + totalPrice);
                                   }else {
                                       originalPrice.setVisibility(View.GONE);
                                   }

                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in onResume, so a later "refreshStoreScheme" no
        // longer reaches this destroyed screen.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }

    //商品列表
    public class QuickAdapter extends BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        /**
         * Each grid cell is inflated from item_collocate_detail.
         */
        public QuickAdapter() {
            super(R.layout.item_collocate_detail);
        }
        @Override
        protected void convert(final BaseViewHolder helper, final ProductNewVO item) {
            // The image and the "x count" label are filled only for items that have an sgpProduct.
            if (item.getSgpProduct()!=null){
                if (item.getSgpProduct().getImageFile()!=null){
                    Glide.with(mContext)
                            .load(item.getSgpProduct().getImageFile().getExt_500_500_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into((ImageView) helper.getView(R.id.collocateIv));
                }

                TextView count = (TextView) helper.getView(R.id.count);
                count.setVisibility(View.VISIBLE);
                count.setText("x "+item.getSgpProduct().getWorksReferenceCount());
            }

            helper.setText(R.id.productName,item.getName());

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // A positive price shows "￥" with two decimals, such as "￥12.50"; zero or a negative
            // price shows "￥- -".
            if (item.getPrice().doubleValue()> 0.0f){
                helper.setText(R.id.productPrice,"￥" + decimalFormat.format(item.getPrice()));
            }else {
                helper.setText(R.id.productPrice,"￥- -");
            }

            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.stateLayout);
            // The state label is set to GONE before the rules below run, because recycled cells
            // would otherwise keep the previous item's label.
            linearLayout.setVisibility(View.VISIBLE);
            SuperTextView state = (SuperTextView)helper.getView(R.id.state);
            state.setVisibility(View.GONE);
            // A tap on the cell opens the supplier product by its mjProductId when the item has no
            // delegation id. An item with an id opens the store product only when it is enabled,
            // and a tap on a disabled item does nothing.
            helper.setOnClickListener(R.id.rootView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(item.getId())){//该商品未代理
                        if (StringUtils.isNotEmpty(item.getSgpProduct().getMjProductId())){
                            Bundle bundle = new Bundle();
                            bundle.putLong("productID", Long.valueOf(item.getSgpProduct().getMjProductId()));
                            gotoActivity(ProductMjDetailActivity.class,bundle);
                        }
                    }else {
                        if (item.isEnable()){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("productNewVO", item);
                            gotoActivity(ProductStoreDetailActivity.class,bundle);
                        }
                    }

                }
            });

            // isDeleted values "1" and "2" both show the supplier off-shelf label; other values
            // leave the label unchanged.
            if (item.getSgpProduct()!=null&&StringUtils.isNotEmpty(item.getSgpProduct().getIsDeleted())){
                if (item.getSgpProduct().getIsDeleted().equals("1")){
                    state.setText("供应商下架");
                    state.setVisibility(View.VISIBLE);
                }else if (item.getSgpProduct().getIsDeleted().equals("2")){
                    state.setText("供应商下架");
                    state.setVisibility(View.VISIBLE);
                }
            }

           // These checks run after the supplier check and overwrite its text: no id shows "not
           // delegated", enabled with state other than 1 shows "off shelf", and disabled shows
           // "deleted". Only an enabled item with state 1 keeps the supplier label.
           if (StringUtils.isEmpty(item.getId())){//找不到代理id
                state.setText("商品未代理");
                state.setVisibility(View.VISIBLE);
           }else if (item.isEnable()){//启用
               if (item.getState()!=1){//下架
                   state.setText("商品已下架");
                   state.setVisibility(View.VISIBLE);
               }
           }else {//禁用
                state.setText("商品已删除");
                state.setVisibility(View.VISIBLE);
           }

        }
    }

    /**
     * Pages are ImageViews built in advance. Each page's image is loaded by position from
     * schemeStoreVO1's image list, so that list and mViewList must have the same size and order.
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
        public boolean isViewFromObject(View view, Object obj) {
            // A page's key object is its own ImageView, so a view matches only itself.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The 500x500 image is loaded each time a page is instantiated; it is not loaded when
            // the ImageView is created.
            Glide.with(getApplicationContext())
                    .load(schemeStoreVO1.getImageFiles().get(position).getExt_500_500_url())
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(mViewList.get(position));
            // The prebuilt view is added to the pager and returned as that page's key.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; it stays in mViewList and is added again when
            // the page comes back.
            container.removeView(mViewList.get(position));
        }
    }


}
