/*
 * Shows a customer's shopping cart as a paged list fetched from the server, with pull-to-refresh
 * and load-more. Once the view exists, initUI wires up the list, adapter and refresh listeners,
 * and lazyLoad then asks for page 1 if the fragment is also visible. getPage sends storeId and
 * channelUserId, turns the JSON reply into cart items, and replaces the list on page 1 or appends
 * to it for later pages. The shared page field tracks the page last requested. Tapping a row opens
 * that item's store product detail.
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
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ShopingCartVO;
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

/**
 * 购物车
 */
public class ShopingCartFragment extends BaseFragment {
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder bind;
    /**
     * Last page requested, starting at 1. Refresh resets it, load-more increments it before the
     * request, and a failed load-more steps it back.
     */
    private int page = 1;
    protected List<ShopingCartVO.ListBean> mDataList;
    private QuickAdapter mAdapter;
    /**
     * Set from outside before loading; while it is empty, getPage sends nothing.
     */
    public String channelUserId;
    /**
     * True between view creation and the first load; lazyLoad needs it together with the inherited
     * isVisible flag.
     */
    public boolean isViewCreated;

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the ButterKnife Unbinder is kept so onDestroyView can null the
        // bound views.
        View view = inflater.inflate(R.layout.layout_shopcarfragment, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initUI();
        // initUI must run first, since getPage uses refreshLayout and mAdapter.
        lazyLoad();
    }

    private void initUI() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(manager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor)));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter shows this whenever its data is empty, for example after page 1 returns no
        // items.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the id is filled in, from the cart item's store product id; the detail
                // screen receives it under the key productNewVO.
                ProductNewVO newVO = new ProductNewVO();
                newVO.setId(mAdapter.getData().get(position).getStoreProductId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("productNewVO", newVO);
                gotoActivity(ProductStoreDetailActivity.class, bundle);
            }
        });

        // Allows load-more even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getPage(page);
            }
        });

    }

    public void getPage(final int page){
        Map<String,Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        // No request is sent until channelUserId is set; a pull then just ends.
        if(StringUtils.isEmpty(channelUserId)){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        map.put("channelUserId",channelUserId);
        RetrofitUtil.getInstance().getShoppingcartList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more is rolled back so the next pull retries it: if page 3 fails
                // while the field is still 3, the field becomes 2 and the next onLoadmore asks for
                // 3 again. The field check skips the rollback if a refresh has already moved it.
                if (page > 1 && ShopingCartFragment.this.page == page) {
                    ShopingCartFragment.this.page = page - 1;
                }
                // Null once onDestroyView has unbound the views, so a late reply leaves the UI
                // alone.
                if (refreshLayout != null) {
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                LogUtil.Log("根据用户id购物车列表" + response.getData());
                JSONObject data = response.getData();
                // Stays 0 when the reply has no pages count, which makes any page count as the
                // last one below.
                Integer pages = 0;
                if(data!= null && data.containsKey("pages")){
                    pages = data.getInteger("pages");
                }
                mDataList = new ArrayList<>();
                if (data != null && data.containsKey("list")) {
                    JSONArray listArray = data.getJSONArray("list");
                    if (CollectionUtils.isNotEmpty(listArray)) {
                        for (int n = 0; n < listArray.size(); n++) {
                            JSONObject json = (JSONObject) listArray.get(n);
                            ShopingCartVO.ListBean aClass = JSONObject.toJavaObject(json, ShopingCartVO.ListBean.class);
                            mDataList.add(aClass);
                        }
                    }
                }
                if (refreshLayout != null) {
                    // Marks the end of the pages, as on page 3 of 3; on page 1 of 3 load-more
                    // stays available.
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    if (page == 1) {
                        mAdapter.replaceData(mDataList);
                        refreshLayout.finishRefresh();
                        // A refresh turns load-more back on after an earlier last page turned it
                        // off.
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Later pages are appended; an empty page adds nothing but still stops the
                        // spinner.
                        mAdapter.addData(mDataList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view exists and the fragment is visible, then clears both flags so
        // this happens once per created view; later loads come from pulls.
        if(!isViewCreated||!isVisible){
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
        isViewCreated = false;
        isVisible = false;
        // Nulls the bound views, which the null checks in the callbacks rely on.
        bind.unbind();
    }

    public static class QuickAdapter extends BaseQuickAdapter<ShopingCartVO.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.time_shopingcart);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopingCartVO.ListBean item) {
            if (item != null) {
                if(item.getSgpStoreProductView()!=null){
                    helper.setText(R.id.tv_nname, item.getSgpStoreProductView().getName() + "");
                    helper.setText(ViewIds.price, "¥" + item.getSgpStoreProductView().getPrice());
                    if (item.getSgpStoreProductView().getSgpProduct().getImageFile() != null) {
                        Glide.with(mContext).load(item.getSgpStoreProductView().getSgpProduct().getImageFile().getExt_300_300_url()).dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                                .into((ImageView) helper.getView(ViewIds.image));
                    } else {
                        Glide.with(mContext).load(R.drawable.placeholder_product_later).dontAnimate()
                                .into((ImageView) helper.getView(ViewIds.image));
                    }
                }
                helper.setText(ViewIds.time, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            }
        }
    }

}
