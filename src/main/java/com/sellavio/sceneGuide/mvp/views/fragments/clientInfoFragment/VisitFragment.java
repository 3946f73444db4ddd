/*
 * Shows a paged timeline of one visitor's recorded actions for the current store, and opens a
 * matching detail screen when some rows are tapped. getPage builds the request from
 * Constant.storeID, channelUserId, an optional salesclerkId and a 1-based page of 9 rows, then
 * sends it through RetrofitUtil. The response's "list" is turned into VisitListVO.ListBean rows:
 * page 1 replaces the adapter's data and later pages are appended. The page field is shared by the
 * refresh and load-more listeners and by the error callback, which rolls it back. channelUserId
 * must be set before the first load, or nothing is fetched.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.VisitListVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class VisitFragment extends BaseFragment {
    /**
     * Set in onViewCreated and cleared after the first load and in onDestroyView; together with
     * the inherited isVisible it gates lazyLoad.
     */
    public boolean isViewCreated;
    private Unbinder bind;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;
    private QuickAdapter mAdapter;
    /**
     * Rebuilt for every response, so it holds only the rows of the latest page, not the whole list
     * the adapter shows.
     */
    protected List<VisitListVO.ListBean> mDataList;
    /**
     * 1-based number of the page last requested: refresh resets it to 1, load-more increments it,
     * and a failed load-more rolls it back.
     */
    private int page = 1;
    // 浏览人渠道id
    public String channelUserId;
    // 导购账户id
    public String salesclerkId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_visitfragment, null);
        // The returned Unbinder is kept so onDestroyView can release the bound views;
        // refreshLayout and myRecyclerview are null until this runs.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 视图创建完毕
        isViewCreated = true;
        // initUI must come before lazyLoad, because getPage and its callbacks use refreshLayout
        // and mAdapter.
        initUI();
        lazyLoad();
    }

    private void initUI()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(linearLayoutManager);
        //给recyclerview设置分割线
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor)));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        // The adapter shows this view whenever its data is empty, for example when the first page
        // comes back with no rows.
        final View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview,null);
        mAdapter.setEmptyView(noDataView);
        myRecyclerview.setAdapter(mAdapter);
        // Dispatches on the tapped row's requestPath and passes its eventId as the id of the
        // screen it opens; paths with empty branches, and any path not listed, do nothing on tap.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cart and product-detail rows open ProductStoreDetailActivity with a ProductNewVO
                // that carries only the id.
                if (mAdapter.getData().get(position).getRequestPath().equals("/shoppingcart/save")) {
                    ProductNewVO productNewVO = new ProductNewVO();
                    productNewVO.setId(mAdapter.getData().get(position).getEventId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productNewVO", productNewVO);
                    gotoActivity(ProductStoreDetailActivity.class, bundle);
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/order/save")) {
                    // For an order row the eventId is the order id, passed under the key
                    // "orderId".
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mAdapter.getData().get(position).getEventId());
                    gotoActivity(IndentInfoActivity.class, bundle);
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/store/works/get/list")) {
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/store/works/get/list/recommend")) {
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/store/product/get/list")) {
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/store/product/get/detail")) {
                    ProductNewVO productNewVO = new ProductNewVO();
                    productNewVO.setId(mAdapter.getData().get(position).getEventId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productNewVO", productNewVO);
                    gotoActivity(ProductStoreDetailActivity.class, bundle);
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/wx/small/program/message/event/callback")) {
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/store/works/get/detail/product/list") || mAdapter.getData().get(position).getRequestPath().equals("/salesclerk/works/get/detail/product/list")) {
                    ProductNewVO productNewVO = new ProductNewVO();
                    productNewVO.setId(mAdapter.getData().get(position).getEventId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productNewVO", productNewVO);
                    gotoActivity(ProductStoreDetailActivity.class, bundle);
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/store/works/get/detail")) {
                    // A store scheme opens SchemeStoreDetailActivity, while the salesclerk scheme
                    // path below opens SchemeMineDetailActivity; both receive a SchemeStoreVO
                    // holding only the id.
                    SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                    schemeStoreVO.setId(mAdapter.getData().get(position).getEventId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schemeStoreVO", schemeStoreVO);
                    gotoActivity(SchemeStoreDetailActivity.class, bundle);
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/salesclerk/works/get/detail")) {
                    SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                    schemeStoreVO.setId(mAdapter.getData().get(position).getEventId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schemeStoreVO", schemeStoreVO);
                    gotoActivity(SchemeMineDetailActivity.class, bundle);
                } else if (mAdapter.getData().get(position).getRequestPath().equals("/order/wx/pay")) {
                }
            }
        });
        // Lets load-more fire even when the first page does not fill the screen, which can happen
        // with only 9 rows per page.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh always restarts from the first page.
                page = 1;
                VisitFragment.this.getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The field moves ahead before the request, e.g. from 2 to 3; onError moves it
                // back if page 3 fails.
                page = page + 1;
                VisitFragment.this.getPage(page);
            }
        });
    }

    /**
     * Sends one page request. The page argument is captured by the callbacks, so they act on the
     * page that was asked for even if the field has changed since.
     */
    public void getPage(int page) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("storeId", Constant.storeID);
        // Without a channelUserId no request is sent and the list stays as it is; a pull just
        // ends.
        if (StringUtils.isEmpty(channelUserId)){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        dataMap.put("channelUserId", channelUserId);
        if (StringUtils.isNotBlank(salesclerkId)) {
            dataMap.put("salesclerkId", salesclerkId);
        }
        dataMap.put("pageNum",page);
        // The page size is fixed at 9 rows.
        dataMap.put("pageSize",9);
        LogUtil.Log("根据用户id获取详细访问记录"+ channelUserId+ "==" + salesclerkId);
        // The callbacks run after the request completes, possibly after the view is gone, hence
        // the null checks on refreshLayout below.
        RetrofitUtil.getInstance().getVisitorsDetail(dataMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back only a failed later page, and only if no newer request has moved the
                // field since. Example: load-more asks for page 3 and fails, so the field goes
                // from 3 to 2 and the next load-more asks for 3 again. A failed page 1 leaves the
                // field at 1.
                if (page > 1 && VisitFragment.this.page == page) {
                    VisitFragment.this.page = page - 1;
                }
                // unbind sets refreshLayout to null, so a reply that arrives after onDestroyView
                // leaves the views untouched.
                if (refreshLayout != null) {
                    // Stops whichever indicator the failed request belongs to: refresh for page 1,
                    // load-more otherwise.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                LogUtil.Log("根据用户id获取详细访问记录"+String.valueOf(response.getData()));
                JSONObject dataObject = response.getData();
                // If the response has no data or no "pages", this stays 0, so page >= pages holds
                // and load-more is marked finished.
                Integer pages = 0;
                if (dataObject != null && dataObject.containsKey("pages")) {
                    pages = dataObject.getInteger("pages");
                }
                mDataList = new ArrayList<>();
                if (dataObject != null && dataObject.containsKey("list")) {
                    JSONArray jsonArray = dataObject.getJSONArray("list");
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each array element is cast to a JSONObject and converted to a row
                            // bean.
                            VisitListVO.ListBean bean = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), VisitListVO.ListBean.class);
                            mDataList.add(bean);
                        }
                    }
                }
                if (refreshLayout != null) {
                    // Example with pages = 3: a reply for page 3 ends load-more; a reply for page
                    // 1 leaves it alone. Page 1 then clears the finished state again, so paging
                    // works after a refresh even if an earlier load had reached the end.
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    if (page == 1) {
                        // replaceData drops every earlier page, so a refresh shows only the new
                        // first page.
                        mAdapter.replaceData(mDataList);
                        refreshLayout.finishRefresh();
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    }
                    else {
                        // Later pages are appended after the rows already shown.
                        mAdapter.addData(mDataList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }


    /**
     * Loads page 1 only when the view exists and the fragment is marked visible; clearing both
     * flags afterwards makes any further call return at once until they are set again.
     */
    @Override
    protected void lazyLoad() {
        if (!isViewCreated || !isVisible) {
            return;
        }
        page = 1;
        getPage(page);
        isViewCreated = false;
        isVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags means a recreated view passes through onViewCreated and loads again.
        isViewCreated = false;
        isVisible = false;
        // Clears the bound view fields, which the callbacks in getPage check before touching the
        // views.
        bind.unbind();
    }

    /**
     * These required overrides do nothing in this fragment.
     */
    @Override
    public void returnData(Object result) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Builds each timeline row from R.layout.time_line: it picks a label from requestPath, shows
     * or hides the title, price and image views, fills in the text and loads the image.
     */
    public static class QuickAdapter extends BaseQuickAdapter<VisitListVO.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.time_line);
        }

        @Override
        protected void convert(BaseViewHolder holder, VisitListVO.ListBean item) {
            // In this adapter library, setGone(id, true) makes the view visible and false sets it
            // to GONE. Most branches set all three views, because rows are reused for different
            // items.
            if (item != null) {
                // The default label is kept by the two store/single/space list paths, which do not
                // assign one.
                String actionName = "浏览场景";
                if (item.getRequestPath().equals("/shoppingcart/save")) {
                    actionName = "加入购物车";
                    holder.setGone(R.id.title, true);
                    holder.setGone(R.id.price, true);
                    holder.setGone(R.id.image, true);
                } else if (item.getRequestPath().equals("/order/save")) {
                    actionName = "拍下订单";
                    holder.setGone(R.id.title, true);
                    holder.setGone(R.id.price, true);
                    // Order rows show the title and price but hide the image.
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/store/works/get/list")) {
                    actionName = "浏览方案列表";
                } else if (item.getRequestPath().equals("/store/works/get/list/recommend")) {
                    actionName = "浏览推荐方案列表";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/store/product/get/list")) {
                    actionName = "浏览商品列表";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/store/product/get/detail")) {
                    actionName = "浏览商品详情";
                    holder.setGone(R.id.title, true);
                    holder.setGone(R.id.price, true);
                    holder.setGone(R.id.image, true);
                } else if (item.getRequestPath().equals("/wx/small/program/message/event/callback")) {
                    actionName = "向客服咨询";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/store/works/get/detail/product/list") || item.getRequestPath().equals("/salesclerk/works/get/detail/product/list")) {
                    actionName = "浏览方案中的商品";
                    holder.setGone(R.id.title, true);
                    holder.setGone(R.id.price, true);
                    holder.setGone(R.id.image, true);
                } else if (item.getRequestPath().equals("/store/works/get/detail") || item.getRequestPath().equals("/salesclerk/works/get/detail")) {
                    actionName = "浏览方案详情";
                    holder.setGone(R.id.title, true);
                    holder.setGone(R.id.price, true);
                    holder.setGone(R.id.image, true);
                } else if (item.getRequestPath().equals("/order/wx/pay")) {
                    actionName = "发起微信支付";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/wxsp/store/custom/page/query/details")) {
                    actionName = "浏览店铺主页";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/store/single/space/paged/query/by/store/id")) {
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/store/single/space/category/get/by/storeId")) {
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/store/single/space/query/detail")) {
                    actionName = "浏览场景详情";
                    holder.setGone(R.id.title, true);
                    holder.setGone(R.id.price, true);
                    holder.setGone(R.id.image, true);
                } else if (item.getRequestPath().equals("/product/category/get/by/storeId")) {
                    actionName = "浏览商品列表";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/product/category/get/by/storeId/and/included/products")) {
                    actionName = "浏览商品分类";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else if (item.getRequestPath().equals("/dynamic/DescribeShareDynamicForMasterById")) {
                    actionName = "浏览作品详情";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                } else {
                    // Any path not listed above gets a generic label and hides all three views.
                    actionName = "浏览小程序";
                    holder.setGone(R.id.title, false);
                    holder.setGone(R.id.price, false);
                    holder.setGone(R.id.image, false);
                }
                holder.setText(R.id.requestPath, actionName);
                // The title is shown only when eventName is non-null, and the price only when
                // eventPrice is non-null; otherwise they are cleared.
                if (item.getEventName() != null) {
                    holder.setText(R.id.title, item.getEventName());
                } else {
                    holder.setText(R.id.title, "");
                }
                if (item.getEventPrice() != null) {
                    // The price is shown as a yuan sign followed by eventPrice as given, with no
                    // formatting.
                    holder.setText(R.id.price, "¥"+item.getEventPrice());
                } else {
                    holder.setText(R.id.price, "");
                }
                if (StringUtils.isNotEmpty(item.getCreateTime())) {
                    // The result of DateUtil.getTimeStamp, read with the full date-time pattern,
                    // is parsed as a long and rendered again with MM-dd HH:mm, which drops the
                    // year and the seconds. An empty createTime leaves the time view unchanged.
                    Long ts = Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                    holder.setText(R.id.time, DateUtil.getDateDetail(ts, "MM-dd HH:mm"));
                }
                // Scene-detail rows load their coverImage; other rows load the 300x300 URL of
                // mjFile when present. Both show a placeholder while loading and the no-data
                // drawable on failure.
                if (item.getRequestPath().equals("/store/single/space/query/detail")) {
                    Glide.with(mContext)
                        .load(item.getCoverImage())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into((ImageView) holder.getView(R.id.image));
                } else if (item.getMjFile() != null) {
                    Glide.with(mContext)
                        .load(item.getMjFile().getExt_300_300_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into((ImageView) holder.getView(R.id.image));
                } else {
                    // When there is no image source at all, the no-data drawable is loaded
                    // directly, so a reused row does not keep an older picture.
                    Glide.with(mContext)
                        .load(R.drawable.product_nodata)
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.image));
                }
            }
        }
    }
}
