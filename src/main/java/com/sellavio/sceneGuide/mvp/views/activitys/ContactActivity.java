/*
 * Lists the store's chat sessions page by page and sends a card to the session the user picks and
 * confirms. The card can be a store scheme, a store product or a personal scheme, chosen by the
 * "from" extra. initView reads the extras, builds the product thumbnail URL and wires the list,
 * the confirm dialog and the refresh listeners, and initData then loads page 1. loadData uses the
 * shared page field and parses each response into mDataList and total, and showPage then replaces
 * or appends rows. A successful send opens ChatWindowActivity with the chosen session and finishes
 * this screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.ApiException;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.SessionListVO;
import com.sellavio.sceneGuide.ui.entities.ThumbShadowVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 请选择联系人  选择发送
 */
public class ContactActivity extends BaseActivity {
    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TextView title;
    /**
     * Holds the rows on screen; the position from a row click indexes into it.
     */
    private QuickAdapter mAdapter;
    /**
     * Holds only the most recently parsed page, not the whole list; showPage moves it into the
     * adapter.
     */
    protected List<SessionListVO.ListBean> mDataList;
    /**
     * Item count reported by the last response, converted by showPage into a page count.
     */
    private int total;
    /**
     * Current page number, shared state: refresh sets it to 1, load-more adds one, loadData sends
     * it and onError steps it back.
     */
    private int page = 1;
    /**
     * Read from the extras; sendSmallProgramContent and sendSmallProgramContentbByworks take its
     * name, id and 100_100 image URL.
     */
    private SchemeStoreVO schemeStoreVO;
    /**
     * Expected values are "schemeStoreVO", "productNewVO" and "gerenSchemeStoreVO"; any other
     * value makes the confirm button send nothing.
     */
    private String from;//发送商品还是个人方案
    private ProductNewVO productNewVO;
    /**
     * Thumbnail URL of the product's first image; it stays null when there is no product, no
     * product detail or an empty image list.
     */
    private String photoInnerURL;
    /**
     * Set to the current time on each loadData call.
     */
    private Long chatConentCreateTime;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        // The title TextView inside the top bar is looked up by id, made visible and given the
        // prompt text.
        title = topLayout.findViewById(butterknife.R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("请选择联系人");
        Bundle bundle = getIntent().getExtras();
        // Without extras, schemeStoreVO, from and productNewVO all stay null.
        if (bundle != null) {
            schemeStoreVO = (SchemeStoreVO) bundle.getSerializable("schemeStoreVO");
            from = (String) bundle.get("from");
            productNewVO = (ProductNewVO) bundle.getSerializable("productNewVO");
            if (productNewVO != null) {
                if (productNewVO.getSgpProduct() != null) {
                    JSONArray jsonArray;
                    // thumbList holds a JSON array string. Each element is converted to a
                    // ThumbShadowVO, but only the first one feeds the URL.
                    jsonArray = (JSONArray) JSONArray.parse(productNewVO.getSgpProduct().getThumbList());
                    List<ThumbShadowVO> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            ThumbShadowVO catagoryVO = JSONObject.toJavaObject(jsonObject, ThumbShadowVO.class);
                            list.add(catagoryVO);
                        }
                        // Runs only when the array has at least one element, so index 0 exists;
                        // the URL comes from that image's name and suffix with the size tag
                        // "100_100".
                        photoInnerURL = FileUtil.getFileURL(list.get(0).getImageName(), list.get(0).getImageSuffix(), "100_100");
                    }
                }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(AppApplication.getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        // Rows are separated by a decoration drawn in mainDivideColor, with one size argument
        // converted from 1 dp to pixels.
        DefaultItemDecoration itemDecoration =
                new DefaultItemDecoration(ContextCompat.getColor(AppApplication.getContext(), R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(AppApplication.getContext(), 1), -1);
        myRecyclerview.addItemDecoration(itemDecoration);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The empty view shows whenever the adapter holds no rows, for example before the first
        // response or after an empty page 1.
        View emptyView = LayoutInflater.from(AppApplication.getContext()).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);

        // A tap only opens a confirm dialog. Sending happens in the positive button, and the
        // negative button just closes the dialog.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AlertDialog.Builder builder = new AlertDialog.Builder(ContactActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定发送吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The clicked position is captured by the listener and resolved to a
                        // session when the user confirms; from then picks the endpoint.
                        if (from.equals("schemeStoreVO")) {
                            // position is looked up in the adapter's rows.
                            sendSmallProgramContent(mAdapter.getItem(position));
                        } else if (from.equals("productNewVO")) {
                            sendSmallProgramContentbByStoreProduct(mAdapter.getItem(position));
                        } else if (from.equals("gerenSchemeStoreVO")) {
                            sendSmallProgramContentbByworks(mAdapter.getItem(position));
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//允许内容不满一页时开启加载功能
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets page to 1 before loading, so the next load-more asks for page 2.
                getPage(page = 1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onError steps it back, so a retry asks
                // for the same page again.
                page += 1;
                getPage(page);
            }
        });
    }

