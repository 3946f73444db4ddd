/*
 * Shows a store's product search results as a paged, pull-to-refresh list and lets staff open,
 * analyse or share each product. The query comes from the launching intent's extras. initData,
 * pull-to-refresh and a bus event named refreshProductData call getPage with page 1, and load-more
 * calls it with the next page. getPage's callbacks replace or append the adapter data and end the
 * refresh or load-more state. They share the page field, which is rolled back when a load-more
 * fails.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LoadPicThread;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductSearchActivity extends BaseActivity {

    @BindView(R.id.layout_topLayout)
    TopLayout topLayout;
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every loaded row across pages, so a click position indexes straight into its data
     * list.
     */
    private QuickProductAdapter quickProductAdapter;
    /**
     * The query sent as queryStr. It stays null when the intent has no extras.
     */
    private String searchText;
    /**
     * The most recently shown share popup. Each share tap replaces it, and the option handlers
     * dismiss whichever popup this field holds when they run.
     */
    private PopupWindow popupWindow;
    /**
     * The last requested page, starting at 1. Refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more decrements it back.
     */
    private int page = 1;
    /**
     * The bus subscription, created on the first onResume and released in onDestroy.
     */
    Subscription rxSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from stacking extra subscriptions, so one event
        // causes exactly one reload.
        if (rxSubscription == null) {
            // Receives every String posted on the bus and is observed on the main thread, so the
            // handler can start a reload that touches the list and refresh layout.
            rxSubscription = RxBusUtil.getDefault().toObservable(String .class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String >() {
                        @Override
                        public void call(String  event) {
                            String mEvents = event ;
                            // Only this event name triggers work, and other bus strings are
                            // ignored. Resetting page to 1 makes the reply replace the list
                            // instead of appending to it.
                            if("refreshProductData".equals(mEvents)) {
                                LogUtil.Log("事件总线"+event);
                                page=1;
                                getPage(page);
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
    public int initLayout() {
        return R.layout.activity_product_search;
    }

    private TextView title;

    @Override
    public void initView() {
        // The title view sits inside the top bar layout, so it is found there instead of being
        // bound directly.
        title = topLayout.findViewById(R.id.title);
        title.setText("搜索结果");
        title.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // Without extras, searchText stays null and is sent as null in the query map.
        if (bundle != null) {
            searchText = bundle.getString("searchText");
            LogUtil.Log("测试搜索内容"+searchText);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(layoutManager);
        productRecycleview.addItemDecoration(
                new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        quickProductAdapter = new QuickProductAdapter();
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated without a parent. The adapter shows it whenever its data list is empty, for
        // example after a search that returns no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        quickProductAdapter.setEmptyView(emptyView);
        productRecycleview.setAdapter(quickProductAdapter);
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //路由转发页面
                Bundle bundle = new Bundle();
                // Hands the clicked row's ProductNewVO to the store detail screen, cast to
                // Serializable so it fits in the bundle.
                bundle.putSerializable("productNewVO", (Serializable) quickProductAdapter.getData().get(position));
                gotoActivity(ProductStoreDetailActivity.class, bundle);
            }
        });


        // Allows load-more even when the first page does not fill the screen, so short result
        // lists can still be paged.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, and its reply discards previously
                // appended pages.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so getPage receives the next page number. onError
                // undoes this if the request fails.
                ++page;
                getPage(page);
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initViewEvent() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void initData() {
        page = 1;
        getPage(page);
    }

    /**
     * Requests one page of the store's enabled products matching searchText, twelve per page, and
     * merges the reply into the list. The parameter shadows the field: the callbacks read the page
     * that was requested, while onError writes the field through the outer instance.
     */
    private void getPage(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("queryStr", searchText);
        map.put("state", "");
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("pageNum", page);
        map.put("pageSize", 12);
        map.put("enable", 1);
        RetrofitUtil.getInstance().getStoreProductList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure on page 1 only ends the refresh spinner and keeps the current rows. A
                // later failure rolls the field back, so a failed request for page 3 leaves page
                // at 2 and the next load-more asks for 3 again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    ProductSearchActivity.this.page = page - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> productVOBaseResponse) {
                JSONObject jsonObject = productVOBaseResponse.data;
                // pages defaults to 0 when data or its pages key is missing. Page 1 then counts as
                // past the end, and load-more is disabled.
                Integer pages = 0;
                if (jsonObject != null && jsonObject.containsKey("pages")) {
                    pages = jsonObject.getInteger("pages");
                }
                // Example: with pages = 3, a reply for page 3 marks loading as finished, while a
                // reply for page 2 leaves it open.
                if (page >= pages) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                ProductNewVO productNewVO;
                List<ProductNewVO> productNewVOList = new ArrayList<>();
                // Each element of the list array is converted to ProductNewVO. A missing or empty
                // array yields an empty page, which still replaces or appends.
                if (jsonObject != null && jsonObject.containsKey("list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            productNewVO = JSONObject.toJavaObject(
                                    (com.alibaba.fastjson.JSONObject) jsonArray.get(i), ProductNewVO.class);
                            productNewVOList.add(productNewVO);
                        }
                    }
                }
                // Page 1 replaces all rows, so a refresh or a bus event discards everything loaded
                // before.
                if (page == 1) {
                    LogUtil.Log("测试刷新数据");
                    quickProductAdapter.replaceData(productNewVOList);
                    refreshLayout.finishRefresh();
                    // Re-enables load-more after a refresh because an earlier reply may have
                    // marked it finished. When page 1 is already the last page, the flag set above
                    // stays in place.
                    if (page < pages) {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    // Later pages are appended after the existing rows in request order.
                    quickProductAdapter.addData(productNewVOList);
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }

    /**
     * Renders each ProductNewVO into an item_menu_product row and wires its analysis, mini-program
     * and share actions. Rows are recycled, so every branch below sets the image and visibilities
     * explicitly instead of relying on defaults.
     */
    public class QuickProductAdapter extends BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        public QuickProductAdapter() {
            super(R.layout.item_menu_product);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ProductNewVO item) {
            helper.setText(R.id.productName, item.getName());
            // The price always shows two decimals; for example, 12.5 is shown as 12.50.
            DecimalFormat df = new DecimalFormat("0.00");
            String priceStr = df.format(item.getPrice());
            helper.setText(R.id.marketPrice, priceStr);
            // With a linked supplier product, the image comes from its 300x300 URL and isDeleted
            // decides the badge and share controls. Without one, a null image is loaded and only
            // sharing stays visible.
            if (item.getSgpProduct() != null) {
                if (item.getSgpProduct().getImageFile() != null) {
                    Glide.with(mContext).load(item.getSgpProduct().getImageFile().getExt_300_300_url()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.productIv));
                } else {
                    // Loading null replaces any picture a recycled row still showed with the given
                    // drawables.
                    Glide.with(mContext).load((String) null).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.productIv));
                }
                // Both controls are first made visible so that a recycled row hidden for an
                // earlier deleted or removed product is restored.
                SuperTextView goodsOffTv = helper.getView(R.id.goodsOffTv);
                goodsOffTv.setVisibility(View.VISIBLE);
                View shareLayout = helper.getView(R.id.shareProduct);
                shareLayout.setVisibility(View.VISIBLE);
                // A value of 0 hides the badge. A value of 1 or 2 sets the badge text and hides
                // sharing. Any other non-empty value keeps the badge with its layout text and
                // leaves sharing visible. A null or empty value hides the badge.
                if (StringUtils.isNotEmpty(item.getSgpProduct().getIsDeleted())){
                    if (item.getSgpProduct().getIsDeleted().equals("0")){
                        goodsOffTv.setVisibility(View.GONE);
                    }else if (item.getSgpProduct().getIsDeleted().equals("1")){
                        goodsOffTv.setText("供应商已删除");
                        shareLayout.setVisibility(View.GONE);
                    }else if (item.getSgpProduct().getIsDeleted().equals("2"))
                    {
                        goodsOffTv.setText("供应商已下架");
                        shareLayout.setVisibility(View.GONE);
                    }
                }else {
                    goodsOffTv.setVisibility(View.GONE);
                }
            } else {
                Glide.with(mContext).load((String) null).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.productIv));
                helper.getView(R.id.goodsOffTv).setVisibility(View.GONE);
                helper.getView(R.id.shareProduct).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.saleNumber, "销量 " + item.getSoldCount());
            //设置创建时间
            helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")),"MM-dd HH:mm"));
            helper.setOnClickListener(R.id.productAnalysis, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the analysis screen without passing which product was tapped.
                    gotoActivity(ProductAnalysisActivity.class);
                }
            });
            helper.setOnClickListener(R.id.wechatShareLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Creates an API client on each tap. The mini-program opens only when the chat
                    // app is installed and its supported API level exceeds the mini-program
                    // minimum; otherwise a toast reports which check failed.
                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
                    //判断是否安装微信或者微信WXAPI版本是否支持发送小程序消息
                    if (api.isWXAppInstalled()) {
                        if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID";
                            // Without clerk info, req.path is left unset and the request is still
                            // sent.
                            if (Constant.salesclerkInfoVO != null) {
                                req.path = "pages/productDetail/productDetail?storeProductId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";
                                LogUtil.Log("测试商品跳转小程序" + item.getId());
                            }
                            req.miniprogramType = 0;// 正式版
                            api.sendReq(req);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "请更新微信版本至最新版", 1000);
                        }
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "您尚未安装微信，请先安装微信", 1000);
                    }
                }
            });
            helper.setOnClickListener(R.id.shareProduct, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View pView = LayoutInflater.from(ProductSearchActivity.this).inflate(R.layout.layout_popwindow_share, null);
                    // A new popup is created on every tap and stored in the shared field. The last
                    // argument makes it focusable, and it spans the width, wraps its height and is
                    // anchored to the bottom of the window.
                    popupWindow = new PopupWindow(pView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    final LinearLayout lianxirenLayout, weixinLayout;
                    RelativeLayout cancelLayout;
                    lianxirenLayout = pView.findViewById(R.id.lianxirenLayout);
                    weixinLayout = pView.findViewById(R.id.weixinLayout);
                    cancelLayout = pView.findViewById(R.id.cancelLayout);

                    cancelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    lianxirenLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // The product goes under the productNewVO key, and from carries that
                            // same key name alongside it.
                            bundle.putSerializable("productNewVO", item);
                            bundle.putString("from", "productNewVO");
                            gotoActivity(ContactActivity.class, bundle);
                            popupWindow.dismiss();
                        }
                    });
                    weixinLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the product as a mini-program card to a chat session. Sending
                            // waits for a thumbnail: LoadPicThread fetches the image and messages
                            // thumbHandler. Without an image, an empty message is posted at once,
                            // so the card goes out with a null thumbnail.
                            final IWXAPI api = WXAPIFactory.createWXAPI(ProductSearchActivity.this, "YOUR_WECHAT_APP_ID");
                            //判断是否安装微信或者微信WXAPI版本是否支持发送小程序消息
                            if (api.isWXAppInstalled()) {
                                if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = "http://www.shop.example/jumpFail.html"; // 兼容低版本的网页链接
                                    miniProgramObj.miniprogramType = 0;// 正式版
                                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                                    miniProgramObj.path = "pages/productDetail/productDetail?storeProductId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";
                                    final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = item.getName();                    // 小程序消息title
                                    // 下载商品图片作为缩略图后再发送
                                    Handler thumbHandler = new Handler() {
                                        @Override
                                        public void handleMessage(Message message) {
                                            // For the no-image path, obj is null, so thumbData is
                                            // null.
                                            byte[] thumbData = (byte[]) message.obj;
                                            msg.thumbData = thumbData;
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            // Builds the chat send request carrying the card,
                                            // aimed at a chat session.
                                            req.transaction = "webpage";
                                            req.message = msg;
                                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                                            api.sendReq(req);
                                        }
                                    };
                                    if (item.getSgpProduct() != null && item.getSgpProduct().getImageFile() != null) {
                                        new LoadPicThread(item.getSgpProduct().getImageFile().getExt_300_300_url(), thumbHandler).start();
                                    } else {
                                        // Without an image the card is sent with no thumbnail.
                                        thumbHandler.obtainMessage().sendToTarget();
                                    }
                                } else {
                                    ToastUtil.showToast(ProductSearchActivity.this, "请更新微信版本至最新版", 1000);
                                }
                            } else {
                                ToastUtil.showToast(ProductSearchActivity.this, "您尚未安装微信，请先安装微信", 1000);
                            }
                            // The popup closes right away, and the card is sent later, when the
                            // thumbnail message arrives.
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so refresh events stop triggering getPage after the activity
        // is destroyed.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }
}
