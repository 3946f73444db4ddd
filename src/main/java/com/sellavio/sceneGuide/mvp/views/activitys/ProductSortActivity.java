/*
 * Shows a store's products in a paged list that can be reordered by dragging, and lets the user
 * pick a server-side sort order from a popup anchored to the sort button. initView wires up the
 * recycler, the pull-to-refresh and load-more layout, and the popup. initViewEvent attaches the
 * click handlers, and initData sets the default orderBy and loads page 1. Each sort option first
 * saves the choice through saveStoreProductSort; only when that succeeds does it set orderBy and
 * reload page 1 through getPage. The page and orderBy fields are shared by all of these paths, and
 * onPageFailed winds page back when loading a later page fails.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ProductSortAdapter;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class ProductSortActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.finishButton)
    TextView finishButton;
    @BindView(R.id.myRecyclerview)
    SwipeMenuRecyclerView myRecyclerview;
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;
    private TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Public so the drag handler and getPage can reach mDataList directly; the order of mDataList
     * is the order shown on screen.
     */
    public ProductSortAdapter mAdapter;
    /**
     * Sent as the orderBy request parameter only when non-empty. It starts at the default in
     * initData and is replaced only after the server accepts a new sort.
     */
    public String orderBy;
    @BindView(R.id.sortOrder)
    TextView sortOrder;
    private TextView supplyTimeDesc;
    private TextView createTimeAsc;
    private TextView createTimeDesc;
    private TextView saleNumberAsc;
    private TextView saleNumberDesc;
    private TextView marketPriceAsc;
    private TextView marketPriceDesc;
    private View parentView;
    /**
     * Built once in initView and reused on every click of sortOrder, so the option views in
     * parentView keep their highlight colours between openings.
     */
    PopupWindow popupWindowSort;
    /**
     * Last page requested. Load-more increments it before fetching, and onPageFailed decrements it
     * again, so a retry asks for the same page number.
     */
    public int page = 1;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_sort;
    }

    @Override
    public void initView() {
        //设置标题
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("排序设置");
        title.setVisibility(View.VISIBLE);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        myRecyclerview.setLayoutManager(manager);
        DefaultItemDecoration itemDecoration=new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor));
        //分割线设置
        myRecyclerview.addItemDecoration(itemDecoration);
        // While an item is dragged, refresh and load-more are switched off so no reload can
        // replace mDataList while positions in it are being swapped.
        myRecyclerview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.setEnableRefresh(false);

                } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // When the drag ends, both are switched back on; the swipe state changes
                    // nothing.
                    refreshLayout.setEnableLoadmore(true);
                    refreshLayout.setEnableRefresh(true);

                }
            }
        });
        myRecyclerview.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Returning false refuses a move across different view types, so rows only trade
                // places with rows of their own kind.
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;

                // Adapter positions count header rows, but mDataList does not. With one header,
                // adapter position 3 maps to data index 2.
                int fromPosition = srcHolder.getAdapterPosition() - myRecyclerview.getHeaderItemCount();
                int toPosition = targetHolder.getAdapterPosition() - myRecyclerview.getHeaderItemCount();

                // Each call swaps only the two positions it is given, so a long drag reaches its
                // final place through a series of swaps.
                Collections.swap(mAdapter.mDataList, fromPosition, toPosition);

                // notifyItemMoved animates the move without rebinding the whole list, keeping the
                // dragged view under the finger.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        myRecyclerview.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        mAdapter = createAdapter();
        myRecyclerview.setAdapter(mAdapter);
        // Lets load-more trigger even when the first page of 12 does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets the counter so the next load-more asks for page 2.
                page = 1;
                getPage(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if the request fails, onPageFailed sets
                // it back to p - 1.
                page += 1;
                getPage(page);
            }

        });
        // Inflated with no parent, so it has no layout size until it is measured in the sortOrder
        // click handler.
        parentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_sort, null);
        supplyTimeDesc = parentView.findViewById(R.id.supplyTimeDesc);
        createTimeAsc = parentView.findViewById(R.id.createTimeAsc);
        createTimeDesc = parentView.findViewById(R.id.createTimeDesc);
        saleNumberAsc = parentView.findViewById(R.id.saleNumberAsc);
        saleNumberDesc = parentView.findViewById(R.id.saleNumberDesc);
        marketPriceAsc = parentView.findViewById(R.id.marketPriceAsc);
        marketPriceDesc = parentView.findViewById(R.id.marketPriceDesc);
        // Highlights the option that matches the default orderBy set in initData.
        supplyTimeDesc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
        parentView.setBackgroundResource(R.drawable.rounded_corners_pop);
        popupWindowSort = new PopupWindow(parentView);
        popupWindowSort.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and with a background drawable, the popup closes on an
        // outside tap or on back instead of trapping input.
        popupWindowSort.setFocusable(true);
        popupWindowSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_pop));
        popupWindowSort.setOutsideTouchable(true);
        // shadowView is shown when the popup opens. Hiding it here covers every way the popup
        // closes, including the explicit dismiss calls in the option handlers.
        popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 获取列表数据
     */
    public void getPage(final int p) {

        // Builds the list request: store id, the requested page number, a fixed page size, and the
        // sort order when one is set.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        LogUtil.Log("测试商品列表-----" + Constant.storeID);
        params.put("pageNum", p);
        // The server's pages count in the response is based on this size, so it and the load-more
        // stop condition below must agree.
        params.put("pageSize", 12);
        // When orderBy is empty, the key is left out and the server's own ordering applies.
        if (StringUtils.isNotEmpty(orderBy)) {
            params.put("orderBy", orderBy);
            LogUtil.Log("排序方式" + orderBy);
        }
        // The callbacks use p rather than the page field, so results and failures are applied to
        // the page actually requested even if page changes before the response arrives.
        RetrofitUtil.getInstance().getStoreProductSortList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onPageFailed(p);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> result) {
                // A response without data is handled like a network error, so the spinner stops
                // and the page counter is wound back.
                if (result.data != null) {

                    JSONObject productListJson = result.data;
                    // If the response has no pages key, pages stays 0, so p >= pages holds and
                    // load-more is marked finished.
                    Integer pages = 0;
                    if (productListJson != null && productListJson.containsKey("pages")) {
                        pages = productListJson.getInteger("pages");
                    }
                    // With pages = 3, loading page 3 marks load-more finished, while page 2 leaves
                    // it open.
                    if (p >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // When the list key is missing or empty, CollectionUtils.isNotEmpty is false
                    // and an empty list is passed on, which shows emptyView on page 1.
                    JSONArray data = productListJson.getJSONArray("list");
                    List<ProductNewVO> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(data)) {
                        for (int i = 0; i < data.size(); i++) {
                            // Each array element is cast to JSONObject and converted field by
                            // field into a ProductNewVO.
                            JSONObject tempJson = (JSONObject) data.get(i);
                            ProductNewVO customerProduct = JSONObject.toJavaObject(tempJson, ProductNewVO.class);
                            list.add(customerProduct);
                        }
                    }
                    // Visibility follows the page just received and, for later pages, the items already shown.
                    if (CollectionUtils.isNotEmpty(list) || (p > 1 && CollectionUtils.isNotEmpty(mAdapter.mDataList))) {
                        // For example, an empty page 2 after a full page 1 keeps emptyView hidden,
                        // because the adapter still holds items.
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Page 1 replaces the adapter's data, which also drops any drag order the user
                    // made under the previous sort. Later pages are appended.
                    if (p == 1) {
                        mAdapter.notifyProductDataSetChanged(list);
                        refreshLayout.finishRefresh();
                        // Reopens load-more after a refresh or a new sort that has more pages; an
                        // earlier load could have marked it finished. With pages = 4, a reload of
                        // page 1 allows load-more again.
                        if (p < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Appends to whatever is shown, including any reordering already done by
                        // dragging.
                        mAdapter.addData(list);
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    onPageFailed(p);
                }
            }
        });
    }

    /**
     * Stops whichever spinner the failed request started. For a later page it also restores page,
     * so if loading page 3 fails, page becomes 2 and the next load-more asks for 3 again.
     */
    private void onPageFailed(int p) {
        if (p == 1) {
            refreshLayout.finishRefresh();
        } else {
            page = p - 1;
            refreshLayout.finishLoadmore();
        }
    }

    private ProductSortAdapter createAdapter() {
        // The adapter receives the recycler as well as the activity, so it can work with the swipe
        // recycler that hosts it.
        return new ProductSortAdapter(this, myRecyclerview);
    }

    @Override
    public void initViewEvent() {

        // Throttled to one click per second so a fast double tap cannot open the popup twice.
        RxView.clicks(sortOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                        // Measuring with 0 for both specs means no size limit, which gives the
                        // popup content's natural size before it is shown for the first time.
                        parentView.measure(0,0);
                        int height = parentView.getMeasuredHeight();
                        int weight = parentView.getMeasuredWidth();
                        //计算控件的宽高
                        int[] location = new int[2];
                        //获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
                        sortOrder.getLocationOnScreen(location);
                        LogUtil.Log("测试显示参数" + location[0] +"====" + weight/2 +"====" + location[1]+"====" + height);
                        // The popup is placed above the button and shifted left by half its width.
                        // With the button at (400, 1500) and content of 600 by 500, it opens at
                        // (100, 1000).
                        popupWindowSort.showAtLocation(sortOrder, Gravity.NO_GRAVITY, location[0] - weight/2, location[1] - height);
                        // Hidden again by the dismiss listener set in initView.
                        shadowView.setVisibility(View.VISIBLE);
                    }
                });
        //按供应时间降序查找
        supplyTimeDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All options go back to the default colour first, so only the option just chosen
                // stays highlighted.
                resetText();
                supplyTimeDesc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
                sortOrder.setText("供应商最新编辑时间排序");
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                LogUtil.Log("测试商品列表-----" + Constant.storeID);
                // This same string becomes orderBy once saved, so the stored sort and the listing
                // request always use the same value.
                params.put("sort", "mojing_product.modified_date desc");
                // The label and highlight change at once, but orderBy and the reload wait for
                // onNext; if the save fails, the list keeps its old order.
                RetrofitUtil.getInstance().saveStoreProductSort(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> result) {
                        orderBy = "mojing_product.modified_date desc";
                        page = 1;
                        getPage(1);
                    }
                });

                // Closes the popup without waiting for the response; this also hides shadowView
                // through the dismiss listener.
                popupWindowSort.dismiss();
            }
        });
        //按创建时间升序
        createTimeAsc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Follows the same save-then-reload flow as the supplier time option, with its own
                // sort string.
                resetText();
                createTimeAsc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
                sortOrder.setText("创建时间升序");
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                LogUtil.Log("测试商品列表-----" + Constant.storeID);
                params.put("sort", "create_time asc");
                RetrofitUtil.getInstance().saveStoreProductSort(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> result) {
                        orderBy = "create_time asc";
                        page = 1;
                        getPage(1);
                    }
                });
                // Closing here triggers the dismiss listener, which hides the shadow.
                popupWindowSort.dismiss();
            }
        });
        //按创建时间降序
        createTimeDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same save-then-reload flow; orderBy and page are changed only inside onNext.
                resetText();
                createTimeDesc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
                sortOrder.setText("创建时间降序");
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                LogUtil.Log("测试商品列表-----" + Constant.storeID);
                params.put("sort", "create_time desc");
                RetrofitUtil.getInstance().saveStoreProductSort(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> result) {
                        // page is reset together with orderBy, so load-more continues from page 2
                        // under the new order.
                        orderBy = "create_time desc";
                        page = 1;
                        getPage(1);
                    }
                });
                popupWindowSort.dismiss();
            }
        });
        //销量升序
        saleNumberAsc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow for the sold-count order; the sort string names the store product
                // column.
                resetText();
                saleNumberAsc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
                sortOrder.setText("销量升序");
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                LogUtil.Log("测试商品列表-----" + Constant.storeID);
                params.put("sort", "sgp_store_product.sold_count asc");
                RetrofitUtil.getInstance().saveStoreProductSort(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> result) {
                        orderBy = "sgp_store_product.sold_count asc";
                        page = 1;
                        getPage(1);
                    }
                });
                popupWindowSort.dismiss();
            }
        });
        //销量降序
        saleNumberDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow in the opposite direction on the same column.
                resetText();
                saleNumberDesc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
                sortOrder.setText("销量降序");
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                LogUtil.Log("测试商品列表-----" + Constant.storeID);
                params.put("sort", "sgp_store_product.sold_count desc");
                RetrofitUtil.getInstance().saveStoreProductSort(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> result) {
                        orderBy = "sgp_store_product.sold_count desc";
                        page = 1;
                        getPage(1);
                    }
                });
                popupWindowSort.dismiss();
            }
        });
        //价格升序
        marketPriceAsc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow for ordering by price, rising.
                resetText();
                marketPriceAsc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
                sortOrder.setText("市场价升序");
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                LogUtil.Log("测试商品列表-----" + Constant.storeID);
                params.put("sort", "price asc");
                RetrofitUtil.getInstance().saveStoreProductSort(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> result) {
                        orderBy = "price asc";
                        page = 1;
                        getPage(1);
                    }
                });
                popupWindowSort.dismiss();
            }
        });
        //价格降序
        marketPriceDesc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow for ordering by price, falling.
                resetText();
                marketPriceDesc.setTextColor(getResources().getColor(R.color.colorOrangeDeep));
                sortOrder.setText("市场价降序");
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                LogUtil.Log("测试商品列表-----" + Constant.storeID);
                params.put("sort", "price desc");
                RetrofitUtil.getInstance().saveStoreProductSort(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> result) {
                        // Like the other options, the listing is reloaded only after the server
                        // accepts the new sort.
                        orderBy = "price desc";
                        page = 1;
                        getPage(1);
                    }
                });
                popupWindowSort.dismiss();
            }
        });


        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen through BaseActivity; any drag reordering still held only in
                // the adapter is not sent by this handler.
                ProductSortActivity.this.finishActivity();
            }
        });
    }

    @Override
    public void initData() {
        // Must match the option highlighted in initView, so the popup opens showing the order
        // actually in use.
        orderBy = "mojing_product.modified_date desc";
        page = 1;
        getPage(1);
    }

    /**
     * Called before each highlight, so at most one option shows the highlight colour at a time.
     */
    public void resetText() {
        supplyTimeDesc.setTextColor(getResources().getColor(R.color.defaultTextColor));
        createTimeAsc.setTextColor(getResources().getColor(R.color.defaultTextColor));
        createTimeAsc.setTextColor(getResources().getColor(R.color.defaultTextColor));
        createTimeDesc.setTextColor(getResources().getColor(R.color.defaultTextColor));
        saleNumberAsc.setTextColor(getResources().getColor(R.color.defaultTextColor));
        saleNumberDesc.setTextColor(getResources().getColor(R.color.defaultTextColor));
        marketPriceAsc.setTextColor(getResources().getColor(R.color.defaultTextColor));
        marketPriceDesc.setTextColor(getResources().getColor(R.color.defaultTextColor));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
