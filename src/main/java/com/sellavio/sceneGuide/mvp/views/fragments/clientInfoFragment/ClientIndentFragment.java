/*
 * Shows a paged list of orders for one channelUserId in the store, nine per page, with
 * pull-to-refresh and load-more. onViewCreated runs initUI to set up the list, adapter and
 * listeners, then calls lazyLoad, which requests page 1. The page field holds the last requested
 * page: refresh resets it to 1, load-more raises it before the request, and finishLoading lowers
 * it again when no page arrives. channelUserId must be set from outside before loading; while it
 * is empty, no request is sent and only the spinners are stopped. Tapping a row opens
 * IndentInfoActivity with that order's id.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentInfoActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SgpOrderVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ClientIndentFragment extends BaseFragment {
    private Unbinder bind;
    @BindView(ViewIds.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private QuickAdapter mAdapter;
    @BindView(ViewIds.my_recyclerview)
    RecyclerView myRecyclerview;
    /**
     * Page numbers start at 1. The value is raised before its request is sent, so it can be one
     * ahead of the loaded data until the response arrives or finishLoading lowers it.
     */
    private int page=1;
    /**
     * Set from outside this class. Null or "" makes getPage skip the request entirely.
     */
    public String channelUserId;
    public boolean isViewCreated;
    //所有的数据
    protected List<SgpOrderVO.ListBean> mDataList;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_clientindentfragment,null);
        bind = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initUI();
        lazyLoad();
    }
    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(getContext(), R.color.mainDivideColor)));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null,false);
        // The adapter shows this view whenever its data is empty, including after a refresh that
        // returns no orders.
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data, which holds every page loaded so
                // far.
                bundle.putString("orderId",mAdapter.getData().get(position).getId());
                gotoActivity(IndentInfoActivity.class, bundle);
            }
        });
        // With only nine rows per page, the first page may not fill the screen; this keeps
        // load-more available in that case.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page =1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails or is skipped, finishLoading may
                // lower it again.
                page++;
                getPage(page);
            }
        });
    }

    /**
     * page is final and captured by the callbacks, so they work with the requested page and not
     * the field, which a later refresh or load-more may have changed.
     */
    public void getPage(final int page){
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        // isEmpty is true for null or "" but not for whitespace. finishLoading stops both
        // spinners, so the refresh layout does not stay busy.
        if (StringUtils.isEmpty(channelUserId)){
            finishLoading(page);
            return;
        }else {
            param.put("channelUserId",channelUserId);
        }

        param.put("pageNum",page);
        param.put("pageSize",9);
        RetrofitUtil.getInstance().getOrderList(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                finishLoading(page);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("获取订单列表"+ String.valueOf(jsonObjectBaseResponse.getData()));
                // refreshLayout is null after the view has been unbound, so a late response is
                // dropped.
                if (refreshLayout == null) {
                    return;
                }
                JSONObject object = jsonObjectBaseResponse.getData();
                // Stays 0 when the key is missing, which makes page >= pages true, so load-more is
                // switched off.
                Integer pages = 0;
                if (object != null && object.containsKey( "pages")) {
                    pages = object.getInteger("pages");
                }
                // A new list per response holds only the rows from this page.
                mDataList = new ArrayList<>();
                SgpOrderVO data = JSONObject.toJavaObject(object,SgpOrderVO.class);
                if (data != null && data.getList() != null) {
                    mDataList.addAll(data.getList());
                }
                LogUtil.Log("获取订单列表size"+mDataList.size());
                // Example with pages = 3: page 3 switches load-more off. A later refresh loads
                // page 1, and because 1 < 3 it switches load-more back on.
                if(page>=pages){
                    refreshLayout.setLoadmoreFinished(true);
                }
                    //刷新
                if (page==1){
                    mAdapter.replaceData(mDataList);
                    refreshLayout.finishRefresh();
                    if(page<pages){
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }else {
                    // For page 2 or later, rows are appended after the pages already shown.
                    mAdapter.addData(mDataList);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Example: a load-more from page 2 asks for page 3 and fails, so page drops back to 2 and the
     * next load-more asks for 3 again. The this.page == page check skips the rollback when a
     * refresh or another load has already changed the field. Page 1 is never lowered.
     */
    private void finishLoading(int page) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        if (page > 1 && this.page == page) {
            this.page = page - 1;
        }
    }

    @Override
    protected void lazyLoad() {
        if (isViewCreated && isVisible) {
            // Resets the page so the first load after the view is created replaces any earlier
            // rows.
            page = 1;
            getPage(page);
            isViewCreated = false;
            isVisible = false;
        }
    }

    /**
     * Binds one order per row to the time_shopingcart layout. It shows a product title, a price
     * prefixed with "¥" and an image.
     */
    public static class QuickAdapter extends BaseQuickAdapter<SgpOrderVO.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.time_shopingcart);
        }
        @Override
        protected void convert(final BaseViewHolder holder, SgpOrderVO.ListBean item) {
            if (item!=null){
                // An order with no products gets a blank title and price and the placeholder
                // image.
                if (item.getSgpOrderProductViewList().isEmpty()) {
                    holder.setText(ViewIds.title, "");
                    holder.setText(ViewIds.price, "");
                    Glide.with(mContext)
                            .load(R.drawable.placeholder_product_later)
                            .dontAnimate()
                            .into((ImageView) holder.getView(ViewIds.image));
                }
                // Each pass writes to the same title, price and image views, so the row ends up
                // showing the last product. Glide cancels the earlier request into the same
                // ImageView.
                for (int i=0;i<item.getSgpOrderProductViewList().size();i++){
                    holder.setText(ViewIds.title, item.getSgpOrderProductViewList().get(i).getName());
                    holder.setText(ViewIds.price, "¥"+item.getSgpOrderProductViewList().get(i).getSgpStoreProductView().getPrice());
                    // With an image file, the getExt_300_300_url value is loaded, the placeholder
                    // shows while it loads, and product_nodata shows if it fails. Without one,
                    // only the placeholder is shown.
                    if (item.getSgpOrderProductViewList().get(i).getSgpStoreProductView().getSgpProduct().getImageFile() != null) {
                        Glide.with(mContext)
                                .load(item.getSgpOrderProductViewList().get(i).getSgpStoreProductView().getSgpProduct().getImageFile().getExt_300_300_url())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into((ImageView) holder.getView(ViewIds.image));
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.placeholder_product_later)
                                .dontAnimate()
                                .into((ImageView) holder.getView(ViewIds.image));
                    }
                }
                }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isVisible keeps lazyLoad from loading again until visibility is reported again.
        // onViewCreated sets isViewCreated back to true for a new view.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object object) {

    }
}
