/*
 * Shows a paged, pull-to-refresh list of store schemes for the current store and lets the user
 * tick rows. Rows are fetched through RetrofitUtil twelve at a time. getPage builds the query, and
 * its callback parses the returned list, re-ticks rows whose ids are in temporaryList, then either
 * replaces the adapter data for page 1 or appends later pages. The page field and temporaryList
 * are shared by the refresh callbacks, the network callbacks and the adapter's click handler. The
 * first fetch runs from lazyLoad once the view exists and the inherited isVisible flag is set.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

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
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineDetailActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeMineStoreAndMj;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 方案管理——门店方案列表
 */
public class SchemeMineStoreFragment extends BaseFragment {
    /**
     * Created in initUI; each row holds a parsed scheme entry whose selected flag drives its tick
     * icon.
     */
    public QuickAdapter mAdapter;
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder bind;
    public boolean isViewCreated;
    /**
     * One-based number of the last page requested; onLoadmore increments it before the request and
     * onError can roll it back.
     */
    public int page = 1;
    /**
     * Rows the user has ticked, kept across refreshes and page loads so that newly fetched rows
     * with the same id are shown ticked again.
     */
    public List<SchemeMineStoreAndMj> temporaryList = new ArrayList<>();//临时过渡做标记
    /**
     * Recomputed on every row bind from the rows currently loaded.
     */
    public boolean isAllChoose = false;//是否全选

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_publicschemefragment, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before lazyLoad so the first load can run as soon as the view is ready.
        isViewCreated = true;
        initUI();
        initUIEvent();
        lazyLoad();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getContext(), 10), -1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                // Only the row id is handed to the detail screen, as a string inside a new
                // SchemeStoreVO.
                schemeStoreVO.setId(String.valueOf(mAdapter.getData().get(position).getId()));
                bundle.putSerializable("schemeStoreVO", schemeStoreVO);
                gotoActivity(SchemeMineDetailActivity.class, bundle);
            }
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);///设置是否在内容不满一页时开启上拉加载功能
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resetting the field here makes later load-more requests count on from page 1
                // after a pull-to-refresh.
                page = 1;
                getPage(1);
            }

            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Pre-increments the field, e.g. from 2 to 3, so page 3 is requested; if that
                // request fails, onError restores 2.
                getPage(++page);
            }
        });
    }

    public void getPage(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        // The search text is added only when the host is SchemeManagerActivity; otherwise
        // queryString is left out of the query.
        if (getActivity() != null & getActivity() instanceof SchemeManagerActivity) {
            map.put("queryString", ((SchemeManagerActivity) getActivity()).searchBarVisable.getText().toString());
        }
        map.put("pageNum", page);
        map.put("pageSize", 12);
        map.put("type", 3);
        RetrofitUtil.getInstance().getSchemeMineStoreList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undo the load-more increment only if no refresh has reset the field meanwhile,
                // so a failed page 3 sets page back to 2 and the next load-more asks for page 3
                // again.
                if (page > 1 && SchemeMineStoreFragment.this.page == page) {
                    SchemeMineStoreFragment.this.page--;
                }
                // The view binding nulls refreshLayout in onDestroyView, so a response that
                // arrives after the view is gone is dropped here.
                if (refreshLayout == null) {
                    return;
                }
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(final BaseResponse<JSONObject> t) {
                if (refreshLayout == null) {
                    return;
                }
                if (t.data != null) {
                    JSONObject data = t.data;
                    if (data != null) {
                        // A missing pageCount leaves 0, so even page 1 marks load-more as
                        // finished.
                        Integer pageCount = 0;
                        if (data != null && data.containsKey("pageCount")) {
                            pageCount = data.getInteger("pageCount");
                        }
                        // For example, page 3 of a pageCount of 3 disables further load-more.
                        if (page >= pageCount) {
                            refreshLayout.setLoadmoreFinished(true);
                        }
                        JSONArray jsonArray = data.getJSONArray("list");
                        List<SchemeMineStoreAndMj> list = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            LogUtil.Log("测试集合数目" + jsonArray.size());
                            for (int i = 0; i < jsonArray.size(); i++) {
                                SchemeMineStoreAndMj schemeMineStoreAndMj = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), SchemeMineStoreAndMj.class);
                                list.add(schemeMineStoreAndMj);
                            }
                        }
                        //和临时储存数据对比勾选
                        if (CollectionUtils.isNotEmpty(temporaryList) && CollectionUtils.isNotEmpty(list)) {
                            for (int i = 0; i < temporaryList.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    // Ids are compared by numeric value, and any row with a null
                                    // id on either side is skipped.
                                    if (temporaryList.get(i).getId() != null && list.get(j).getId() != null && temporaryList.get(i).getId().longValue() == list.get(j).getId().longValue()) {
                                        list.get(j).setSelected(true);
                                    }
                                }
                            }
                        }
                        // A first page replaces all rows and re-enables load-more when more pages
                        // exist, clearing a finished state left by an earlier last page.
                        if (page == 1) {
                            mAdapter.replaceData(list);
                            refreshLayout.finishRefresh();
                            if (page < pageCount) {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                        } else {
                            mAdapter.addData(list);
                            refreshLayout.finishLoadmore();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs only when both flags are set, then clears them so later calls do nothing until the
        // flags are set again.
        if (!isViewCreated || !isVisible) {
            return;
        }
        loadData();
        isViewCreated = false;
        isVisible = false;
    }

    /**
     * Always restarts from page 1, so the list is replaced when the response arrives.
     */
    public void loadData() {
        page = 1;
        getPage(page);
    }

    public class QuickAdapter extends BaseQuickAdapter<SchemeMineStoreAndMj, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_scheme_public_minestore);
        }

        @Override
        protected void convert(BaseViewHolder holder, SchemeMineStoreAndMj item) {
            //加载图片
            Glide.with(mContext).load(item.getCollocationImageFile() != null ? item.getCollocationImageFile().getExt_300_300_url() : null)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) holder.getView(R.id.productIv));
            // Formats the price with two decimals, e.g. 12.5 becomes 12.50.
            holder.setText(R.id.productPrice, new DecimalFormat("0.00").format(item.getPreMarketPrice().floatValue()));
            if (StringUtils.isNotEmpty(item.getCreateTime())) {
                // Parses the creation time with the full date-time pattern and shows it as
                // month-day hour:minute; an empty time leaves the label blank.
                holder.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            } else {
                holder.setText(R.id.bulidTime, "");
            }
            holder.setText(R.id.schemeName, item.getName());
            holder.setOnClickListener(R.id.selectImg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the row and keeps temporaryList in step, removing entries whose id
                    // equals the row's id.
                    if (item.isSelected()) {
                        item.setSelected(false);
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            for (int i = 0; i < temporaryList.size(); i++) {
                                if (item.getId().equals(temporaryList.get(i).getId())) {
                                    temporaryList.remove(i);
                                }
                            }
                        }
                    } else {
                        item.setSelected(true);
                        temporaryList.add(item);
                    }
                    // Rebinding every row refreshes the tick icons and the select-all state
                    // computed below.
                    notifyDataSetChanged();
                }
            });
            SuperTextView isImport = ((SuperTextView) holder.getView(R.id.isImport));
            SuperTextView isModify = ((SuperTextView) holder.getView(R.id.isModify));
            // Both badges are hidden first because holders are recycled; the modify badge can
            // appear only alongside the import badge, and only when isModify is "1".
            isImport.setVisibility(View.GONE);
            isModify.setVisibility(View.GONE);
            // isImport is parsed as an integer and counts as imported when it is above zero.
            if (StringUtils.isNotEmpty(item.getIsImport()) && Integer.valueOf(item.getIsImport()) > 0) {
                isImport.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(item.getIsModify())) {
                    if (item.getIsModify().equals("1")) {
                        isModify.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (item.isSelected()) {
                holder.setImageResource(R.id.selectImg, R.drawable.shoppingcart_button_selected);
            } else {
                holder.setImageResource(R.id.selectImg, R.drawable.shoppingcart_button_noselected);
            }
            // Select-all counts as on when every loaded row is ticked. The host's select button
            // is updated to match on every bind.
            if (isAllLoadedSelected()) {
                isAllChoose = true;
                if (getActivity() != null && getActivity() instanceof SchemeManagerActivity) {
                    ((SchemeManagerActivity) getActivity()).selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
                }
            } else {
                isAllChoose = false;
                if (getActivity() != null && getActivity() instanceof SchemeManagerActivity) {
                    ((SchemeManagerActivity) getActivity()).selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                }
            }
        }

        /**
         * Only rows already loaded are checked, so rows on pages not yet fetched do not affect
         * select-all; the first unticked row returns false.
         */
        private boolean isAllLoadedSelected() {
            for (SchemeMineStoreAndMj row : getData()) {
                if (!row.isSelected()) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags lets lazyLoad fetch again once a new view is created.
        isViewCreated = false;
        isVisible = false;
        // Nulls the bound views, which the network callbacks check before they touch
        // refreshLayout.
        bind.unbind();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object code) {
    }

    private void initUIEvent() {
    }
}
