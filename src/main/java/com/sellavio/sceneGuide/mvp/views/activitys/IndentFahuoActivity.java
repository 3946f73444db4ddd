/*
 * Order-shipping screen: it loads one order by the id passed in the launch extras, lists its
 * products, lets the user choose store delivery or express, and submits the shipment. initData
 * fetches the detail into orderDetail and the product adapter. The delivery-mode popup, the
 * company picker and the QR scanner set logisticsType, logisticsCompanyVO and the tracking-number
 * field. The ship button reads all of these to build the update request. It does nothing until
 * orderDetail has arrived, and on a reply with data it posts refresh events on the RxBus and
 * closes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest.permission;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.LogisticsCompanyVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SgpOrderVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import rx.functions.Action1;

/**
 * class：发货
 */
public class IndentFahuoActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    TopLayout            topLayout;
    /**
     * Title view inside topLayout, looked up by hand in initView rather than bound, so it is null
     * until initView runs.
     */
    private TextView     title;
    @BindView(R.id.productRecyclerView)
    RecyclerView         productRecyclerView;
    @BindView(R.id.modeofDistributionLayout)
    RelativeLayout       modeofDistributionLayout;
    @BindView(R.id.modeofDistribution)
    TextView             modeofDistribution;
    @BindView(R.id.logisticsCompanyLayout)
    RelativeLayout       logisticsCompanyLayout;
    @BindView(R.id.logisticsCompany)
    TextView             logisticsCompany;
    @BindView(R.id.trackingNumberLayout)
    RelativeLayout       trackingNumberLayout;
    @BindView(R.id.scanLayout)
    LinearLayout         scanLayout;
    @BindView(R.id.trackingNumber)
    EditText             trackingNumber;
    @BindView(R.id.remarkEditText)
    EditText             remarkEditText;
    @BindView(R.id.fahuoButton)
    SuperTextView        fahuoButton;

    /**
     * Product-row adapter, filled only from initData's response.
     */
    private QuickAdapter mAdapter;

    /**
     * Company chosen in LogisticsCompanyActivity and set in onActivityResult; while it is null,
     * express shipping is blocked.
     */
    private LogisticsCompanyVO logisticsCompanyVO;
    /**
     * Starts as store delivery, so without a popup choice the request carries "1" and no company
     * or tracking number.
     */
    private String             logisticsType = "1";// 物流类型: 0.快递 1.门店配送

    /**
     * Read from the "orderId" extra; stays null when the activity starts without extras, and is
     * sent unchanged in the detail request.
     */
    private String          orderId;
    /**
     * Loaded order; null until a detail response with data arrives, and the ship button returns
     * early while it is null.
     */
    private SgpOrderVO.ListBean orderDetail;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        // The title lives inside the custom top bar, so it is found through topLayout and not the
        // activity root.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("订单发货");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productRecyclerView.setLayoutManager(layoutManager);
        // Adds a thin divider in mainDivideColor between product rows, its size converted from 1dp
        // to pixels.
        productRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(this, 1), -1));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//AlphaIn动画
        // Shown while the adapter has no rows, including the time before the order detail arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        productRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail screen receives a ProductNewVO that carries only the tapped row's
                // store product id.
                ProductNewVO mProductVO = new ProductNewVO();
                mProductVO.setId(mAdapter.getData().get(position).getStoreProductId());

                Bundle bundle = new Bundle();
                bundle.putSerializable("productNewVO", mProductVO);
                gotoActivity(ProductStoreDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void initViewEvent() {

        logisticsCompanyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the company picker with request code 5; the choice comes back through
                // onActivityResult.
                gotoActivityForResult(LogisticsCompanyActivity.class, bundle, 5);

            }
        });
        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is asked for first; the scanner starts only when the emitted
                // value is true, so a refusal leaves the tracking number unchanged.
                RxPermissions.getInstance(IndentFahuoActivity.this).request(permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(IndentFahuoActivity.this, ScanQRcodeActivity.class);
                            startActivityForResult(intent, Constant.REQUEST_CODE_SCAN);
                        }
                    }
                });
            }
        });

        modeofDistributionLayout.setOnClickListener(new View.OnClickListener() {//配送方式
            @Override
            public void onClick(View v) {

                View contentView = LayoutInflater.from(IndentFahuoActivity.this).inflate(R.layout.layout_popwindow_modeofdistribution, null);
                // The fourth argument makes the popup focusable, so it takes input until it is
                // dismissed.
                final PopupWindow popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置不覆盖输入法
                // Outside touches are not used to close it; the layout_bgm backdrop inside the
                // content dismisses it instead.
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                RelativeLayout layoutBgm = (RelativeLayout) contentView.findViewById(R.id.layout_bgm);
                final LinearLayout mode_store = (LinearLayout) contentView.findViewById(R.id.mode_store);
                final LinearLayout mode_express = (LinearLayout) contentView.findViewById(R.id.mode_express);

                layoutBgm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // The current choice is read from the tracking-number row's visibility rather than
                // from logisticsType, so the highlight follows what that row shows.
                if (trackingNumberLayout.getVisibility() != View.GONE) {//快递
                    mode_express.setBackgroundResource(R.drawable.modeofdistribution_bgm_selected);
                    mode_store.setBackgroundResource(R.drawable.modeofdistribution_bgm_unselect);
                } else {
                    mode_store.setBackgroundResource(R.drawable.modeofdistribution_bgm_selected);
                    mode_express.setBackgroundResource(R.drawable.modeofdistribution_bgm_unselect);
                }

                // Store delivery hides the company and tracking rows and sets type "1". Any
                // company or tracking number entered earlier stays in place but is not sent,
                // because the request adds them only for type "0".
                mode_store.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mode_store.setBackgroundResource(R.drawable.modeofdistribution_bgm_selected);
                        mode_express.setBackgroundResource(R.drawable.modeofdistribution_bgm_unselect);
                        trackingNumberLayout.setVisibility(View.GONE);
                        logisticsCompanyLayout.setVisibility(View.GONE);
                        modeofDistribution.setText("门店配送");
                        logisticsType = "1";
                        popupWindow.dismiss();
                    }
                });
                // Express shows both rows and sets type "0", which makes the ship button require a
                // company and a tracking number.
                mode_express.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mode_express.setBackgroundResource(R.drawable.modeofdistribution_bgm_selected);
                        mode_store.setBackgroundResource(R.drawable.modeofdistribution_bgm_unselect);
                        trackingNumberLayout.setVisibility(View.VISIBLE);
                        logisticsCompanyLayout.setVisibility(View.VISIBLE);
                        modeofDistribution.setText("快递配送");
                        logisticsType = "0";
                        popupWindow.dismiss();
                    }
                });
            }
        });
        fahuoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against a tap before initData's response has set orderDetail.
                if (orderDetail == null) {
                    return;
                }
                // storeId, order id, logisticsType and remark are always sent; logisticsCompanyId
                // and logisticsNumber are added only for express. Example: express with a company
                // and tracking "SF123" sends six keys, and store delivery sends four.
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("storeId", Constant.storeID);
                requestMap.put("id", orderDetail.getId());
                requestMap.put("logisticsType", logisticsType);
                if (logisticsType.equals("0")) {//快递
                    // A missing company is reported before the tracking number is checked, and
                    // either failure returns without sending anything.
                    if (logisticsCompanyVO == null) {
                        ToastUtil.showToast(IndentFahuoActivity.this, "请选择快递", 1000);
                        return;
                    }
                    requestMap.put("logisticsCompanyId", logisticsCompanyVO.getId());
                    LogUtil.Log("更新订单为发货参数===" + logisticsCompanyVO.getId() + "==" + trackingNumber.getText().toString());
                    // isNotBlank rejects null, empty and whitespace-only text, so "   " counts as
                    // missing.
                    if (StringUtils.isNotBlank(trackingNumber.getText().toString())) {
                        requestMap.put("logisticsNumber", trackingNumber.getText().toString());
                    } else {
                        ToastUtil.showToast(IndentFahuoActivity.this, "请填写物流单号", 1000);
                        return;
                    }
                }
                // The remark is sent even when it is empty.
                requestMap.put("remark", remarkEditText.getText().toString());
                LogUtil.Log("更新订单为发货参数----" + Constant.storeID + "==" + orderDetail.getId() + "==" + logisticsType + "==" + remarkEditText.getText().toString());
                RetrofitUtil.getInstance().updateOrderShip(requestMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.Log("更新订单为发货" + e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // Only a reply with non-null data counts as success; a reply without data
                        // leaves the screen open and shows nothing.
                        if (jsonObjectBaseResponse.getData() != null) {
                            if (jsonObjectBaseResponse.getData() != null) {
                                LogUtil.Log("更新订单为发货" + String.valueOf(jsonObjectBaseResponse.getData()));
                                JSONObject orderObject = jsonObjectBaseResponse.getData();
                                // Both refresh events go out on the shared bus before finish, so
                                // screens listening for them can reload the shipped order.
                                RxBusUtil.getDefault().post("refreshWaitForSending");//刷新待发货列表
                                RxBusUtil.getDefault().post("refreshIndentinfo");//刷新订单详情
                                finish();
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            }


                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

        // The detail request pairs the shared store id with orderId.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("storeId", Constant.storeID);
        requestMap.put("id", orderId);
        LogUtil.Log("获取订单详情" + Constant.storeID + "==" + orderId);
        RetrofitUtil.getInstance().getOrderDetail(requestMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("获取订单详情" + String.valueOf(jsonObjectBaseResponse.getData()));
                JSONObject orderObject = jsonObjectBaseResponse.getData();
                if (orderObject != null) {
                    // Turns the raw JSON into the order bean. Its product list replaces any
                    // current rows, so a repeated load does not duplicate them.
                    orderDetail = JSONObject.toJavaObject(orderObject,  SgpOrderVO.ListBean.class);
                    if (orderDetail != null) {
                        mAdapter.replaceData(orderDetail.getSgpOrderProductViewList());
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.Log("扫描结果为：" + requestCode + "==" + Constant.REQUEST_CODE_SCAN + "==" + resultCode + "==" + Activity.RESULT_OK);
        // A scan result (RESULT_OK with REQUEST_CODE_SCAN) puts the "codedContent" extra into the
        // tracking field.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_CODE_SCAN) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    LogUtil.Log("扫描结果为：" + content);
                    trackingNumber.setText(content);
                }
            }

        } else if (resultCode == 5) {//物流公司
            // The company picker's reply is recognised by result code 5; its "logisticsCompanyVO"
            // extra is kept and shown by its logistics name.
            logisticsCompanyVO = (LogisticsCompanyVO) data.getSerializableExtra("logisticsCompanyVO");
            logisticsCompany.setText(logisticsCompanyVO.getLogisticsName());
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_indent_fahuo;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds one row per ordered product: its name, its image and a quantity counter with add and
     * subtract buttons.
     */
    public class QuickAdapter extends BaseQuickAdapter<SgpOrderVO.ListBean.SgpOrderProductViewListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_fahuo_product);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final SgpOrderVO.ListBean.SgpOrderProductViewListBean objectsBean) {
            final TextView count = (TextView) baseViewHolder.getView(R.id.count);
            ImageView subtract = (ImageView) baseViewHolder.getView(R.id.subtract);
            ImageView add = (ImageView) baseViewHolder.getView(R.id.add);

            // A one-element array lets the anonymous listeners below change the count, since a
            // plain local would have to be effectively final.
            final int[] buycount = {0};
            if (objectsBean != null) {
                if (objectsBean.getSgpStoreProductView() != null) {
                    baseViewHolder.setText(R.id.productName, objectsBean.getSgpStoreProductView().getName());
                    if (objectsBean.getSgpStoreProductView().getSgpProduct() != null) {
                        // With an image file, the 300x300 URL loads with placeholder and error
                        // drawables; without one, the placeholder itself is shown; with no product
                        // info, nothing is loaded into the view.
                        if (objectsBean.getSgpStoreProductView().getSgpProduct().getImageFile() != null) {
                            Glide.with(mContext).load(objectsBean.getSgpStoreProductView().getSgpProduct().getImageFile().getExt_300_300_url())
                                    .dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) baseViewHolder.getView(R.id.productImagView));

                        } else {
                            Glide.with(mContext).load(R.drawable.placeholder_product_later).dontAnimate().into((ImageView) baseViewHolder.getView(R.id.productImagView));
                        }
                    }
                }

                count.setText(objectsBean.getBuyCount() + "");
                // The counter restarts from the ordered quantity each time the row is bound, so a
                // rebound row discards earlier taps.
                buycount[0] = objectsBean.getBuyCount();
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding has no upper bound.
                        buycount[0] = buycount[0] + 1;
                        count.setText(buycount[0] + "");
                    }
                });
                subtract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count has a floor of zero: from 2, two taps show 1 and then 0, and a
                        // third shows only the toast. The count lives only in this closure and the
                        // label, and nothing here writes it back to objectsBean.
                        if (buycount[0] > 0) {
                            buycount[0] = buycount[0] - 1;
                            count.setText(buycount[0] + "");
                        } else {
                            ToastUtil.showToast(mContext, "发货数量不能小于0", 1000);
                        }
                    }
                });
            }
        }
    }
}