    /**
     * 刷新
     */
    private void getPage(int p) {
        // loadData reads the page field rather than p, so callers set page before calling this.
        loadData();
    }

    /**
     * 显示已加载的一页
     */
    private void showPage(int p) {
        // total is the item count from the latest response, turned into a page count using the
        // page size of 9 that loadData requests.
        Integer totalCount = (total + 8) / 9;
        // Compares the page number p against the page count.
        if (p >= totalCount) {
            // Example: total 20 gives (20 + 8) / 9 = 3 pages, so loading page 3 stops load-more.
            // With total 0 there are 0 pages, so page 1 stops it too.
            refreshLayout.setLoadmoreFinished(true);
        }
        // Page 1 replaces the adapter data and ends the refresh animation. Later pages append and
        // end the load-more animation.
        if (p == 1) {
            if (mDataList != null) {
                mAdapter.replaceData(mDataList);
            }
            refreshLayout.finishRefresh();
            // Re-enables load-more after a refresh when more pages remain, because an earlier last
            // page may have switched it off.
            if (p < totalCount) {
                refreshLayout.setLoadmoreFinished(false);
            }

        } else {
            // An empty page appends nothing but still ends the load-more animation.
            if (CollectionUtils.isNotEmpty(mDataList)) {
                mAdapter.addData(mDataList);
            }
            refreshLayout.finishLoadmore();
        }
    }

