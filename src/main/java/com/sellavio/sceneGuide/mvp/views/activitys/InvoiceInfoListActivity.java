/*
 * Shows a paged list of the user's saved invoice details and hands the chosen one back to another
 * screen over the shared RxBus. initData and pull-to-refresh load page 1 and replace the list,
 * while load-more asks for the next page and appends it. Tapping a row posts that
 * InvoiceInformationVO and closes the screen; tapping the header posts a new one with id 0 and
 * also closes. Deleting a row calls the server, posts the row flagged as deleted and reloads, and
 * a "refreshInvoiceList" string on the bus also reloads. The page field is reset to 1 on every
 * reload and only moves forward once a later page has arrived.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.InvoiceInformationVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InvoiceInfoListActivity extends BaseActivity {
    /**
     * Listener on the bus; it is created in onResume and released in onDestroy.
     */
    Subscription rxSubscription;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    /**
     * Title view inside topLayout, looked up by id in initView rather than bound like the fields
     * around it.
     */
    private TextView title;
    @BindView(R.id.my_recycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.addInvoice)
    TextView addInvoice;
    public QuickAdapter mAdapter;
    /**
     * Number of the last page loaded into the adapter: set to 1 on every reload and raised by
     * getPage only after a later page has arrived.
     */
    public int page = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps one subscription across repeated resumes, so returning from the
        // edit screen does not add a second listener.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().
                    toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Only this exact string reloads the list; any other String posted on
                            // the bus is ignored.
                            if ("refreshInvoiceList".equals(s)){
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors from the bus are swallowed with no action.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("发票信息");
        title.setVisibility(View.VISIBLE);
        //创建recyclerview布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myRecycleview.setLayoutManager(manager);
        //添加分隔线
        myRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getApplicationContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getApplicationContext(), 10), -1));
        //创建adapter
        mAdapter = new QuickAdapter();
        //添加动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //构建提示布局
        View view = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        //设置空数据时显示的布局
        mAdapter.setEmptyView(view);
        // Header row above the entries; with setHeaderAndEmpty(true) it stays visible next to the
        // empty view when the list has no data.
        View invoiceHead = LayoutInflater.from(this).inflate(R.layout.layout_invoicehead,null);
        invoiceHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceInformationVO invoiceInfo = new InvoiceInformationVO();
                // The posted entry has only its id set, to 0, so receivers get it in place of a
                // saved invoice before this screen closes.
                invoiceInfo.setId(0l);
                RxBusUtil.getDefault().post(invoiceInfo);
                finishActivity();
            }
        });
        mAdapter.addHeaderView(invoiceHead);
        mAdapter.setHeaderAndEmpty(true);
        myRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.Log("发票信息发送");
                // Posts the tapped entry itself on the bus, then closes the screen.
                RxBusUtil.getDefault().post(mAdapter.getData().get(position));
                finishActivity();
            }
        });
        // Lets load-more fire even when the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //添加刷新和加载更多监听方法
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                    // The counter is reset before page 1 is requested so the next load-more asks
                    // for page 2.
                    page = 1;
                    getPage(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                    // The field is advanced only once the page arrives, so a failed page is
                    // requested again.
                    getPage(page + 1);
            }
        });
    }

    @Override
    public void initViewEvent() {
        // throttleFirst passes the first tap and drops others for one second, so a double tap
        // opens the edit screen once.
        RxView.clicks(addInvoice)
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
                        Bundle bundle = new Bundle();
                        // Opens the edit screen with type "1" and no invoice, unlike the row's
                        // edit button, which passes the entry as "invoiceInfo".
                        bundle.putString("type", "1");
                        gotoActivity(InvoiceEditActivity.class, bundle);
                    }
                });
    }

    @Override
    public void initData() {
        // Reloads from the first page; used on first load, on the bus refresh event and after a
        // delete.
        page = 1;
        getPage(1);
    }

    /**
     * Requests one page of 12 entries. The parameter hides the field of the same name, so the
     * handlers choose replace or append by the requested page, not by the field.
     */
    public void getPage(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", 12);
        RetrofitUtil.getInstance().getInvoiceInfo(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the spinner for that kind of request is stopped; the list and
                // the page field stay as they were.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> data) {
                JSONObject object = data.getData();
                if (object != null) {
                    // A missing pageCount stays 0, which makes page >= pageCount true below and
                    // turns load-more off.
                    Integer pageCount = 0;
                    if (object != null && object.containsKey("pageCount")) {
                        pageCount = object.getInteger("pageCount");
                    }
                    //是否加载到总页数
                    if (page >= pageCount) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    //更新数据
                    JSONArray bannerArr = object.getJSONArray("userInvoiceInfoList");
                    List<InvoiceInformationVO> items = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(bannerArr)) {
                        for (int i = 0; i < bannerArr.size(); i++) {
                            InvoiceInformationVO item = JSONObject.toJavaObject((JSONObject) bannerArr.get(i), InvoiceInformationVO.class);
                            items.add(item);
                        }
                    }
                    // Page 1 replaces every row, while later pages are appended to the rows
                    // already shown.
                    if (page == 1) {
                        mAdapter.replaceData(items);
                        //刷新完毕
                        refreshLayout.finishRefresh();
                        //判断是否是最后一页
                        if (page < pageCount) {
                            // A refresh turns load-more back on when more pages exist, undoing the
                            // finished flag set after an earlier last page.
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Qualified with the class because the parameter hides the field; this is
                        // the only place the field moves past 1.
                        InvoiceInfoListActivity.this.page = page;
                        mAdapter.addData(items);
                        //加载完毕
                        refreshLayout.finishLoadmore();
                    }
                } else if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus listener when the screen is destroyed so it no longer reloads this
        // activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Binds each InvoiceInformationVO to an item_invoiceinfo row and wires that row's delete and
     * edit buttons.
     */
    public class QuickAdapter extends BaseQuickAdapter<InvoiceInformationVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_invoiceinfo);
        }

        @Override
        protected void convert(BaseViewHolder helper, final InvoiceInformationVO item) {
            // A type of "1" shows an ordinary invoice, and any other non-empty type shows a VAT
            // invoice. A null or empty type clears the label.
            String type = item.getType();
            if (StringUtils.isNotEmpty(type)) {
                if ("1".equals(type)) {
                    helper.setText(R.id.invoiceType, "普通发票");
                } else {
                    helper.setText(R.id.invoiceType, "增值税发票");
                }
            } else {
                helper.setText(R.id.invoiceType, "");
            }
            helper.setText(R.id.invoiceHead, item.getTitle());
            helper.setText(R.id.taxNumber, item.getTaxNumber());
            helper.setOnClickListener(R.id.deleteConsigness, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    // The server is asked to delete by the row's id.
                    params.put("id", item.getId());
                    RetrofitUtil.getInstance().deleteDefaultInvoiceInfo(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> data) {
                            // On success the entry is flagged deleted and posted on the bus for
                            // other listeners, then the list reloads from page 1; on error nothing
                            // changes.
                            item.setDelete(true);
                            RxBusUtil.getDefault().post(item);
                            initData();
                        }
                    });
                }
            });
            helper.setOnClickListener(R.id.editConsigness, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole entry goes to the edit screen as a Serializable extra under
                    // "invoiceInfo".
                    bundle.putSerializable("invoiceInfo", item);
                    gotoActivity(InvoiceEditActivity.class, bundle);
                }
            });
            // Every branch sets the marker's visibility because rows are reused: a row that showed
            // a default entry would otherwise keep its marker. Only "1" shows it.
            if (StringUtils.isNotEmpty(item.getIsDefault())) {
                if (item.getIsDefault().equals("1")) {
                    helper.getView(R.id.defaultConsigness).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.defaultConsigness).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.defaultConsigness).setVisibility(View.GONE);
            }
        }

    }
}
