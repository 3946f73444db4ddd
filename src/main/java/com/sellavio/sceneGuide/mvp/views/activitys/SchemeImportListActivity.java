/*
 * Shows a paged, searchable list of schemes fetched from the server, lets the user tick rows one
 * by one or all at once, and sends the ticked ids in an import request. initData and the refresh,
 * load-more and search actions all go through getPage, which replaces the rows for page 1 or
 * appends later pages and re-ticks any fetched item whose id is already in temporaryList.
 * temporaryList is shared state: the header select button and each row's select button change it,
 * the import click reads it, and the adapter's convert sets isAllChoose and the header icon from
 * its size. A successful import posts "refreshMineScheme" on the bus and closes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeMineStoreAndMj;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

/**
 * 方案导入列表数据
 */
public class SchemeImportListActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.searchBarVisable)
    EditText searchBarVisable;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;

    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.selectButton)
    ImageView selectButton;
    @BindView(R.id.mineProxy)
    TextView mineProxy;

    public QuickAdapter mAdapter;
    /**
     * Last page number requested; load-more increments it before fetching, and a failed load-more
     * steps it back by one.
     */
    public int page = 1;

    /**
     * Ticked items, kept across paging, refresh and search so getPage can re-mark them by id and
     * the import click can send their ids.
     */
    public List<SchemeMineStoreAndMj> temporaryList = new ArrayList<>();
    /**
     * True when every loaded row is ticked; flipped by the header button and recomputed in each
     * convert call.
     */
    public boolean isAllChoose =false;
    @Override
    public void initView() {
        mineProxy.setText("我来导入");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myRecyclerview.setLayoutManager(linearLayoutManager);
        // Draws a divider in mainDivideColor between rows; the 10 dp value is converted to pixels
        // for the screen density.
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getApplicationContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getApplicationContext(), 10), -1));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated without a parent; the adapter shows it whenever its data list is empty.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(inflate);
        myRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked row's id is passed under "planeWorksId" to the detail screen.
                bundle.putSerializable("planeWorksId", mAdapter.getData().get(position).getId());
                gotoActivity(SchemeMjDetailActivity.class, bundle);
            }
        });
        // Lets load-more fire even when the first page does not fill the screen, so a short list
        // can still fetch its next page.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPage(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The field is advanced before the request, and getPage's onError steps it back on
                // failure: with page at 2 this asks for page 3, and a failure sets it back to 2 so
                // the next load-more retries page 3.
                getPage(++page);
            }
        });
    }

    @Override
    public void initViewEvent() {
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, so afterwards the list holds either nothing or exactly the loaded
                // rows; ticks on items not currently shown are dropped either way.
                temporaryList.clear();
                if(isAllChoose){
                    // With no rows loaded neither branch changes isAllChoose, though the list is
                    // still cleared.
                    if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                        for (SchemeMineStoreAndMj storeAndMj : mAdapter.getData()) {
                            storeAndMj.setSelected(false);
                        }
                        isAllChoose = false;
                    }
                }else {
                    if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                        for (SchemeMineStoreAndMj storeAndMj : mAdapter.getData()) {
                            storeAndMj.setSelected(true);
                            temporaryList.add(storeAndMj);
                        }
                        isAllChoose = true;
                    }
                }
                // Rebinding runs convert for each row, which also resets isAllChoose and the
                // header icon.
                mAdapter.notifyDataSetChanged();
            }
        });

        searchBarVisable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    String editTextName = searchBarVisable.getText().toString().replace(" ", "");
                    // The list reloads from page 1 only when this check passes; the keyboard is
                    // hidden either way.
                    if (RegexpUtils.checkEditViewCanNodate(editTextName)) {
                        page = 1;
                        getPage(page);
                    }
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchBarVisable.getWindowToken(), 0);
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });

        // Only the first tap in each one-second window gets through, so quick repeated taps do not
        // send several import requests.
        RxView
                .clicks(mineProxy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object object) {
                        // The experience account, whose phone number equals
                        // Constant.FASTEXPERIENCE_TELEPHONE, gets a toast and no request.
                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                            return;
                        }

                        Map<String, Object> map = new HashMap<>();
                        map.put("storeId", Constant.storeID);

                        // With nothing ticked, mjWorksIds is left out and the request carries only
                        // storeId.
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            // Builds a comma-separated id string, skipping items with a null id:
                            // ids 5, 8 and 13 give "5,8,13".
                            String ids = "";
                            for (int i = 0; i < temporaryList.size(); i++) {
                                SchemeMineStoreAndMj storeAndMj = temporaryList.get(i);
                                if (storeAndMj.getId() != null) {
                                    if (i == temporaryList.size() - 1) {
                                        ids += storeAndMj.getId().longValue();
                                    } else {
                                        ids += (storeAndMj.getId().longValue() + ",");
                                    }
                                }
                            }
                            map.put("mjWorksIds", ids);
                        }

                        // Success shows a toast, posts the refresh event and closes the screen;
                        // failures only go through BaseSubscriber's own handling.
                        RetrofitUtil.getInstance().saveSchemeFromMjMine(map, new BaseSubscriber<BaseResponse<Object>>() {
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
                                ToastUtil.showToast(getApplicationContext(), "导入成功", 1000);
                                RxBusUtil.getDefault().post("refreshMineScheme");
                                finishActivity();
                            }
                        });
                    }
                });
    }

    @Override
    public void initData() {
        // First load always starts from page 1 with whatever text is in the search box.
        page = 1;
        getPage(1);
    }

    /**
     * 分页加载方案列表
     */
    public void getPage(int page) {
        // Each request asks for 12 items and sends the search text without spaces; salesclerkId is
        // added only when salesclerk info is present, and category and type are fixed values.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);

        map.put("pageNumber", page);
        map.put("pageSize", 12);
        map.put("searchString", searchBarVisable.getText().toString().replace(" ", ""));
        if (Constant.salesclerkInfoVO != null) {
            map.put("salesclerkId", Constant.salesclerkInfoVO.getId());
        }
        map.put("category", 2);
        map.put("type", 1);

        RetrofitUtil.getInstance().getSchemePublicList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The parameter shadows the field, so the field is reached through the outer
                // instance; page 1 only stops the refresh spinner, while a later page rolls the
                // field back by one.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    SchemeImportListActivity.this.page = page - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.data != null) {
                    JSONObject jsonObject = response.data;
                    // Defaults to 0 when pageCount is missing, so the check below then marks
                    // load-more finished.
                    Integer pageCount = 0;
                    if (jsonObject != null && jsonObject.containsKey("pageCount")) {
                        pageCount = jsonObject.getInteger("pageCount");
                    }
                    // With pageCount 3, the page-3 response disables load-more; a later page-1
                    // response turns it back on because 1 < 3.
                    if (page >= pageCount) {
                        refreshLayout.setLoadmoreFinished(true);
                    }

                    JSONArray datas = jsonObject.getJSONArray("worksList");
                    List<SchemeMineStoreAndMj> tempData = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(datas)) {
                        for (int i = 0; i < datas.size(); i++) {
                            tempData.add(JSONObject.toJavaObject((JSONObject) datas.get(i), SchemeMineStoreAndMj.class));
                        }
                    }

                    // Marks as selected any fetched item whose id equals the id of an item in
                    // temporaryList, so ticks made on earlier pages or searches show again on
                    // fresh objects.
                    if (CollectionUtils.isNotEmpty(temporaryList) && CollectionUtils.isNotEmpty(tempData)) {
                        for (int i = 0; i < temporaryList.size(); i++) {
                            for (int j = 0; j < tempData.size(); j++) {
                                if (temporaryList.get(i).getId() != null && tempData.get(j).getId()!=null && temporaryList.get(i).getId().longValue() == tempData.get(j).getId().longValue()) {
                                    tempData.get(j).setSelected(true);
                                }

                            }
                        }
                    }

                    if (page == 1) {
                        // Page 1 replaces all rows, dropping earlier pages; later pages are
                        // appended.
                        mAdapter.replaceData(tempData);
                        refreshLayout.finishRefresh();

                        // Needed because an earlier last-page response may have disabled load-more
                        // before this refresh.
                        if (page < pageCount) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        mAdapter.addData(tempData);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_scheme_import_list;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 店铺方案
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeMineStoreAndMj, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_scheme_public_minestore);
        }

        @Override
        protected void convert(final BaseViewHolder helper, SchemeMineStoreAndMj item) {
            // Image URL is built from the image name and suffix with the "500_500" size key.
            String fileURL = FileUtil.getFileURL(item.getCollocationImageName(), item.getCollocationImageSuffix(), "500_500");

            Glide.with(mContext)
                    .load(fileURL)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) helper.getView(R.id.productIv));

            // Shown with two decimals: 12.5 becomes "12.50".
            helper.setText(R.id.price, new DecimalFormat("0.00").format(item.getPreMarketPrice().floatValue()));

            // Creation time is turned into a timestamp with pattern "yyyy-MM-dd HH:mm:ss" and
            // shown as "MM-dd HH:mm" after the label.
            helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(DateUtil.getTimeStamp(DateUtil.getFormatDateString3(item.getCreatedDateTime()), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
            helper.setText(R.id.schemeName, item.getName());

            helper.setOnClickListener(R.id.selectButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes both the item's flag and temporaryList, then rebinds every row so
                    // the header state is recomputed.
                    if (item.isSelected()) {
                        item.setSelected(false);
                        temporaryList.remove(item);
                    } else {
                        item.setSelected(true);
                        temporaryList.add(item);
                    }

                    notifyDataSetChanged();
                }
            });

            SuperTextView isImport = ((SuperTextView) helper.getView(R.id.isImport));
            SuperTextView isModify = ((SuperTextView) helper.getView(R.id.isModify));
            // Both badges are hidden first because holders are reused and would otherwise keep a
            // previous item's badges.
            isImport.setVisibility(View.GONE);
            isModify.setVisibility(View.GONE);
            // The import badge shows when isImport is a positive number; the modified badge shows
            // only with it, and only when isModify is "1".
            if (StringUtils.isNotEmpty(item.getIsImport()) && Integer.valueOf(item.getIsImport()) > 0) {
                isImport.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(item.getIsModify()) && item.getIsModify().equals("1")) {
                    isModify.setVisibility(View.VISIBLE);
                }
            }

            if (item.isSelected()) {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);
            }

            //视图上只有全部选中时，全选按钮才变为绿色
            if(getData().size()==temporaryList.size()){
                isAllChoose = true;
                selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
            }else {
                isAllChoose = false;
                selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
            }
        }
    }
}
