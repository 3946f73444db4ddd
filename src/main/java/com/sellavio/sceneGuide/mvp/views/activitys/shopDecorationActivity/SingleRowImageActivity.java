/*
 * Edits one single-image widget on a store's custom page: it loads the saved image, link and
 * blank-space setting, lets the user change them, then uploads and saves them or deletes the
 * widget. initData fills the shared fields (imageUrl, pageWidgetLinkBasicInfoId, eventValues,
 * style, haveBlank) from the server. The image and link pickers and the switch update those fields
 * and set revise. saveInfo compresses and uploads a newly picked local image first, then
 * wxspStoreCustomPageUpdateImageWidgetCustomInfo sends every field in one JSON string. A
 * successful save or delete posts "refreshAddModule" on the RxBus and closes the screen, and
 * goBack asks whether to save only when revise is true.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.mvvm.views.activitys.ProductClassifySortActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.SchemeClassifySortActivity;
import com.sellavio.sceneGuide.retorfit.ApiException;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.FontStyleVO;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.WidgetCustomInfoImageVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suke.widget.SwitchButton;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 单列图广告设置
 */

public class SingleRowImageActivity extends BaseActivity
{
    /**
     * Shows the current picture: first the saved server image loaded in initData, then any album
     * or compressed camera file picked later.
     */
    @BindView(R.id.addImage)
    ImageView addImage;
    @BindView(R.id.addImageLayout)
    LinearLayout addImageLayout;
    /**
     * Shows the chosen link's label. Depending on the link type it is a plain name or a name with
     * a type prefix, written by initData, the bottom sheet or onActivityResult.
     */
    @BindView(R.id.addUrl)
    TextView addUrl;
    @BindView(R.id.addUrlLayout)
    LinearLayout addUrlLayout;
    /**
     * The switch maps inversely to haveBlank: checked means haveBlank is false, both when loaded
     * in initData and when toggled.
     */
    @BindView(R.id.conceal)
    SwitchButton conceal;
    @BindView(R.id.saveButton)
    TextView saveButton;
    /**
     * Despite its name, this button deletes the widget from the page on the server instead of just
     * closing the screen.
     */
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    private LinearLayout backButton;
    /**
     * Server URL of the image already stored for the widget. It is set from the query in initData
     * or after a successful upload, and it is sent as eventValue on save.
     */
    private String imageUrl;
    /**
     * Local path of a newly picked image that has not been uploaded yet. While it is non-blank,
     * saveInfo uploads it instead of reusing imageUrl.
     */
    public String imagePath;
    /**
     * Only the camera and album flows are matched by request code in onActivityResult. The link
     * pickers are matched by the result code they return.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CODE_CHOOSE = 2;
    /**
     * MediaStore row created in showCameraAction. The camera writes the photo into it, and
     * onActivityResult reads its file path back from it.
     */
    public Uri photoUri;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Inflated bottom sheet layout, kept so openBottom can reach its linkTitle view each time the
     * sheet opens.
     */
    private View view;
    LoadingDialogFragment loadingDialogFragment;
    /**
     * Identifies this widget on the page and comes from the intent extras. If there are no extras
     * it stays null and is sent as null in the query, delete and save requests.
     */
    private String pageAndWidgetRelationsId;
    public String pageId;
    public BottomSheetAdapter bottomSheetAdapter=new BottomSheetAdapter();

