/*
 * Shows a paged, pull-to-refresh list of purchase orders and lets the user act on each order from
 * its row. After the view is created, onViewCreated calls initUI and then lazyLoad, which asks
 * getPage for page 1; getPage sends the page number and the state filter picked by currentPostion,
 * and its callback replaces or appends the adapter data. QuickAdapter.convert fills each row from
 * an OrderVO and sets which action buttons it shows. Each button opens dialog, and a confirmed
 * action sends a request whose success reloads page 1. A "refresh" string on the Rx bus,
 * subscribed in onResume, also reloads page 1.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.PurchaseIndentInfoActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.indentAdapter.PackageOrderListAdapter;
import com.sellavio.sceneGuide.ui.adapter.indentAdapter.ProductOrderListAdapter;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.entities.OrderVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.MyListView;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseIndentFragment extends BaseFragment {
    private Unbinder bind;
    /**
     * Set in onViewCreated and cleared by lazyLoad after its load, so lazyLoad loads once for each
     * created view, together with the isVisible flag.
     */
    public boolean isViewCreated;
    @BindView(ViewIds.myRecyclerview)
    RecyclerView myRecyclerview;
    @BindView(ViewIds.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initUI; getPage's callbacks call replaceData and addData on it, so initUI must
     * run before any page request comes back.
     */
    public QuickAdapter mAdapter;
    /**
     * Selects the state filter getPage sends: 1, 2, 3 and 4 each map to a set of order states, and
     * any other value sends no "state" key.
     */
    public int currentPostion;
    /**
     * Last page requested. Refresh resets it to 1, load-more pre-increments it, and a failed
     * load-more rolls it back by one.
     */
    public int page = 1;
    private int total;
    /**
     * Rebuilt by each getPage response that holds an "orderList" key, then handed to the adapter.
     */
    private ArrayList<OrderVO> orderVOList;
    private ProductOrderListAdapter productOrderListAdapter;
    private PackageOrderListAdapter packageOrderListAdapter;//包装销售
    /**
     * Reused for every row: convert sets it from the row's order state just before building that
     * row's nested adapters, so each adapter gets the value for its own row.
     */
    private int OrderState;
    /**
     * Scratch list used only inside getPage to build the comma-joined state filter; it is cleared
     * at the start of each call.
     */
    private List<String> stateList = new ArrayList<>();
    private String State;
    /**
     * Created at most once, in onResume, and unsubscribed in onDestroy.
     */
    Subscription rxSubscription;

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from adding more subscriptions to the bus.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String OrderId) {
                            // Strings other than "refresh" are ignored. A matching event restarts
                            // from page 1 so the list reflects any order changes made elsewhere.
                            if ("refresh".equals(OrderId)) {
                                page = 1;
                                getPage(page);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Bus errors are swallowed, and no state is changed.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds the annotated fields to views from
        // this layout.
        View view = inflater.inflate(R.layout.layout_purchaseindentfragment, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void returnData(Object obj) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds one OrderVO per row: greys out expired orders, fills the nested package and product
     * lists, picks the status text and action buttons from the order state, and wires each button
     * to dialog with an action code.
     */
    public class QuickAdapter extends BaseQuickAdapter<OrderVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_purchaseindent_layout);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final OrderVO orderVO) {
            LinearLayout parentLayout = baseViewHolder.getView(ViewIds.parentLayout);
            TextView nameTextView = baseViewHolder.getView(ViewIds.nameTextView);
            TextView indentStateTextView = baseViewHolder.getView(ViewIds.indentStateTextView);
            MyListView MyListView = baseViewHolder.getView(ViewIds.myListView);
            MyListView packageOrderListView = baseViewHolder.getView(ViewIds.packageOrderList);

            TextView paymentMethod = baseViewHolder.getView(ViewIds.paymentMethod);
            TextView totalPrice = baseViewHolder.getView(ViewIds.totalPrice);
            LinearLayout viewDetails = baseViewHolder.getView(ViewIds.viewDetails);
            TextView payTextView = baseViewHolder.getView(ViewIds.payTextView);
            TextView indentRemark = baseViewHolder.getView(ViewIds.indentRemark);
            TextView cancelIndentTextView = baseViewHolder.getView(ViewIds.cancelIndent);
            TextView confirmGoodsTextView = baseViewHolder.getView(ViewIds.confirmTheGoods);
            TextView deleteTextView = baseViewHolder.getView(ViewIds.deleteOrder);
            TextView cacelTextView = baseViewHolder.getView(ViewIds.canceltheOrder);
            TextView priceTextView = baseViewHolder.getView(ViewIds.priceTextView);

            TextView waitForReview = baseViewHolder.getView(ViewIds.waitForReview);
            TextView logisticsPrice = baseViewHolder.getView(ViewIds.logisticsPrice);


            if (orderVO != null) {
                // State 98 rows get muted colours and disabled details and list views, and pass 8
                // to the nested adapters; every other state passes 0 and uses the normal colours.
                if (orderVO.getOrderState() == 98) {
                    OrderState = 8;
                    indentStateTextView.setTextColor(getContext().getResources().getColor(R.color.newTextColor));
                    paymentMethod.setTextColor(getContext().getResources().getColor(R.color.newTextColor));
                    totalPrice.setTextColor(getContext().getResources().getColor(R.color.newTextColor));
                    priceTextView.setTextColor(getContext().getResources().getColor(R.color.newTextColor));
                    viewDetails.setEnabled(false);
                    MyListView.setEnabled(false);
                    packageOrderListView.setEnabled(false);
                } else {
                    OrderState = 0;
                    indentStateTextView.setTextColor(getContext().getResources().getColor(R.color.newTextColor));
                    paymentMethod.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    totalPrice.setTextColor(getContext().getResources().getColor(R.color.newBuyIndentColor));
                    priceTextView.setTextColor(getContext().getResources().getColor(R.color.newBuyIndentColor));
                    viewDetails.setEnabled(true);
                    MyListView.setEnabled(true);
                    packageOrderListView.setEnabled(true);
                }

                //包装销售
                if (CollectionUtils.isNotEmpty(orderVO.getPackageOrderList())) {
                    packageOrderListView.setVisibility(View.VISIBLE);
                    packageOrderListAdapter = new PackageOrderListAdapter(getContext(), R.layout.item_module_newbuyindent_layout_package, orderVO.getPackageOrderList(), OrderState);
                    packageOrderListView.setAdapter(packageOrderListAdapter);
                } else {
                    packageOrderListView.setVisibility(View.GONE);
                }
                //商品销售
                if (CollectionUtils.isNotEmpty(orderVO.getProductOrderList())) {
                    MyListView.setVisibility(View.VISIBLE);
                    productOrderListAdapter = new ProductOrderListAdapter(getContext(), R.layout.item_module_newbuyindent_layout_product, orderVO.getProductOrderList(), OrderState);
                    MyListView.setAdapter(productOrderListAdapter);
                } else {
                    MyListView.setVisibility(View.GONE);
                }
                // Only the product list opens the details screen on an item tap; the listener
                // captures this row's orderVO, so it must be set again on every bind.
                MyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", orderVO.getId());
                        gotoActivity(PurchaseIndentInfoActivity.class, bundle);
                    }
                });

                if (indentStateTextView != null) {
                    // State 1 depends on the pay method too: method 1 shows the cancel button and
                    // may show pay, and method 2 hides every action button. Any other method
                    // leaves the buttons as the recycled row had them.
                    if (orderVO.getOrderState() == 1) {
                        if (orderVO.getPayMethodID() == 1) {
                            indentStateTextView.setText("等待付款");
                            confirmGoodsTextView.setVisibility(View.GONE);
                            deleteTextView.setVisibility(View.GONE);
                            cacelTextView.setVisibility(View.GONE);
                            payTextView.setVisibility(View.GONE);
                            cancelIndentTextView.setVisibility(View.VISIBLE);
                            indentRemark.setVisibility(View.GONE);
                            waitForReview.setVisibility(View.GONE);
                            // User type "3" never sees the pay button. When GlobalValue.userVO is
                            // null the button stays GONE from the line above.
                            if (GlobalValue.userVO != null) {
                                if ("3".equals(GlobalValue.userVO.getType())) {
                                    payTextView.setVisibility(View.GONE);
                                } else {
                                    payTextView.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (orderVO.getPayMethodID() == 2) {
                            indentStateTextView.setText("等待卖家审核货款");
                            confirmGoodsTextView.setVisibility(View.GONE);
                            deleteTextView.setVisibility(View.GONE);
                            cacelTextView.setVisibility(View.GONE);
                            payTextView.setVisibility(View.GONE);
                            cancelIndentTextView.setVisibility(View.GONE);
                            indentRemark.setVisibility(View.GONE);
                            waitForReview.setVisibility(View.GONE);
                        }
                    }  else if (orderVO.getOrderState() == 2) {
                        indentStateTextView.setText("等待卖家审核货款");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        waitForReview.setVisibility(View.GONE);
                    } else if (orderVO.getOrderState() == 3) {
                        indentStateTextView.setText("等待卖家发货");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        waitForReview.setVisibility(View.GONE);
                    } else if (orderVO.getOrderState() == 4) {
                        indentStateTextView.setText("卖家部分发货");
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        confirmGoodsTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        waitForReview.setVisibility(View.GONE);

                    } else if (orderVO.getOrderState() == 5) {
                        indentStateTextView.setText("卖家已全部发货");
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);

                        // Confirm-receipt is shown to users other than type "3". If userVO is null
                        // this branch does not set the button, so it keeps its recycled
                        // visibility.
                        if (GlobalValue.userVO != null) {
                            if ("3".equals(GlobalValue.userVO.getType())) {
                                confirmGoodsTextView.setVisibility(View.GONE);
                            } else {
                                confirmGoodsTextView.setVisibility(View.VISIBLE);
                            }
                        }
                        indentRemark.setVisibility(View.GONE);
                        waitForReview.setVisibility(View.GONE);

                    } else if (orderVO.getOrderState() == 6 || orderVO.getOrderState() == 7) {
                        indentStateTextView.setText("已收货");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        // Received orders (6 or 7) show only cacelTextView, which opens dialog
                        // with code 1.
                        cacelTextView.setVisibility(View.VISIBLE);
                        waitForReview.setVisibility(View.GONE);
                    } else if (orderVO.getOrderState() == 98) {
                        indentStateTextView.setText("已失效");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.VISIBLE);
                        waitForReview.setVisibility(View.GONE);
                    } else if (orderVO.getOrderState() == 99) {
                        indentStateTextView.setText("交易取消");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.VISIBLE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        waitForReview.setVisibility(View.GONE);

                    } else if (orderVO.getOrderState() == 8) {
                        indentStateTextView.setText("待主管审核");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        // The review button, which leads to dialog code 5, is hidden for user type
                        // "3" and left as is when userVO is null.
                        if (GlobalValue.userVO != null) {
                            if ("3".equals(GlobalValue.userVO.getType())) {
                                waitForReview.setVisibility(View.GONE);
                            } else {
                                waitForReview.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (orderVO.getOrderState() == 9) {
                        indentStateTextView.setText("待确认");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.VISIBLE);
                        indentRemark.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        waitForReview.setVisibility(View.GONE);

                    }else if (orderVO.getOrderState() == 90) {
                        indentStateTextView.setText("订单异常(请联系平台客服)");
                        confirmGoodsTextView.setVisibility(View.GONE);
                        deleteTextView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        cancelIndentTextView.setVisibility(View.GONE);
                        indentRemark.setVisibility(View.GONE);
                        cacelTextView.setVisibility(View.GONE);
                        waitForReview.setVisibility(View.GONE);

                    }
                }

                if (nameTextView != null) {
                    if (GlobalValue.userVO != null) {
                        // Only user type "2" sees the name of the person who placed the order; the
                        // view is not changed when userVO is null.
                        if ("2".equals(GlobalValue.userVO.getType())) {
                            nameTextView.setVisibility(View.VISIBLE);
                            nameTextView.setText("下单人：" + orderVO.getUserName());
                        } else {
                            nameTextView.setVisibility(View.GONE);
                        }
                    }
                }
                if (totalPrice != null) {
                    // Two fixed decimals are used, so 12.5 shows as "¥12.50" and 3 as "¥3.00".
                    totalPrice.setText("¥" + new DecimalFormat("0.00").format(orderVO.getTotalPrice()));
                }
                if (paymentMethod != null) {
                    paymentMethod.setText(orderVO.getPayMethodName());
                }
                if (logisticsPrice != null) {
                    // Uses the same two-decimal format, e.g. a logistics price of 8 shows as 8.00
                    // inside the brackets.
                    logisticsPrice.setText("（含物流费：" + new DecimalFormat("0.00").format(orderVO.getLogisticsPrice()) + "）");
                }

                // Listeners are attached whether the button is visible or not, and re-attached on
                // each bind so they act on this row's order. Codes: 1 here, 2 for cancelIndent, 3
                // for delete, 5 for review.
                if (cacelTextView != null) {
                    cacelTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog(view, orderVO, 1);
                        }
                    });
                }

                if (cancelIndentTextView != null) {
                    cancelIndentTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog(view, orderVO, 2);
                        }
                    });
                }

                if (deleteTextView != null) {
                    deleteTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog(view, orderVO, 3);
                        }
                    });
                }

                if (confirmGoodsTextView != null) {
                    confirmGoodsTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }

                if (waitForReview != null) {
                    waitForReview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog(view, orderVO, 5);
                        }
                    });
                }

            }
        }
    }

    /**
     * Must run after ButterKnife binding, since it uses myRecyclerview and refreshLayout, and
     * before the first getPage, which uses mAdapter and refreshLayout.
     */
    public void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(linearLayoutManager);
        // The divider uses the main divide colour; the last size is 10 dp turned into pixels for
        // the screen density.
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor), 10, DensityUtil.convertDIP2PX(getContext(), 10), -1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        // The empty view appears when the adapter's data is empty, e.g. after page 1 returns no
        // orders.
        mAdapter.setEmptyView(emptyView);

        myRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The order id is read from the adapter data at the tapped position and passed to
                // the details screen under "orderId".
                bundle.putLong("orderId", mAdapter.getData().get(position).getId());
                gotoActivity(PurchaseIndentInfoActivity.class, bundle);
            }
        });

        // Lets load-more trigger even when the first page does not fill the screen, which matters
        // with a page size of 9.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter is raised before the request; if the request fails, onError in
                // getPage sets it back.
                getPage(++page);
            }
        });
    }

    //请求网络
    public void getPage(final int thisPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", thisPage);
        // Each page holds 9 orders, and "type" is always "1" for this list.
        map.put("pageSize", 9);
        map.put("type", "1");
        if (stateList.size() > 0) {
            stateList.clear();
        }
        // Position 1 sends a single state; positions 2 to 4 join their states with commas, and any
        // other position leaves "state" out so all states are requested.
        if (currentPostion == 1) {
            map.put("state", "9");
        } else if (currentPostion == 2) {
            stateList.add("1");
            stateList.add("2");
            State = "";
            // The comma goes after every item but the last. For 3, 4, 5: i=0 gives "3,", i=1 gives
            // "3,4,", i=2 gives "3,4,5".
            for (int i = 0; i < stateList.size(); i++) {
                if (i == stateList.size() - 1) {
                    State = State + stateList.get(i);
                } else {
                    State = State + stateList.get(i) + ",";
                }
            }
            map.put("state", State);//待付款-1，待审核货款-2
        } else if (currentPostion == 3) {
            stateList.add("3");
            stateList.add("4");
            stateList.add("5");
            State = "";
            for (int i = 0; i < stateList.size(); i++) {
                if (i == stateList.size() - 1) {
                    State = State + stateList.get(i);
                } else {
                    State = State + stateList.get(i) + ",";
                }
            }
            map.put("state", State);//待发货-3，卖家部分发货-4，卖家全部发货-5
        } else if (currentPostion == 4) {
            stateList.add("98");
            stateList.add("99");
            State = "";
            for (int i = 0; i < stateList.size(); i++) {
                if (i == stateList.size() - 1) {
                    State = State + stateList.get(i);
                } else {
                    State = State + stateList.get(i) + ",";
                }
            }
            map.put("state", State);//已失效-98，交易取消-99
        }
        RetrofitUtil.getInstance().getUserOrderList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page just stops the refresh spinner and keeps the current list.
                if (thisPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls back the pre-increment from onLoadmore: if page 3 fails, page becomes
                    // 2 and the next load-more asks for 3 again.
                    page = thisPage - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // If the response has no data, the list is not touched and only the refresh or
                // load-more indicator is finished.
                if (response.getData() != null) {
                    // pageCount stays 0 when the key is absent, and then the thisPage >= pageCount
                    // check always disables load-more.
                    int pageCount = 0;
                    JSONObject jsonObject = response.getData();
                    if (jsonObject.containsKey("pageCount")) {
                        pageCount = jsonObject.getInteger("pageCount");
                    }
                    if (jsonObject.containsKey("orderList")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("orderList");
                        orderVOList = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each array element is cast to JSONObject before it is mapped, so
                                // every element must be a JSON object.
                                OrderVO orderVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), OrderVO.class);
                                orderVOList.add(orderVO);
                            }
                        }
                    }

                    // With pageCount 3, pages 1 and 2 keep load-more on and page 3 turns it off;
                    // with pageCount 1, page 1 turns it off and it stays off.
                    if (thisPage >= pageCount) {//若当前页面大于或等于总页数则禁止上拉加载
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    if (thisPage == 1) {//判断是否为第一页
                        mAdapter.replaceData(orderVOList);
                        refreshLayout.finishRefresh();
                        // A refresh must clear the end-of-list flag set by an earlier last page,
                        // or load-more would stay blocked after pulling to refresh.
                        if (thisPage < pageCount) {//若当前页面小于总页数则恢复可上拉加载状态
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Later pages are appended after the rows already shown, and only the
                        // load-more indicator is finished.
                        mAdapter.addData(orderVOList);
                        refreshLayout.finishLoadmore();
                    }
                } else if (thisPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the view exists and the fragment's isVisible flag is set. Both flags are
        // cleared after loading, so the first page is fetched once until the flags are set again.
        if (!isViewCreated || !isVisible) {
            return;
        }
        page = 1;
        getPage(page);
        isViewCreated = false;
        isVisible = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before lazyLoad, and initUI runs first so the adapter and refresh layout
        // exist when the request's callbacks run.
        isViewCreated = true;
        initUI();
        lazyLoad();
    }

    /**
     * Shows a confirm dialog for an action code: 1 recovery, 2 cancel, 3 delete, 5 approve; each
     * has its own message. A confirmed action sends its request, and success reloads page 1.
     */
    public void dialog(View view, final OrderVO orderVO, final int state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        if (state == 1) {
            builder.setMessage("是否删除订单？");
        } else if (state == 2) {
            builder.setMessage("是否取消订单？");
        } else if (state == 3) {
            builder.setMessage("是否彻底删除？");
        } else if (state == 4) {
            builder.setMessage("是否确认收货？");
        } else if (state == 5) {
            builder.setMessage("订单审核通过将提交到供应商是否确定通过？");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (state == 1) {//删除
                    Map<String, Object> map = new HashMap<>();
                    // Recovery, delete and approve send the order id under "ids", while cancel
                    // sends it under "id".
                    map.put("ids", orderVO.getId());
                    RetrofitUtil.getInstance().ourOrderRecovery(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures only get BaseSubscriber's handling; the list is not
                            // reloaded, so the row keeps its old state.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // After a successful recovery, paging restarts from page 1 so the
                            // changed order shows its new state or leaves the filtered list.
                            page = 1;
                            getPage(page);
                        }
                    });
                }

                if (state == 2) {//取消
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", orderVO.getId());
                    RetrofitUtil.getInstance().ourOrderUpdateOrder(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // A cancelled order moves to another state, so page 1 is reloaded with
                            // the current filter.
                            page = 1;
                            getPage(page);
                        }
                    });
                }

                if (state == 3) {//彻底删除
                    Map<String, Object> map = new HashMap<>();
                    map.put("ids", orderVO.getId());
                    RetrofitUtil.getInstance().ourOrderDelete(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // Reload after deletion so the removed order drops out of the adapter
                            // data.
                            page = 1;
                            getPage(page);
                        }
                    });
                }

                if (state == 5) {//审核通过，将提交到供应商
                    Map<String, Object> map = new HashMap<>();
                    map.put("ids", orderVO.getId());
                    RetrofitUtil.getInstance().ourOrderApproveOrder(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // Reloads page 1 after approval so the row's status and buttons match
                            // the order's new state.
                            page = 1;
                            getPage(page);
                        }
                    });
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog and sends no request.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this fragment once it is destroyed. rxSubscription is
        // assigned only in onResume, so it may still be null here.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
