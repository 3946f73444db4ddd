/*
 * Shows a paged, pull-to-refresh list of public schemes for the current store, lets the user tick
 * rows, and opens a detail screen when a row is tapped. getPage builds the request from the shared
 * page counter and the host activity's search text. Its callback replaces the list on page 1,
 * appends to it on later pages, and rolls the counter back when a later page fails. Ticked rows
 * are kept in temporaryList, which survives reloads, so each response is matched against it by id
 * before display. Binding a row also recomputes isAllChoose and updates the host activity's
 * select-all button, and loading starts through lazyLoad once the view exists and the fragment is
 * visible.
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
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMjDetailActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeMineStoreAndMj;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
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

public class SchemePublicMjFragment extends BaseFragment {

    /**
     * Released in onDestroyView; ButterKnife.bind returns it once per onCreateView, and unbinding
     * it a second time throws.
     */
    private Unbinder bind;


    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onViewCreated and cleared by lazyLoad and onDestroyView; lazyLoad loads nothing while
     * it is false.
     */
    public boolean isViewCreated;

    /**
     * The 1-based page last requested: refresh resets it to 1, load-more increments it, and a
     * failed load-more steps it back so the same page is asked for again.
     */
    public int page = 1;

    public QuickAdapter mAdapter;
    /**
     * Ticked rows, kept across refreshes and later pages; each response marks rows whose id
     * matches an entry here, and the row toggle adds or removes entries.
     */
    public List<SchemeMineStoreAndMj> temporaryList = new ArrayList<>();

    /**
     * True when every loaded row is ticked. It is recomputed each time a row is bound.
     */
    public boolean isAllChoose = false;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_publicschemefragment, null);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initUI();
        initUIEvent();
        lazyLoad();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getContext(), 10),-1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyview);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                // The tapped row's id is handed to the detail screen under the planeWorksId key.
                bundle.putSerializable("planeWorksId", mAdapter.getData().get(i).getId());
                gotoActivity(SchemeMjDetailActivity.class, bundle);
            }
        });

        // Lets load-more trigger even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and onNext then replaces the whole list.
                page = 1;
                getPage(page);
            }


            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request is sent; onError undoes the step if
                // the request fails.
                page++;
                getPage(page);
            }
        });
    }


    /**
     * Requests one page of 12 rows; the parameter shadows the field, so the callbacks below test
     * the page this request was for, not whatever the field has moved to since.
     */
    public void getPage(int page) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeId", Constant.storeID);
        paramMap.put("pageNumber", page);
        paramMap.put("pageSize", 12);
        // The search text filters the list only when the fragment sits inside
        // SchemeManagerActivity.
        if (getActivity() != null & getActivity() instanceof SchemeManagerActivity) {
            paramMap.put("searchString", ((SchemeManagerActivity) getActivity()).searchBarVisable.getText().toString());
        }
        paramMap.put("category", 2);
        paramMap.put("isPublic", 1);
        RetrofitUtil.getInstance().getSchemePublicList(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            public void onComplete() {
                super.onComplete();
            }


            public void onError(Throwable th) {
                super.onError(th);
                // unbind in onDestroyView nulls refreshLayout, so a response arriving after the
                // view is gone touches nothing.
                if (refreshLayout != null) {
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                        // Rolls back only if no newer request has moved the field: page 3 fails
                        // while the field is 3, the field becomes 2, and the next load-more asks
                        // for 3 again.
                        if (SchemePublicMjFragment.this.page == page) {
                            SchemePublicMjFragment.this.page = page - 1;
                        }
                    }
                }
            }


            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (refreshLayout != null && jsonObjectBaseResponse.data != null) {
                    LogUtil.printJson("测试方案列表", jsonObjectBaseResponse.getData().toJSONString(), "1");
                    Integer pageCount = 0;
                    JSONObject jsonObject = jsonObjectBaseResponse.data;
                    // A missing pageCount leaves it at 0, so page 1 ≥ 0 and load-more is switched
                    // off.
                    if (jsonObject != null && jsonObject.containsKey("pageCount")) {
                        pageCount = jsonObject.getInteger("pageCount");
                    }
                    // With pageCount 3, pages 1 and 2 leave load-more on and page 3 turns it off.
                    if (page >= pageCount) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    JSONArray jSONArrayWorksList = jsonObject.getJSONArray("worksList");
                    List<SchemeMineStoreAndMj> arrayList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(jSONArrayWorksList)) {
                        for (int i = 0; i < jSONArrayWorksList.size(); i++) {
                            JSONObject jsonObject2 = (JSONObject) jSONArrayWorksList.get(i);
                            SchemeMineStoreAndMj member = JSONObject.toJavaObject(jsonObject2, SchemeMineStoreAndMj.class);
                            arrayList.add(member);
                        }
                    }
                    // Restores ticks: a freshly parsed row is marked selected when its id equals
                    // that of any kept selection; rows with a null id are never matched.
                    if (CollectionUtils.isNotEmpty(temporaryList) && CollectionUtils.isNotEmpty(arrayList)) {
                        for (int i = 0; i < temporaryList.size(); i++) {
                            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                                if (temporaryList.get(i).getId()!=null&&arrayList.get(i2).getId()!=null&&temporaryList.get(i).getId().longValue() == arrayList.get(i2).getId().longValue()) {
                                    arrayList.get(i2).setSelected(true);
                                }
                            }
                        }
                    }
                    // Re-enabling load-more here clears the finished state left behind when an
                    // earlier pass reached the last page.
                    if (page == 1) {
                        mAdapter.replaceData(arrayList);
                        refreshLayout.finishRefresh();
                        if (page < pageCount) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Later pages are appended after the rows already shown.
                        mAdapter.addData((List) arrayList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });

    }


    /**
     * Binds each scheme row: image, price, creation time, name, import and modified badges, and a
     * tick toggle that edits temporaryList.
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeMineStoreAndMj, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_scheme_public_minestore);
        }


        @Override
        protected void convert(BaseViewHolder helper, SchemeMineStoreAndMj item) {
            // The URL is built from the row's image name and suffix with the "500_500" argument;
            // Glide shows one drawable while loading and another on failure.
            String url = FileUtil.getFileURL(item.getCollocationImageName(), item.getCollocationImageSuffix(), "500_500");
            Glide.with(mContext).load(url).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.productIv));

            DecimalFormat df = new DecimalFormat("0.00");
            // Always two decimals, so 12.5 shows as 12.50 and 8 as 8.00.
            helper.setText(R.id.scenePrice, df.format(item.getPreMarketPrice().floatValue()));
            // createdDateTime is formatted to a date string and parsed back with the yyyy-MM-dd
            // HH:mm:ss pattern, then shown as month-day and hour-minute.
            Long timeStamp = Long.valueOf(DateUtil.getTimeStamp(DateUtil.getFormatDateString3(Long.valueOf(item.getCreatedDateTime())), "yyyy-MM-dd HH:mm:ss"));
            helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(timeStamp, "MM-dd HH:mm"));
            helper.setText(R.id.productName, item.getName());
            helper.setOnClickListener(R.id.image_set_top, new View.OnClickListener() {
                public void onClick(View view) {
                    // Unticking removes the kept entries with the same id; ticking appends this
                    // row object.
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
                    // Rebinds every row so the tick icons and the select-all state below are
                    // recomputed.
                    notifyDataSetChanged();
                }
            });

            SuperTextView isImport = helper.getView(R.id.isImport);
            SuperTextView isModify = helper.getView(R.id.isModify);
            // Both badges are hidden first because views are recycled and would otherwise keep the
            // previous row's badges.
            isImport.setVisibility(View.GONE);
            isModify.setVisibility(View.GONE);
            // isImport is parsed as an integer; the modified badge can appear only on imported
            // rows, and only when isModify is exactly "1".
            if (StringUtils.isNotEmpty(item.getIsImport()) && Integer.valueOf(item.getIsImport()) > 0) {
                isImport.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(item.getIsModify()) && item.getIsModify().equals("1")) {
                    isModify.setVisibility(View.VISIBLE);
                }
            }


            // The icon is set on every bind so a recycled view never shows another row's tick.
            if (item.isSelected()) {
                helper.setImageResource(R.id.image_set_top, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.image_set_top, R.drawable.shoppingcart_button_noselected);
            }

            // Runs for each bound row, so isAllChoose and the host's select-all icon follow the
            // latest data after any rebind.
            if(isAllLoadedSelected()){
                isAllChoose = true;
                if (getActivity() != null && getActivity() instanceof SchemeManagerActivity) {
                    ((SchemeManagerActivity) getActivity()).selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
                }
            }else{
                isAllChoose = false;
                if (getActivity() != null && getActivity() instanceof SchemeManagerActivity) {
                    ((SchemeManagerActivity) getActivity()).selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                }
            }

        }

        /**
         * Scans the adapter's loaded rows, not temporaryList, and returns false at the first
         * unticked one.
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

    /**
     * Loads at most once per view: both flags must be true, and both are cleared after loading, so
     * later calls do nothing until both are set again.
     */
    protected void lazyLoad() {
        if (!isViewCreated || !isVisible) {
            return;
        }
        loadData();
        isViewCreated = isVisible = false;
    }

    /**
     * Restarts paging from page 1 without the guards that lazyLoad applies.
     */
    public void loadData() {
        page = 1;
        getPage(page);
    }


    public void onDestroyView() {
        super.onDestroyView();
        this.isViewCreated = false;
        this.isVisible = false;
        // Unbinding nulls the bound views, which is what the null checks in the request callbacks
        // rely on.
        this.bind.unbind();
    }


    private void initUIEvent() {
    }

    public void hideProgress() {
    }

    public void returnData(Object obj) {
    }

    public void showProgress() {
    }
}