    public void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        // Limits the sessions to content created at or before the moment of the request.
        param.put("chatConentCreateTimeLte", System.currentTimeMillis());
        // pageNum is the current page and pageSize is always 9, limited to content created at or
        // before the current time.
        param.put("pageNum", page);
        param.put("pageSize", 9);
        LogUtil.Log("获取聊天会话列表参数" + Constant.storeID + "=====" + System.currentTimeMillis());
        chatConentCreateTime = System.currentTimeMillis();
        // onNext handles a response, onError handles a failed request; each path ends the refresh
        // and load-more animations.
        RetrofitUtil.getInstance().getSalesclerkSessionList(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.Log("获取聊天会话列表" + t);
                // Undoes the increment made by onLoadmore; page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                // Both animations are ended because the failed request could have come from either
                // gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.getData() != null) {
                    JSONObject jsonObject = response.getData();
                    // total is read by showPage below.
                    total = jsonObject.getInteger("total");
                    // mDataList is rebuilt on every response and is then shown by showPage.
                    mDataList = new ArrayList<>();

                    // Without a "list" key, mDataList stays empty, and showPage still runs to
                    // update load-more and end the animations.
                    if (jsonObject.containsKey("list")) {
                        JSONArray dataList = jsonObject.getJSONArray("list");
                        JSONObject jsonObject1;
                        if (CollectionUtils.isNotEmpty(dataList)) {
                            for (int i = 0; i < dataList.size(); i++) {
                                jsonObject1 = (JSONObject) dataList.get(i);
                                SessionListVO.ListBean sku1 = JSONObject.toJavaObject(jsonObject1, SessionListVO.ListBean.class);
                                mDataList.add(sku1);
                            }
                            // Each page is reversed on its own: a page [a, b, c] is shown as [c,
                            // b, a], and a later page is appended after it in its own reversed
                            // order.
                            Collections.reverse(mDataList);
                        }

                    }

                    LogUtil.Log("获取聊天会话列表==" + total+"==="  + response.getData());
                    // showPage gets the page number that loadData sent.
                    showPage(page);
                } else {
                    // A response without data ends the animations but leaves the rows and the page
                    // number unchanged.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }


    /**
     * Binds one chat session per row with the item_information_fragment layout.
     */
    public static class QuickAdapter extends BaseQuickAdapter<SessionListVO.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_information_fragment);
        }

        @Override
        protected void convert(BaseViewHolder helper, SessionListVO.ListBean item) {
            // Every participant whose id differs from the logged-in clerk's id writes the nickname
            // and avatar, so when there are several such participants the last one is shown.
            for (int i = 0; i < item.getParticipants().size(); i++) {
                SessionListVO.ListBean.ParticipantsBean participantsBean = item.getParticipants().get(i);
                if(!participantsBean.getId().equals(Constant.salesclerkInfoVO.getId())){
                    helper.setText(R.id.nickName,participantsBean.getSgpChannelUserInfo().getNickName());
                    if(participantsBean.getSgpChannelUserInfo().getAvatarUrl()!=null){
                        // Loads the avatar URL with placeholder and error images; animation is
                        // turned off.
                        Glide.with(mContext).load(participantsBean.getSgpChannelUserInfo().getAvatarUrl())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .error(R.drawable.placeholder_product_later)
                                .into((ImageView) helper.getView(R.id.avatar));
                    }else{
                        // Without an avatar URL, the placeholder is loaded explicitly so that the
                        // row gets that image instead of an empty avatar.
                        Glide.with(mContext).load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into((ImageView) helper.getView(R.id.avatar));
                    }

                }
            }

        }
    }

    /**
     * Sends the store scheme card with its name, 100_100 image URL and id as storeWorksId. On
     * success it opens the chat window for that session and finishes this screen.
     */
    public void sendSmallProgramContent(final SessionListVO.ListBean item) {
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        param.put("chatSessionId", item.getId());
        param.put("title", schemeStoreVO.getName());
        param.put("thumbUrl", schemeStoreVO.getCollocationImageFile().getExt_100_100_url());
        param.put("storeWorksId", schemeStoreVO.getId());
        LogUtil.Log("发送小程序卡片聊天内容" + Constant.storeID + "==" + item.getId() + "==" + schemeStoreVO.getName() + "==" + schemeStoreVO.getCollocationImageFile().getExt_100_100_url() + "==" + schemeStoreVO.getMjWorksId());
        RetrofitUtil.getInstance().sendSmallProgramContent(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                // IOExceptions go to the base subscriber. ApiExceptions are handled here from
                // their debugMsg, and any other error gets no handling in this method.
                if (t instanceof IOException) {
                    super.onError(t);
                } else if (t instanceof ApiException) {
                    ApiException apiException = (ApiException) t;
                    if (apiException.debugMsg != null) {
                        String error = apiException.debugMsg;
                        LogUtil.Log("发送聊天内容错误=" + error + "==" + apiException.merrorCode + "==" + apiException.debugMsg);

                        // parseErrcode returns null for a debugMsg it cannot parse.
                        // "45047".equals(null) is false, so then no toast is shown.
                        String errcode = parseErrcode(error);
                        if ("45047".equals(errcode)) {
                            ToastUtil.showToast(ContactActivity.this, " 您发送的信息超过5条，请等待客户回复后再发送", 1000);
                        }
                        // The two checks are independent, but one errcode can match at most one of
                        // them.
                        if ("45015".equals(errcode)) {
                            ToastUtil.showToast(ContactActivity.this, " 距离上次联系客户已超48小时，请等待客户回复后再发送", 1000);
                        }
                    }
                }

            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                LogUtil.Log("发送小程序卡片聊天内容" + response.getData());
                Bundle bundle = new Bundle();
                // The chosen session is passed to ChatWindowActivity under the key "ListBean".
                bundle.putSerializable("ListBean", item);
                gotoActivity(ChatWindowActivity.class, bundle);
                finish();
            }
        });
    }


    /**
     * 至小程序用户（店铺商品）
     */
    public void sendSmallProgramContentbByStoreProduct(final SessionListVO.ListBean item) {
        // Sends the product card using productNewVO's name and id and the thumbnail URL built in
        // initView, which is null when the product had no images.
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        param.put("chatSessionId", item.getId());
        param.put("title", productNewVO.getName());
        param.put("thumbUrl", photoInnerURL);
        param.put("storeProductId", productNewVO.getId());
        LogUtil.Log("至小程序用户（店铺商品）" + Constant.storeID + "==" + item.getId() + "==" + productNewVO.getName() + "==" + photoInnerURL + "==" + productNewVO.getId());

        RetrofitUtil.getInstance().sendSmallProgramContentbByStoreProduct(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof IOException) {
                    super.onError(t);
                } else if (t instanceof ApiException) {
                    ApiException apiException = (ApiException) t;
                    if (apiException.debugMsg != null) {
                        String error = apiException.debugMsg;
                        LogUtil.Log("发送聊天内容错误=" + error + "==" + apiException.merrorCode + "==" + apiException.debugMsg);

                        // Here the code branches on merrorCode: -300 shows debugMsg as the toast
                        // text, and -515 reads errcode from debugMsg as JSON. Other codes get no
                        // toast.
                        if (apiException.merrorCode == -300) {
                            ToastUtil.showToast(ContactActivity.this, error, 1000);
                        } else if (apiException.merrorCode == -515) {
                            String errcode = JSON.parseObject(error).getString("errcode");
                            if (errcode.equals("45047")) {
                                ToastUtil.showToast(ContactActivity.this, " 您发送的信息超过5条，请等待客户回复后再发送", 1000);
                            }
                            if (errcode.equals("45015")) {
                                ToastUtil.showToast(ContactActivity.this, " 距离上次联系客户已超48小时，请等待客户回复后再发送", 1000);
                            }
                        }
                    }
                }

            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                LogUtil.Log("至小程序用户（店铺商品）" + response.getData());
                Bundle bundle = new Bundle();
                bundle.putSerializable("ListBean", item);
                gotoActivity(ChatWindowActivity.class, bundle);
                finish();
            }
        });

    }

    /**
     * 至小程序用户（个人方案）
     */
    public void sendSmallProgramContentbByworks(final SessionListVO.ListBean item) {
        // Same request as sendSmallProgramContent, except that the scheme id goes under worksId
        // and a different endpoint is called.
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        param.put("chatSessionId", item.getId());
        param.put("title", schemeStoreVO.getName());
        param.put("thumbUrl", schemeStoreVO.getCollocationImageFile().getExt_100_100_url());
        param.put("worksId", schemeStoreVO.getId());
        LogUtil.Log("至小程序用户（个人方案）" + Constant.storeID + "==" + item.getId() + "==" + schemeStoreVO.getName() + "==" + schemeStoreVO.getCollocationImageFile().getExt_100_100_url() + "==" + schemeStoreVO.getMjWorksId());

        RetrofitUtil.getInstance().sendSmallProgramContentbByworks(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof IOException) {
                    super.onError(t);
                } else if (t instanceof ApiException) {
                    ApiException apiException = (ApiException) t;
                    if (apiException.debugMsg != null) {
                        String error = apiException.debugMsg;
                        LogUtil.Log("发送聊天内容错误=" + error + "==" + apiException.merrorCode + "==" + apiException.debugMsg);
                        // Same errcode handling as the scheme card: a code that is unparsable or
                        // not listed gives no toast.
                        String errcode = parseErrcode(error);
                        if ("45047".equals(errcode)) {
                            ToastUtil.showToast(ContactActivity.this, " 您发送的信息超过5条，请等待客户回复后再发送", 1000);
                        }
                        if ("45015".equals(errcode)) {
                            ToastUtil.showToast(ContactActivity.this, " 距离上次联系客户已超48小时，请等待客户回复后再发送", 1000);
                        }
                    }
                }

            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                LogUtil.Log("至小程序用户（个人方案）" + response.getData());
                Bundle bundle = new Bundle();
                bundle.putSerializable("ListBean", item);
                gotoActivity(ChatWindowActivity.class, bundle);
                finish();
            }
        });

    }

    /**
     * Returns the "errcode" field of a JSON object string, or null when parsing throws, so callers
     * compare with the literal first.
     */
    private String parseErrcode(String error) {
        try {
            return JSON.parseObject(error).getString("errcode");
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_contact;
    }

    @Override
    public void initViewEvent() {

    }

    @Override
    public void initData() {
        // Starts at page 1 and loads the first page.
        page = 1;
        getPage(page);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


}
