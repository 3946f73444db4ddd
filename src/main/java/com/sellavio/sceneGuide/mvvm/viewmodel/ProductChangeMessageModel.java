package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductChangeMessageDetailActivity;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem;
import com.sellavio.sceneGuide.ui.entities.ProductChangeMessageItemEntitys;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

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

/**
 * Shows unread change notices (readStatus 0) in the main list. Read history (readStatus 1) goes in
 * a nested list inside the main list's footer.
 */
public class ProductChangeMessageModel extends BaseViewModel {
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public int page = 1;
    /**
     * page tracks the unread list and footpage tracks the history list. Each is paged separately,
     * 12 items per request.
     */
    public int footpage = 1;
    public MutableLiveData<List<MyMultipleItem>> totalData = new MutableLiveData<>();//总数据集合

    public List<MyMultipleItem> myMultipleItems1 = new ArrayList<>();
    /**
     * True once history is expanded. It sets the label of the type-2 row and blocks repeat history
     * loads until fetchData resets it.
     */
    public boolean isClick = false;

    public QuickAdapter adapter;

    public LinearLayoutManager layoutManager;

    public MutableLiveData<Integer> totalPage = new MutableLiveData<>();

    private final View inflate;

    public ProductChangeMessageModel(Application application) {
        super(application);
        title.setValue("商品变更通知");
        totalCount.setValue(page);
        currentCount.setValue(page);
        // totalData has no value yet, so null is passed here.
        adapter = new QuickAdapter(totalData.getValue());
        layoutManager = new LinearLayoutManager(getApplication());
        //初始化尾部局
        inflate = LayoutInflater.from(application).inflate(R.layout.productchangemessage_footer, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.swipeRecycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
        // mAdapter must exist before any fetchData call, because fetchData clears it first.
        mAdapter = new QuickFootAdapter();
        recyclerView.setAdapter(mAdapter);
        adapter.addFooterView(inflate);




    }


    private Subscription rxSubscription;

    @Override
    public void registerRxBus() {

        // The null check keeps repeated register calls from stacking subscriptions on the bus.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String event) {
                            LogUtil.Log("测试执行================" + event);
                            // Only this event reloads, and always from page 1. Other strings on
                            // the bus are ignored.
                            if ("refreshProductChange".equals(event)) {
                                fetchData(1);
                            }
                        }
                    }, throwable -> {

                    });
        }
    }

    @Override
    public void removeRxBus() {
        // Precondition: registerRxBus must have run first, since rxSubscription is dereferenced
        // here.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }


    /**
     * Resets all state: collapses history, clears the unread items and the footer list, then
     * requests the given unread page.
     */
    public void fetchData(final int page) {
        isClick = false;
        myMultipleItems1.clear();
        this.page = page;
        footpage = 1;
        // Clears the history data directly and notifies, so old history rows vanish before the new
        // response arrives.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("readStatus", 0);
        map.put("pageNum", page);
        map.put("pageSize", 12);
        RetrofitUtil.getInstance().getProductChangeList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.getData() != null) {
                    JSONObject jsonObject = baseResponse.getData();
                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                    // pages falls back to 1 when the key is missing or not positive. With no
                    // unread notices (pages 0) and page 1, page equals pages, so the history row
                    // is still appended.
                    Integer pages = 1;
                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        if (jsonObject.getInteger("pages") > 0) {
                            pages = jsonObject.getInteger("pages");
                        }
                    }

                    //抓取当前页数据
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ProductChangeMessageItemEntitys productChangeModel = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ProductChangeMessageItemEntitys.class);
                        productChangeModel.setMarkType("0");
                        myMultipleItems1.add(new MyMultipleItem(1, productChangeModel));
                    }

                    LogUtil.Log("当前页数===" + pages + "===" + page);
                    // The history row is added only on the last unread page. For example, with
                    // pages 3 it appears only when page is 3.
                    if (page == pages) {
                        ProductChangeMessageItemEntitys productChangeModel = new ProductChangeMessageItemEntitys();
                        productChangeModel.setMarkType("1");
                        myMultipleItems1.add(new MyMultipleItem(2, productChangeModel));
                    }

                    currentCount.postValue(page);
                    totalCount.postValue(pages);
                    totalData.postValue(myMultipleItems1);

                    // Uses the raw count: 0 means nothing is unread. History is then expanded
                    // automatically and its first page loaded.
                    if (jsonObject.getInteger("pages") == 0) {
                        isClick = true;
                        adapter.notifyDataSetChanged();
                        FetchFooter(1);
                    }


                }
            }
        });


    }

    private QuickFootAdapter mAdapter;

    /**
     * Loads one page of read notices into the footer's nested list.
     */
    public void FetchFooter(final int footpage) {
        this.footpage = footpage;
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("readStatus", 1);
        map.put("pageNum", footpage);
        map.put("pageSize", 12);
        RetrofitUtil.getInstance().getProductChangeList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.getData() != null) {
                    JSONObject jsonObject = baseResponse.getData();
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<ProductChangeMessageItemEntitys> temlist = new ArrayList<>();
                    //抓取当前页数据
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ProductChangeMessageItemEntitys productChangeModel = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ProductChangeMessageItemEntitys.class);
                        productChangeModel.setMarkType("2");
                        temlist.add(productChangeModel);
                    }
                    Log.d("测试数据", "适配器==============" + jsonArray.size());

                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        totalPage.postValue(jsonObject.getInteger("pages"));
                    }

                    // Page 1 or 0 replaces the history list and later pages append. For example,
                    // footpage 2 adds up to 12 items after the first 12.
                    if (footpage == 1 || footpage == 0) {
                        mAdapter.replaceData(temlist);
                    } else {
                        mAdapter.addData(temlist);
                    }
                    Log.d("测试数据", "适配器=======" + jsonObject.getInteger("pages") + "===" + footpage + "===" + mAdapter.getData().size());

                }
            }
        });
    }


    /**
     * View type 1 is a notice row and type 2 is the history toggle row. These numbers must match
     * the types fetchData gives MyMultipleItem.
     */
    public class QuickAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        public QuickAdapter(List<MyMultipleItem> data) {
            super(data);
            addItemType(1, com.sellavio.sceneGuide.R.layout.layout_productchangemessage_item1);
            addItemType(2, com.sellavio.sceneGuide.R.layout.layout_productchangemessage_item2);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyMultipleItem item) {
            switch (holder.getItemViewType()) {
                case 1:

                    holder.setOnClickListener(R.id.check, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the selection on the entity itself, then reposts the whole
                            // list so observers of totalData see it.
                            if (item.getProductChangeMessageItemEntitys().isSelected()) {
                                item.getProductChangeMessageItemEntitys().setSelected(false);
                            } else {
                                item.getProductChangeMessageItemEntitys().setSelected(true);
                            }
                            totalData.postValue(myMultipleItems1);
                        }
                    });


                    Glide.with(getApplication().getApplicationContext()).load(item.getProductChangeMessageItemEntitys().getImageFile().getExt_300_300_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into((ImageView) holder.getView(R.id.productIv));
                    if (StringUtils.isNotEmpty(item.getProductChangeMessageItemEntitys().getDisplayProductName())) {
                        holder.setText(R.id.productTitle, "商品名称：" + item.getProductChangeMessageItemEntitys().getDisplayProductName());
                    }
                    if (StringUtils.isNotEmpty(item.getProductChangeMessageItemEntitys().getDisplayProductPartNumber())) {
                        holder.setText(R.id.productType, "型号：" + item.getProductChangeMessageItemEntitys().getDisplayProductPartNumber());
                    }
                    if (CollectionUtils.isNotEmpty(item.getProductChangeMessageItemEntitys().getRecords()) && StringUtils.isNotEmpty(item.getProductChangeMessageItemEntitys().getRecords().get(0).getRecordDescription())) {
                        holder.setText(R.id.productDescrption, item.getProductChangeMessageItemEntitys().getRecords().get(0).getRecordDescription());
                    }
                    if (CollectionUtils.isNotEmpty(item.getProductChangeMessageItemEntitys().getRecords()) && StringUtils.isNotEmpty(item.getProductChangeMessageItemEntitys().getRecords().get(0).getRecordDescription())) {
                        // Converts the first record's time from "yyyy-MM-dd HH:mm:ss" to "MM-dd
                        // HH:mm". It is shown only when that record has a description, because the
                        // guard tests the description.
                        holder.setText(R.id.productTime, "变更时间：" + DateUtil.getDateDetail(DateUtil.getTimeStamp(item.getProductChangeMessageItemEntitys().getRecords().get(0).getRecordCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
                    }

                    // markType 0 comes from fetchData (unread) and 2 from FetchFooter (history).
                    // Markers 1 belong to type-2 rows, which never reach this branch.
                    if ("0".equals(item.getProductChangeMessageItemEntitys().getMarkType())) {
                        holder.setTextColor(R.id.productDescrption, holder.itemView.getResources().getColor(R.color.colorOrangeDeep));
                        holder.setGone(R.id.productMark, true);
                    } else if ("2".equals(item.getProductChangeMessageItemEntitys().getMarkType())) {
                        holder.setTextColor(R.id.productDescrption, holder.itemView.getResources().getColor(R.color.defaultTextColor));
                        holder.setGone(R.id.productMark, false);
                    }

                    holder.setOnClickListener(R.id.productMark, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Map<String, Object> map = new HashMap<>();
                            map.put("storeId", Constant.storeID);
                            map.put("storeProductId", item.getProductChangeMessageItemEntitys().getStoreProductId());
                            map.put("mjProductId", item.getProductChangeMessageItemEntitys().getMjProductId());
                            map.put("mjCircleId", item.getProductChangeMessageItemEntitys().getMjCircleId());


                            // Marks this notice as handled on the server. Nothing in the list
                            // changes until the reply arrives.
                            RetrofitUtil.getInstance().markProjectChange(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);


                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> baseResponse) {

                                    // Reloads unread from page 1, which also collapses history
                                    // because fetchData resets isClick.
                                    fetchData(1);

                                    // Tells other subscribers that product data changed.
                                    RxBusUtil.getDefault().post("refreshProductData");

                                }
                            });
                        }
                    });


                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("productChangeModel", item.getProductChangeMessageItemEntitys());
                            LogUtil.Log("获取productModel=======" + item.getProductChangeMessageItemEntitys().getDisplayProductName());
                            startActivity(ProductChangeMessageDetailActivity.class, bundle);
                        }
                    });
                    break;

                case 2:
                    if (isClick) {
                        holder.setText(R.id.tv, "以下是历史通知");
                    } else {
                        holder.setText(R.id.tv, "查看历史通知");
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the first tap expands history. Later taps do nothing until
                            // fetchData resets isClick.
                            if (!isClick) {
                                isClick = true;

                                // Rebinds every row so the type-2 label switches to the expanded
                                // text before history loads.
                                adapter.notifyDataSetChanged();

                                FetchFooter(1);
                            }
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Reuses the notice row layout for history but sets no mark handler, so history rows only open
     * the detail screen.
     */
    public class QuickFootAdapter extends BaseQuickAdapter<ProductChangeMessageItemEntitys, BaseViewHolder> {

        public QuickFootAdapter() {
            super(com.sellavio.sceneGuide.R.layout.layout_productchangemessage_item1);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProductChangeMessageItemEntitys item) {


            Glide.with(getApplication().getApplicationContext()).load(item.getImageFile().getExt_300_300_url())
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) holder.getView(R.id.productIv));
            if (StringUtils.isNotEmpty(item.getDisplayProductName())) {
                holder.setText(R.id.productTitle, "商品名称：" + item.getDisplayProductName());
            }
            if (StringUtils.isNotEmpty(item.getDisplayProductPartNumber())) {
                holder.setText(R.id.productType, "型号：" + item.getDisplayProductPartNumber());
            }
            if (CollectionUtils.isNotEmpty(item.getRecords()) && StringUtils.isNotEmpty(item.getRecords().get(0).getRecordDescription())) {
                holder.setText(R.id.productDescrption, item.getRecords().get(0).getRecordDescription());
            }
            if (CollectionUtils.isNotEmpty(item.getRecords()) && StringUtils.isNotEmpty(item.getRecords().get(0).getRecordDescription())) {
                holder.setText(R.id.productTime, "变更时间：" + DateUtil.getDateDetail(DateUtil.getTimeStamp(item.getRecords().get(0).getRecordCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
            }

            if ("0".equals(item.getMarkType())) {
                holder.setTextColor(R.id.productDescrption, holder.itemView.getResources().getColor(R.color.colorOrangeDeep));
                holder.setGone(R.id.productMark, true);
            } else if ("2".equals(item.getMarkType())) {
                holder.setTextColor(R.id.productDescrption, holder.itemView.getResources().getColor(R.color.defaultTextColor));
                holder.setGone(R.id.productMark, false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("productChangeModel", item);
                    startActivity(ProductChangeMessageDetailActivity.class, bundle);

                }
            });


        }
    }
}
