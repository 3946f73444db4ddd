/*
 * Lists after-sale orders for Constant.storeID in a RecyclerView inside a SmartRefreshLayout, nine
 * per page. onViewCreated sets up the list and refresh listeners through initUI, then lazyLoad
 * fetches page 1 once the view exists and isVisible is set. getPage sends the request; its
 * callback replaces the adapter data on page 1 or appends it on later pages, and closes load-more
 * once the server's page count is reached. Pull-to-refresh, the bus string
 * "refreshRefundOrAftersaleFragment" and lazyLoad all restart at page 1. Tapping a row or its
 * salesReturnLayout opens IndentRefundActivity with the row's id.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.sellavio.sceneGuide.mvp.views.activitys.IndentRefundActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.RefundOrAftersaleVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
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

import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RefundOrAftersaleFragment extends BaseFragment {
    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initUI; the row click handler indexes its data by position.
     */
    public QuickAdapter mAdapter;
    /**
     * The last page requested. Refresh, load-more, the bus handler and lazyLoad all share it, and
     * getPage steps it back when a load-more request fails.
     */
    private int page = 1;
    Subscription rxSubscription;
    /**
     * Holds only the rows of the latest response and is rebuilt on each successful getPage; it is
     * not the full list on screen.
     */
    protected List<RefundOrAftersaleVO.ListBean> mDataList;


    @Override
    public void onResume() {
        super.onResume();
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(final String type) {
                            // Resetting the field before the call keeps it in step with the
                            // requested page, so the next load-more asks for page 2.
                            if ("refreshRefundOrAftersaleFragment".equals(type)) {
                                page = 1;
                                getPage(page);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private Unbinder bind;
    public boolean isViewCreated;//界面是否已创建完成

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_refundoraftersalefragment, null);
        bind = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // initUI runs before lazyLoad, so the adapter and refresh listener exist before the first
        // getPage response arrives.
        initUI();
        lazyLoad();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object object) {

    }

    @Override
    public void showProgress() {

    }

    private void initUI() {
        myRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(),
                R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getContext(), 10), -1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        // The adapter shows this view while it holds no rows, for example after page 1 comes back
        // empty.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data, which holds every loaded page, not
                // just mDataList.
                RefundOrAftersaleVO.ListBean listBean =
                        mAdapter.getData().get(position);
                bundle.putString("id", listBean.getId());
                gotoActivity(IndentRefundActivity.class, bundle);

            }
        });
        myRecyclerview.setAdapter(mAdapter);

        // Load-more can fire even when page 1 does not fill the screen; only setLoadmoreFinished
        // in getPage stops it at the last page.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before the request is sent; a failed request steps it
                // back.
                page++;
                getPage(page);
            }

        });
    }

    //售后订单
    public void getPage(final int page) {
        // The parameter page shadows the field. The callbacks below read the requested page, and
        // only onError writes the field.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        params.put("pageNum", page);
        params.put("pageSize", 9);
        RetrofitUtil.getInstance().getAfterSaleOrderList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // refreshLayout is null once the view is unbound, so a response that arrives after
                // onDestroyView changes nothing.
                if (refreshLayout != null) {
                    // A failed refresh leaves page at 1. A failed load-more moves the field back
                    // one page; for example, a failed request for page 3 sets it to 2, so the next
                    // load-more asks for 3 again.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        RefundOrAftersaleFragment.this.page = page - 1;
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.getData() != null) {
                    LogUtil.Log("订单售后列表" + baseResponse.getData());

                    JSONObject data = baseResponse.getData();
                    // pages defaults to 0 when the response lacks it, which makes page >= pages
                    // true and closes load-more after any page.
                    Integer pages = 0;
                    if (data != null && data.containsKey("pages")) {
                        pages = data.getInteger("pages");
                    }
                    mDataList = new ArrayList<>();
                    RefundOrAftersaleVO refundOrAftersaleVO = JSONObject.toJavaObject(data,
                            RefundOrAftersaleVO.class);
                    mDataList.addAll(refundOrAftersaleVO.getList());
                    if (refreshLayout != null) {
                        // With pages = 3: page 1 replaces the data and reopens load-more because 1
                        // < 3, page 2 appends, and page 3 appends and closes load-more because 3
                        // >= 3.
                        if (page >= pages) {
                            refreshLayout.setLoadmoreFinished(true);// 将不会再次被加载。
                        }
                        if (page == 1) {
                            mAdapter.replaceData(mDataList);
                            refreshLayout.finishRefresh();
                            // Reopening here is needed because reaching the last page earlier,
                            // before this refresh, left load-more closed.
                            if (page < pages) {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                        } else {
                            mAdapter.addData(mDataList);
                            refreshLayout.finishLoadmore();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isViewCreated && isVisible) {
            page = 1;
            getPage(page);
            isViewCreated = false;
            isVisible = false;
        }
    }

    public class QuickAdapter extends BaseQuickAdapter<RefundOrAftersaleVO.ListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_refundoraftersalefragment_fragment);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final RefundOrAftersaleVO.ListBean item) {
            if (item != null) {
                // Both prices below pass through this format; for example, a buy price of 12.5
                // shows as ¥12.50.
                DecimalFormat decimalFormat2 = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
                if (item.getSgpOrderProductView() != null) {
                    baseViewHolder.setText(R.id.memberPrice, "¥" + decimalFormat2.format(
                            item.getSgpOrderProductView().getBuyPrice()));
                    TextView minSalePrice = (TextView) baseViewHolder.getView(R.id.minSalePrice);
                    baseViewHolder.setText(R.id.minSalePrice, "¥" + decimalFormat2.format(
                            item.getSgpOrderProductView().getPrice()));
                    // The strike-through flag is OR'd into the existing paint flags on every bind,
                    // so a recycled view keeps its other flags and setting it again changes
                    // nothing.
                    minSalePrice.getPaint().setFlags(minSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    baseViewHolder.setText(R.id.productTitleTV, item.getSgpOrderProductView().getName());
                    if (item.getSgpOrderProductView().getImageFile() != null) {
                        Glide.with(mContext)
                                .load(item.getSgpOrderProductView().getImageFile().getExt_300_300_url())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into((ImageView) baseViewHolder.getView(R.id.productImagView));
                    } else {
                        // With no image file, the placeholder is still loaded through Glide, so it
                        // replaces any image a recycled row was showing.
                        Glide.with(mContext)
                                .load(Integer.valueOf(R.drawable.placeholder_product_later))
                                .dontAnimate()
                                .into((ImageView) baseViewHolder.getView(R.id.productImagView));
                    }

                    baseViewHolder.setText(R.id.buyCount, "×" + item.getSgpOrderProductView().getBuyCount());
                    baseViewHolder.setText(R.id.orderNumber, item.getSgpOrderProductView().getId());
                    // createTime is read in yyyy-MM-dd HH:mm:ss form, turned into a timestamp by
                    // DateUtil.getTimeStamp and shown as MM-dd HH:mm. An empty value leaves the
                    // time view as it was.
                    if (StringUtils.isNotEmpty(item.getSgpOrderProductView().getCreateTime())) {
                        baseViewHolder.setText(R.id.time, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getSgpOrderProductView().getCreateTime(),
                                "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
                    }

                    baseViewHolder.setText(R.id.consignee, item.getSgpOrderProductView().getCreateBy());
                }
                // Types 1 to 3 and states 0 to 4 each map to a label. Any other value leaves
                // indentState or salesReturn with whatever text the layout or a recycled row
                // already had.
                if (item.getType() == 1) {
                    baseViewHolder.setText(R.id.indentState, "维修");
                } else if (item.getType() == 2) {
                    baseViewHolder.setText(R.id.indentState, "退货");
                } else if (item.getType() == 3) {
                    baseViewHolder.setText(R.id.indentState, "换货");
                }
                if (item.getState() == 0) {
                    baseViewHolder.setText(R.id.salesReturn, "待处理");
                } else if (item.getState() == 1) {
                    baseViewHolder.setText(R.id.salesReturn, "已完成");
                } else if (item.getState() == 2) {
                    baseViewHolder.setText(R.id.salesReturn, "处理中");
                } else if (item.getState() == 3||item.getState() == 4) {
                    baseViewHolder.setText(R.id.salesReturn, "已取消");
                }
                // Tapping salesReturnLayout opens the same screen as a row tap, passing the same
                // id.
                baseViewHolder.setOnClickListener(R.id.salesReturnLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("id",item.getId());
                        gotoActivity(IndentRefundActivity.class, bundle);
                    }
                });
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets lazyLoad fetch page 1 again for a new view, and unbind releases
        // the ButterKnife-bound views.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rxSubscription is assigned only in onResume, so it may still be null here.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }

}