    /**
     * Link id that is actually saved. It is restored in initData and is only replaced when a link
     * choice is completed.
     */
    public String pageWidgetLinkBasicInfoId;
    /**
     * Set on every bottom sheet tap, even when the follow-up picker is cancelled later, so an
     * abandoned choice never overwrites the saved link id.
     */
    private String pendingLinkBasicInfoId;
    /**
     * style and eventValues are the link's custom parameters. They come from initData or a picker
     * result, stay null otherwise, and are sent inside pageWidgetLinkCustomInfo.
     */
    private String style;
    private List<String> eventValues;
    /**
     * Filled by the Dagger injection in setupActivityComponent and shown when the image area is
     * tapped.
     */
    @Inject
    CaptureDialogFragment captureDialogFragment;
    /**
     * Unsaved-change flag read by goBack. Image results, link choices and switch changes set it,
     * and nothing clears it, because a successful save closes the screen.
     */
    private boolean revise=false;
    @Override
    public int initLayout()
    {
        return R.layout.activity_single_row_image;
    }
    @Override
    public void initView()
    {
        if (getIntent().getExtras()!=null){
            pageAndWidgetRelationsId =getIntent().getExtras().getString("pageAndWidgetRelationsId");
            pageId=getIntent().getExtras().getString("id");
            LogUtil.Log("获取pageAndWidgetRelationsId==pageId=="+ pageAndWidgetRelationsId+"=="+pageId);
        }
        title =(TextView) topLayout.findViewById(R.id.title);
        title.setText("单列图片设置");
        title.setVisibility(View.VISIBLE);
        backButton=topLayout.findViewById(R.id.backButton);

        // Inflated without a parent. setContentView below attaches it to the dialog's container,
        // and only after that does getParent return the view whose background is replaced.
        view = LayoutInflater.from(this).inflate(R.layout.layout_bottomsheet, null);//获取自定义布局
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
                new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(this, 1)
                ));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetDialog = new BottomSheetDialog(this);//使用BottomSheetDialog
        bottomSheetDialog.setContentView(view);
        // If the parent is missing or is not a ViewGroup, only the rounded background is lost and
        // the stack trace is printed.
        try{
            ((ViewGroup) view.getParent()).setBackgroundResource(R.drawable.rounded_corners_pop);//设置背景的窗体属性
        }catch (Exception e){
            e.printStackTrace();
        }
        // Created once and shown and dismissed around each save request.
        loadingDialogFragment=new LoadingDialogFragment();
    }

    @Override
    public void initViewEvent()
    {
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goBack();
            }
        });
        addImageLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the capture flow runs through showCameraAction or showAlbumAction, the
                // chosen image comes back in onActivityResult under REQUEST_CAMERA or
                // REQUEST_CODE_CHOOSE.
                captureDialogFragment.show(getFragmentManager(),"captureDialogFragment");
            }
        });
        //链接选择
        addUrlLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The link list is fetched again on every tap, and the sheet appears only when the
                // response has data.
                openBottom();
            }
        });
        // The tapped entry's eventType decides the flow. Four types commit at once. The others
        // open a picker whose returned result code (10, 5, 15, 20, 25 or 30) is matched in
        // onActivityResult, which then commits pendingLinkBasicInfoId. For example,
        // STORE_PRODUCT_DETAIL opens the product list in single mode, and a result code of 5 later
        // fills eventValues with the product ids.
        bottomSheetAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view1, position) -> {
            bottomSheetDialog.dismiss();
            // The tapped link id is kept aside and applied only when the link is chosen directly
            // or the follow-up picker returns a result.
            pendingLinkBasicInfoId=bottomSheetAdapter.getData().get(position).getId();
            switch (bottomSheetAdapter.getData().get(position).getEventType()){
                // These link types need no extra parameters, so the id and label are committed
                // right away. eventValues and style keep whatever they held before.
                case "STORE_HOMEPAGE":
                case "STORE_WORKS_LIST_ALL":
                case "STORE_PRODUCT_LIST_ALL":
                    pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
                    addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    revise=true;
                    break;
                case "STORE_SINGLE_SPACE_LIST_ALL":
                    pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
                    addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    revise=true;
                    break;
                case "STORE_WORKS_LIST_BY_CATEGORY":
                    // Category pickers receive the tapped LinkEntity as currentLinkEntity and send
                    // back eventValues, style and name under result code 20.
                    Bundle bundleNew = new Bundle();
                    bundleNew.putSerializable("from","Image");
                    bundleNew.putSerializable("currentLinkEntity",bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(SchemeClassifySortActivity.class, bundleNew,20);
                    break;
                case "STORE_SINGLE_SPACE_DETAIL":
                    // Opens the selection web page with the token, store-manager flag and store id
                    // from Constant. It must finish with result code 30 and spaceNos and names
                    // extras.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle bundle= new Bundle();
                    bundle.putString("title","精选方案");
                    bundle.putString("url","https://h5.example/storeSingleSpace/select-case?token=" + Constant.itcToken+"&isStoreManager="+Constant.storeInformation.isIsStoreManager()+"&storeId="+Constant.storeID+"&pageType=1&state=1");
                    intent.putExtras(bundle);
                    startActivityForResult(intent,30);
                    break;
                case "STORE_PRODUCT_LIST_BY_CATEGORY":
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("from","Image");
                    bundle1.putSerializable("currentLinkEntity",bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(ProductClassifySortActivity.class,bundle1,10);
                    break;
                case "STORE_WORKS_DETAIL":
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("from","Image");
                    // The isSingle flag is passed to the batch list together with from "Image".
                    bundle2.putBoolean("isSingle",true);
                    gotoActivityForResult(SchemeBatchProcessActivityWithNavigation.class,bundle2,15);
                    break;
                case "STORE_PRODUCT_DETAIL":
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("from","Image");
                    bundle3.putBoolean("isSingle",true);
                    gotoActivityForResult(ProductBatchProcessActivityWithNavigation.class,bundle3,5);
                    break;
                case "STORE_CUSTOM_PAGE":
                    Bundle bundle4 = new Bundle();
                    // The custom page picker receives the pending link id and answers with result
                    // code 25 and a ManagerItemEntity.
                    bundle4.putString("pageWidgetLinkBasicInfoId",pendingLinkBasicInfoId);
                    gotoActivityForResult(ManagerChooseNormalActivity.class, bundle4, 25);
                    break;
                // For unknown types the sheet only closes and the pending id changes. The saved
                // link stays as it was.
                default:
                    break;
            }
        });
        conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                // haveBlank always holds the opposite of the last known switch state, so equality
                // means the switch moved away from it. For example, haveBlank true with the switch
                // turned on gives true == true and marks the screen revised.
                if (haveBlank == isChecked){
                    revise=true;
                }
                if (isChecked){
                    haveBlank=false;
                }else {
                    haveBlank=true;
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The delete request identifies the widget by store, page and relation id, the
                // same keys used by the query in initData.
                Map<String,Object> params=new HashMap<>();
                params.put("storeId",Constant.storeID);
                params.put("pageId",pageId);
                params.put("pageAndWidgetRelationsId",pageAndWidgetRelationsId);
                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(params,new BaseSubscriber<BaseResponse<JSONObject>>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.getData()!=null){
                            LogUtil.Log("删除一个控件"+String.valueOf(jsonObjectBaseResponse.getData()));
                        }
                        ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                        RxBusUtil.getDefault().post("refreshAddModule");
                        finishActivity();
                    }
                });
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saving needs at least an image, either a new local one or the saved URL; see
                // saveInfo.
                saveInfo();
            }
        });

    }
    //提交保存
    public void saveInfo(){
        if (StringUtils.isNotBlank(imagePath)){
            Compressor compressor=new Compressor(this);
            File file=new File(imagePath);
            // Compression runs on the io scheduler and the result arrives on the main thread, so
            // the dialog and toasts in the callbacks can touch the UI.
            compressor.compressToFileAsFlowable(file).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>()
            {
                @Override
                public void accept(File file)
                {
                    // The loading dialog appears only after compression finishes. A compression
                    // error says the save failed, and no dialog or request follows.
                    loadingDialogFragment.show(getFragmentManager(),"loadingDialogFragment");
                    LogUtil.Log("测试压缩后文件"+file.getAbsolutePath());
                    FileUploadNew(file);
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable)
                {
                    throwable.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), "保存失败", 1000);
                }
            });
        }else {
            if (StringUtils.isNotBlank(imageUrl)){
                loadingDialogFragment.show(getFragmentManager(),"loadingDialogFragment");
                wxspStoreCustomPageUpdateImageWidgetCustomInfo();
            }else {
                ToastUtil.showToast(getApplicationContext(), "必须有一张广告图", 1000);
            }
        }

    }
    /**
     * Loads the store's link list into bottomSheetAdapter and only then shows the sheet. A null
     * data response leaves the sheet hidden.
     */
    public void openBottom(){
        TextView linkTitle=(TextView)view.findViewById(R.id.linkTitle);
        linkTitle.setGravity(Gravity.CENTER);
        Map<String,Object> params2=new HashMap<>();
        params2.put("storeId",Constant.storeID);
        RetrofitUtil.getInstance().getLinkList(params2,new BaseSubscriber<BaseResponse<List<LinkEntity>>>(){
            @Override
            public void onComplete()
            {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<LinkEntity>> listBaseResponse)
            {
                if (listBaseResponse.getData()!=null){
                    List<LinkEntity> linkEntityList=listBaseResponse.getData();
                    LogUtil.Log("页面组件链接基本信息列表"+linkEntityList.size());
                    // replaceData drops the entries from any earlier opening, so positions in the
                    // click listener index this fresh list.
                    bottomSheetAdapter.replaceData(linkEntityList);
                    bottomSheetDialog.show();
                }

            }
        });
    }
    //上传图片(单个)
    public void FileUploadNew(final File file)
    {
        LogUtil.Log("上传图片开始");
        // The whole file becomes the part body, and the part keeps the compressed file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitUtil.getInstance().fileUpLoad(part, new BaseSubscriber<BaseResponse<JSONObject>>()
        {
            @Override
            public void onComplete()
            {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwableBase)
            {
                // Dismissed first so that every error branch below leaves no loading dialog
                // behind.
                loadingDialogFragment.dismiss();
                if (throwableBase instanceof HttpException)
                {
                    // 后台返回错误
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误", 1000);
                }
                else if (throwableBase instanceof IOException)
                {
                    // 访问后台时，网络错误
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "网络发生错误", 1000);
                }
                // 接口返回的状态码异常
                else if (throwableBase instanceof ApiException)
                {
                    ApiException apiThrowableBase = (ApiException) throwableBase;
                    // Only ApiExceptions with code -1 produce a message here. Other codes close
                    // the dialog silently.
                    if (apiThrowableBase.code == -1)
                    {
                        // For these two error codes the user is logged out: a toast, a logout
                        // request whose success clears the "userinfo" preferences, and a delayed
                        // jump to the login screen.
                        if (apiThrowableBase.merrorCode == -1001 || apiThrowableBase.merrorCode == -1002)
                        {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), apiThrowableBase.mMessage, 1000);
                            RetrofitUtil.getInstance().logoutCommad(new BaseSubscriber<BaseResponse<JSONObject>>()
                            {
                                @Override
                                public void onComplete()
                                {
                                    super.onComplete();
                                }
                                @Override
                                public void onError(Throwable e)
                                {
                                    super.onError(e);
                                }
                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse)
                                {
                                    LogUtil.Log("退出成功" + String.valueOf(jsonObjectBaseResponse.getData()));

                                    // The stored user info is cleared only when the logout request
                                    // succeeds. The login redirect below runs either way.
                                    SharedPreferences sp = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });
                            // Runs after 200 ms whether or not logout has answered. It starts
                            // LoginActivity from whichever activity is current and finishes all
                            // tracked activities, and it does nothing if none is current.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {

                                    if (TestActivityManager.getInstance().getCurrentActivity() != null)
                                    {
                                        final Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                        TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        AppManager.getAppManager().finishAllActivity();
                                    }
                                }
                            }, 200);
                        }
                        else
                        {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), throwableBase.getMessage() + "", 1000);
                        }
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse)
            {
                // When data is null, the widget update is never sent.
                if (jsonObjectBaseResponse.getData()!=null){
                    ImageVO imageVO = (JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class));
                    LogUtil.Log("上传图片成功" + imageVO.getUrl());
                    // The saved URL is rebuilt by FileUtil from the uploaded file's name and
                    // suffix. The URL in the reply is only logged.
                    imageUrl= FileUtil.getFileURL(imageVO.getName(),imageVO.getSuffix(),null);
                    wxspStoreCustomPageUpdateImageWidgetCustomInfo();
                }
            }
        });
    }
    /**
     * Binds each LinkEntity's name into item_bottomsheet. The click listener in initViewEvent
     * reads the id and eventType back by position.
     */
    public class BottomSheetAdapter extends BaseQuickAdapter<LinkEntity, BaseViewHolder> {
        BottomSheetAdapter() {
            super(R.layout.item_bottomsheet);
        }
        @Override
        protected void convert(BaseViewHolder helper, LinkEntity item) {
            helper.setText(R.id.url,item.getName());
        }
    }
    //面板设置控件自定义信息(图片)
    public void wxspStoreCustomPageUpdateImageWidgetCustomInfo(){
        JSONArray jsonArray=new JSONArray();
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject2=new JSONObject();
        JSONObject jsonObject3=new JSONObject();
        jsonObject.put("eventValueType","2");
        jsonObject.put("eventValue",imageUrl);
        jsonObject.put("pageWidgetLinkBasicInfoId",pageWidgetLinkBasicInfoId);
        jsonObject2.put("style",style);
        jsonObject2.put("eventValues",eventValues);
        jsonObject.put("pageWidgetLinkCustomInfo",jsonObject2);
        // The array always holds exactly one entry, the single image of this widget.
        jsonArray.add(jsonObject);
        jsonObject3.put("haveBlank",haveBlank);
        jsonObject3.put("pageAndWidgetRelationsId",pageAndWidgetRelationsId);
        jsonObject3.put("pageWidgetCustomInfo-iw",jsonArray);
        LogUtil.Log("上传图片成功" + jsonObject3.toString());
        Map<String, Object> braceletMap2 = new HashMap<>();
        braceletMap2.put("storeId", Constant.storeID);
        braceletMap2.put("pageId", pageId);
        braceletMap2.put("pageWidgetCustomInfo", jsonObject3.toString());
        RetrofitUtil.getInstance().wxspStoreCustomPageUpdateImageWidgetCustomInfo(braceletMap2, new BaseSubscriber<BaseResponse<JSONObject>>()
        {
            @Override
            public void onComplete()
            {
                super.onComplete();
            }
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                loadingDialogFragment.dismiss();
            }
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse)
            {
                loadingDialogFragment.dismiss();
                LogUtil.Log("修改图片类控件自定义信息");
                ToastUtil.showToast(getApplicationContext(), "保存成功", 1000);
                RxBusUtil.getDefault().post("refreshAddModule");
                finishActivity();
            }
        });
    }
    /**
     * Defaults to true, which matches an unchecked switch. It keeps that value when the saved info
     * has no haveBlank key.
     */
    private boolean haveBlank=true;
    //查询控件自定义信息(图片)
    @Override
    public void initData()
    {
        Map<String,Object> params=new HashMap<>();
        params.put("storeId",Constant.storeID);
        params.put("pageId",pageId);
        params.put("pageAndWidgetRelationsId",pageAndWidgetRelationsId);
        RetrofitUtil.getInstance().queryWidgetCustomInfo(params, new BaseSubscriber<BaseResponse<JSONObject>>(){
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse.getData()!=null){
                    JSONObject jsonObject=jsonObjectBaseResponse.getData();
                    LogUtil.Log("查询类控件自定义信息"+String.valueOf(jsonObjectBaseResponse.getData()));
                    if (jsonObject.containsKey("haveBlank")){
                        WidgetCustomInfoImageVO widgetCustomInfoImageVO=JSONObject.toJavaObject(jsonObject,WidgetCustomInfoImageVO.class);
                        // A saved haveBlank of false turns the switch on and a saved true turns it
                        // off, keeping the field and the switch inverse.
                        if (!widgetCustomInfoImageVO.isHaveBlank()){
                            conceal.setChecked(true);
                            haveBlank=false;
                        }else {
                            conceal.setChecked(false);
                            haveBlank=true;
                        }
                    }
                    if (jsonObject.containsKey("pageWidgetCustomInfo-iw")){
                        JSONArray jsonArray=jsonObject.getJSONArray("pageWidgetCustomInfo-iw");
                        if (CollectionUtils.isNotEmpty(jsonArray)){
                            // Every entry overwrites the image, label and link fields, so with
                            // several entries the last one wins. For example, with two entries the
                            // second image is shown and saved.
                            for (int i=0;i<jsonArray.size();i++){
                                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean iwBean=JSONObject.toJavaObject((JSONObject) jsonArray.get(i),WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.class);
                                if (iwBean!=null){
                                    Glide.with(SingleRowImageActivity.this).load(iwBean.getEventValue()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage);
                                    // Restoring the URL lets saveInfo resend the current image
                                    // when no new one is picked.
                                    imageUrl=iwBean.getEventValue();
                                    // A special name gets a prefix for product, product category,
                                    // scheme, scheme category and page links, and is shown as is
                                    // for other or missing types. Without a special name the basic
                                    // link name is shown, or the "choose link" text when there is
                                    // no link.
                                    if (StringUtils.isNotBlank(iwBean.getPageWidgetLinkSpecialName())){
                                        if (iwBean.getPageWidgetLinkBasicInfo()!=null){
                                            if ("STORE_PRODUCT_DETAIL".equals(iwBean.getPageWidgetLinkBasicInfo().getEventType())){
                                                addUrl.setText("商品："+iwBean.getPageWidgetLinkSpecialName());
                                            } else if ("STORE_PRODUCT_LIST_BY_CATEGORY".equals(iwBean.getPageWidgetLinkBasicInfo().getEventType())){
                                                addUrl.setText("商品分类："+iwBean.getPageWidgetLinkSpecialName());
                                            } else if ("STORE_WORKS_DETAIL".equals(iwBean.getPageWidgetLinkBasicInfo().getEventType())){
                                                addUrl.setText("方案："+iwBean.getPageWidgetLinkSpecialName());
                                            } else if ("STORE_WORKS_LIST_BY_CATEGORY".equals(iwBean.getPageWidgetLinkBasicInfo().getEventType())){
                                                addUrl.setText("方案分类："+iwBean.getPageWidgetLinkSpecialName());
                                            } else if ("STORE_CUSTOM_PAGE".equals(iwBean.getPageWidgetLinkBasicInfo().getEventType())){
                                                addUrl.setText("页面："+iwBean.getPageWidgetLinkSpecialName());
                                            } else {
                                                addUrl.setText(iwBean.getPageWidgetLinkSpecialName());
                                            }
                                        }else {
                                            addUrl.setText(iwBean.getPageWidgetLinkSpecialName());
                                        }
                                    }else {
                                        if (iwBean.getPageWidgetLinkBasicInfo()!=null){
                                            addUrl.setText(iwBean.getPageWidgetLinkBasicInfo().getName());
                                        }else {
                                            addUrl.setText("选择链接");
                                        }
                                    }
                                    if (iwBean.getPageWidgetLinkCustomInfo()!=null){
                                        // Missing values leave eventValues and style as they were,
                                        // so a partial entry does not clear them.
                                        if (iwBean.getPageWidgetLinkCustomInfo().getEventValues()!=null){
                                            eventValues=iwBean.getPageWidgetLinkCustomInfo().getEventValues();
                                        }
                                        if (iwBean.getPageWidgetLinkCustomInfo().getStyle()!=null){
                                            style=iwBean.getPageWidgetLinkCustomInfo().getStyle();
                                        }
                                    }
                                    // A blank id keeps the current link id.
                                    if (StringUtils.isNotBlank(iwBean.getPageWidgetLinkBasicInfoId())){
                                        pageWidgetLinkBasicInfoId=iwBean.getPageWidgetLinkBasicInfoId();
                                    }
                                    JSONObject jsonObject1=JSONObject.parseObject(iwBean.getStyle());
                                    if (jsonObject1!=null){
                                        FontStyleVO fontStyleVO=JSONObject.toJavaObject(jsonObject1,FontStyleVO.class);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK)
        {
            revise=true;
            captureDialogFragment.dismiss();
            // The album is limited to one image in showAlbumAction, so the first media item is the
            // choice. The preview shows it at once, and imagePath marks it for upload on save.
            List<BaseMedia> medias = Boxing.getResult(data);
            LogUtil.Log("OnActivityResult--相册" + medias.get(0).getPath());
            if (CollectionUtils.isNotEmpty(medias))
            {
                Glide.with(SingleRowImageActivity.this).load(medias.get(0).getPath()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage);
                imagePath=medias.get(0).getPath();
            }
        }
        else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK)
        {
            revise=true;
            captureDialogFragment.dismiss();
            try
            {
                // Looks up the file path behind photoUri through the MediaStore DATA column.
                // compressBitmap then sets imagePath asynchronously once compression succeeds, and
                // any failure only prints a stack trace.
                String[] pojo = { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(photoUri, pojo, null, null, null);
                if (cursor != null)
                {
                    int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
                    cursor.moveToFirst();
                    String path=cursor.getString(columnIndex);
                    compressBitmap(path);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }else if (resultCode==10){
           revise=true;
            Bundle bundle=data.getExtras();
            if (bundle!=null){
                eventValues=(List<String>)bundle.getSerializable("eventValues") ;
                style=(String) bundle.getSerializable("style") ;
                String name=(String)bundle.getSerializable("name");
                if (StringUtils.isNotBlank(name)){
                    addUrl.setText("商品分类："+name);
                }
                pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
            }

        }else if (resultCode==5){
            revise=true;
            Bundle bundle=data.getExtras();
            List<ProductNewVO> productNewVOList =null;
            if (bundle!=null){
                productNewVOList =(List<ProductNewVO>)bundle.getSerializable("productList");
            }
            if (CollectionUtils.isNotEmpty(productNewVOList)){
                List<String> products=new ArrayList<>();
                String s="";
                for (int i=0;i<productNewVOList.size();i++){
                    products.add(productNewVOList.get(i).getId());
                    if (i==productNewVOList.size()-1){
                        s=s+productNewVOList.get(i).getName();
                    }else {
                        s=s+productNewVOList.get(i).getName()+",";
                    }

                }
                addUrl.setText("商品："+s);
                eventValues=products;
                pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
            }
        }else if (resultCode==15){
            revise=true;
            Bundle bundle=data.getExtras();
            List<SchemeStoreVO> schemeStoreVOList =null;
            if (bundle!=null){
                schemeStoreVOList =(List<SchemeStoreVO>)bundle.getSerializable("schemeList");
            }
            if (CollectionUtils.isNotEmpty(schemeStoreVOList)){
                List<String> products=new ArrayList<>();
                String s="";
                for (int i=0;i<schemeStoreVOList.size();i++){
                    products.add(schemeStoreVOList.get(i).getId());
                    if (i==schemeStoreVOList.size()-1){
                        s=s+schemeStoreVOList.get(i).getName();
                    }else {
                        s=s+schemeStoreVOList.get(i).getName()+",";
                    }
                }
                addUrl.setText("方案："+s);
                eventValues=products;
                pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
            }
        }
        else if (resultCode==20){
           revise=true;
            Bundle bundle=data.getExtras();
            if (bundle!=null){
                eventValues=(List<String>)bundle.getSerializable("eventValues") ;
                style=(String) bundle.getSerializable("style") ;
                String name=(String)bundle.getSerializable("name");
                if (StringUtils.isNotBlank(name)){
                    addUrl.setText("方案分类："+name);
                }
                pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
            }
        }
        else if (resultCode==25){
            revise=true;
            Bundle bundle=data.getExtras();
            ManagerItemEntity managerItemEntity =null;
            if (bundle!=null){
                managerItemEntity =bundle.getParcelable("eventValues");
            }
            if (managerItemEntity!=null){
                addUrl.setText("页面："+managerItemEntity.getName());
                pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
                List<String> products=new ArrayList<>();
                products.add(managerItemEntity.getId());
                eventValues=products;
            }
        }
        else if (resultCode==30){
            revise=true;
            Bundle bundle=data.getExtras();
            if (bundle!=null){
                String spaceNos=bundle.getString("spaceNos");
                String names=bundle.getString("names");
                List<String> products=new ArrayList<>();
                products.add(spaceNos);
                addUrl.setText(names);
                eventValues=products;
                pageWidgetLinkBasicInfoId=pendingLinkBasicInfoId;
            }
        }
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent)
    {
        DaggerActivityComponent.builder().appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }
    @Override
    public void showProgress()
    {

    }
    @Override
    public void hideProgress()
    {

    }

    /**
     * Compresses a camera photo with Luban into the directory from getPath. Images under the
     * ignoreBy size of 100 KB are skipped, and so are empty paths and .gif files. On success the
     * preview switches to the new file and imagePath points at it. On error imagePath keeps its
     * previous value.
     */
    private void compressBitmap(String path)
    {
        Luban.with(this)
                .load(path)// 传入要压缩的图片
                .ignoreBy(100)// 忽略不压缩图片的大小
                .setTargetDir(getPath())// 设置压缩后文件存储位置
                .filter(new CompressionPredicate()
                {
                    @Override
                    public boolean apply(String path)
                    {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener()
                {
                    @Override
                    public void onStart()
                    {
                    }
                    @Override
                    public void onSuccess(File file)
                    {
                            // Only a non-blank path replaces the preview and the path that
                            // saveInfo will upload.
                            if (StringUtils.isNotBlank(file.getAbsolutePath())){
                                Glide.with(SingleRowImageActivity.this).load(file.getAbsolutePath()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage);
                                imagePath=file.getAbsolutePath();
                            }
                        }
                    @Override
                    public void onError(Throwable e)
                    {

                    }
                }).launch();
    }
    private String getPath()
    {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        boolean mkdirs = new File(path).mkdirs();
        return path;
    }
    public void showCameraAction()
    {
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 另起一个活动展示相机
        ContentValues values = new ContentValues();
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent1, REQUEST_CAMERA);
    }
    public void showAlbumAction()
    {
        final BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMediaPlaceHolderRes(R.drawable.placeholder_product_later).withMaxCount(1).withAlbumPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }
    public void goBack(){
        // With unsaved changes it shows a non-cancellable dialog: "save" runs saveInfo, which
        // closes the screen only on success, and "don't save" finishes at once. Without changes it
        // finishes immediately. Both exits finish whatever TestActivityManager reports as current
        // and use the slide-back animation.
        if (revise){
            new MaterialDialog.Builder(SingleRowImageActivity.this).title("是否保存修改？").titleGravity(GravityEnum.CENTER).inputType(InputType.TYPE_CLASS_TEXT).negativeText("不保存").negativeColor(this.getResources().getColor(R.color.sixtextcolor)).cancelable(false).positiveText("保存").positiveColor(this.getResources().getColor(R.color.colorOrangeDeep)).onPositive(new MaterialDialog.SingleButtonCallback()
            {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                {
                    saveInfo();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback()
            {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                {
                    TestActivityManager.getInstance().getCurrentActivity().finish();
                    TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }).show();
        }else {
            TestActivityManager.getInstance().getCurrentActivity().finish();
            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
    @Override
    public void onBackPressed()
    {
        goBack();
    }

}
