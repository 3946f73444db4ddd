/*
 * Shows one after-sale request (repair, return or exchange) to store staff and lets them act on
 * it. initView reads the record id from the intent and sets up a horizontal strip of the
 * customer's photos. initData fetches the detail, fills the screen, picks the action buttons from
 * the type and state, and then fetches the order's remaining refundable sum into a field.
 * initViewEvent wires the buttons: approve with a note, send back with a reason, pick a refund way
 * and amount, or mark done. Each request carries storeId and id, and each handled response reloads
 * through initData and posts "refreshRefundOrAftersaleFragment" on the RxBus.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Paint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.ServerValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.AfterSaleVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class IndentRefundActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.orderStateImg)
    ImageView orderStateImg;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.leaveMessageTime)
    TextView leaveMessageTime;
    @BindView(R.id.leaveMessage)
    TextView leaveMessage;
    @BindView(R.id.finish)
    SuperTextView finish;
    @BindView(R.id.applyDescription)
    TextView applyDescription;
    @BindView(R.id.describeTime)
    TextView describeTime;
    @BindView(R.id.breakRecyclerView)
    RecyclerView breakRecyclerView;
    @BindView(R.id.serviceNumber)
    TextView serviceNumber;
    @BindView(R.id.serviceTime)
    TextView serviceTime;
    @BindView(R.id.proposer)
    TextView proposer;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderNumberLayout)
    LinearLayout orderNumberLayout;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.memberPrice)
    TextView memberPrice;
    @BindView(R.id.minSalePrice)
    TextView minSalePrice;
    @BindView(R.id.buyCount)
    TextView buyCount;
    @BindView(R.id.productImagView)
    ImageView productImagView;
    @BindView(R.id.productLayout)
    RelativeLayout productLayout;
    @BindView(R.id.returnApplication)
    SuperTextView returnApplication;
    @BindView(R.id.confirmRefund)
    SuperTextView confirmRefund;
    @BindView(R.id.auditOrRefund)
    SuperTextView auditOrRefund;
    /**
     * The TextView inside topLayout that holds the screen title. It is found by hand in initView
     * rather than bound, and initData later sets it to the repair, return or exchange heading.
     */
    private TextView title;
    /**
     * The after-sale record id, read from the "id" extra. It is sent with every request this
     * screen makes. If the intent has no extras it stays null, and null is what goes into each
     * map.
     */
    private String id;
    /**
     * The last detail loaded by initData. It is null until the first response arrives. The photo
     * click, the product click and the audit confirm callback all read it, and each reload
     * replaces it.
     */
    private AfterSaleVO afterSaleVO;
    /**
     * 0 means no method picked yet, 1 is original-route refund and 2 is manual refund. The confirm
     * handlers refuse to send while it is 0. It is a field, so both refund-way popups write to the
     * same value, and each refund-way popup sets it back to 0 when it opens.
     */
    private int refundType=0;//退款方式
    /**
     * Filled only by the second request inside initData, as the string the server returned. Both
     * refund-way popups copy it into their label when they open, so before that request returns
     * they show nothing, and after a reload they show the newest value.
     */
    private String orderExpenditureMoney;//支付方式中,订单剩余可退款金额
    /**
     * Adapter for the photo strip. initView builds it once, and initData swaps in each loaded list
     * with replaceData.
     */
    private QuickAdapter mAdapter;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Runs before initData can fill anything: it sets the record id, shows the title view and
     * attaches the adapter, so the first detail response has views to write into.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        // A horizontal manager makes the customer's photos scroll side by side in one row.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        breakRecyclerView.setLayoutManager(manager1);
        mAdapter = new QuickAdapter();
        // A tapped photo opens a full-screen pager. The pager gets the whole photo list plus the
        // tapped position, so the user can swipe from the chosen photo to the others.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(IndentRefundActivity.this, ImagePagerActivity.class);
                ArrayList<String> imgList = new ArrayList<>();
                // URLs are rebuilt from the stored detail, with the same
                // ServerValue.imageUrlsuffix the adapter uses, so the pager shows the same images
                // as the thumbnails. When the list is empty no "image_urls" extra is added.
                if (CollectionUtils.isNotEmpty(afterSaleVO.getSgpOrderAfterSaleImgFileList())) {
                    for (int i = 0; i < afterSaleVO.getSgpOrderAfterSaleImgFileList().size(); i++) {
                        imgList.add(afterSaleVO.getSgpOrderAfterSaleImgFileList().get(i).getOrgFileUrl()+ ServerValue.imageUrlsuffix);
                    }
                    intent.putExtra("image_urls", imgList);
                }
                // The position is the adapter index. Because the URL list is built in the same
                // order, index 2 in the strip opens the third URL in the pager.
                intent.putExtra("image_index", position);
                startActivity(intent);

            }
        });
        // ALPHAIN fades items in as they are bound. It only affects the look, not the data.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        breakRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_indent_refund;
    }

    /**
     * Wires every button on the screen. The handlers post their requests with the current id and
     * then call initData. initData decides which of the four action buttons are visible, so a
     * handler only runs from a state that showed its button.
     */
    @Override
    public void initViewEvent() {
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail has loaded, or on a record without a product view, is
                // ignored. That avoids reading a missing product id.
                if(afterSaleVO==null||afterSaleVO.getSgpOrderProductView()==null){
                    return;
                }
                // The product screen receives a ProductNewVO with only its id set, taken from the
                // store product id of this after-sale line, under the key "productNewVO".
                ProductNewVO productNewVO = new ProductNewVO();
                productNewVO.setId(afterSaleVO.getSgpOrderProductView().getStoreProductId());
                Bundle bundle1=new Bundle();
                bundle1.putSerializable("productNewVO",productNewVO);
                gotoActivity(ProductStoreDetailActivity.class,bundle1);
            }
        });
        //审核/退款
        auditOrRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audit popup reuses the remark layout also used by "send back". Only the
                // title text set below tells the two apart.
                View contentView = LayoutInflater.from(IndentRefundActivity.this).inflate(R.layout.layout_popwindow_refund, null);
                // The fourth argument makes the popup focusable. The remark EditText needs that to
                // take focus and raise the keyboard.
                final PopupWindow popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                // INPUT_METHOD_NEEDED together with SOFT_INPUT_ADJUST_RESIZE lets the keyboard
                // open and resizes the window around it, so the bottom-anchored panel is not
                // hidden by the keyboard.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Touches outside do not dismiss it, so the popup closes only through cancel or a
                // successful confirm.
                popupWindow.setOutsideTouchable(false);//点击空白处是否消失
                popupWindow.showAtLocation(v,
                        Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置
                TextView tv = contentView.findViewById(R.id.tv);
                RelativeLayout rl = contentView.findViewById(R.id.rl);
                EditText remarkEditText=contentView.findViewById(R.id.remarkEditText);
                TextView cancel = contentView.findViewById(R.id.cancel);
                SuperTextView confirm = contentView.findViewById(R.id.confirm);
                //修改title名称
                tv.setText("审核留言");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // Sends the approval with whatever remark was typed; an empty remark is sent as an
                // empty string. The popup closes only when the server returns data. On error or
                // empty data it stays open, so staff can try again.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,Object> map=new HashMap<>();
                        map.put("storeId", Constant.storeID);
                        map.put("id",id);
                        map.put("approveDescription",remarkEditText.getText().toString());
                        LogUtil.Log("审核确定订单售后"+Constant.storeID+"=="+id);
                        RetrofitUtil.getInstance().afterSaleOrderConfirm(map,new BaseSubscriber<BaseResponse<JSONObject>>(){
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(@NonNull BaseResponse<JSONObject> response) {
                                // A response without data changes nothing here: no dismiss, no
                                // reload and no bus post.
                                if(response.getData()!=null){
                                    LogUtil.Log("审核确定订单售后"+response.getData() );
                                    JSONObject jsonObject=response.getData();
                                    popupWindow.dismiss();
                                    // The next step depends on the type already loaded. For types
                                    // 1 and 3 approval ends the step, so the screen reloads. For
                                    // type 2 the refund-way popup opens right away. Any other type
                                    // only dismisses the popup.
                                    if(afterSaleVO.getType()==1||afterSaleVO.getType()==3){//维修，换货
                                        initData();
                                        RxBusUtil.getDefault().post("refreshRefundOrAftersaleFragment");
                                    }else if(afterSaleVO.getType()==2){//退货 弹出选择退款方式
                                        // This second popup uses the same refundway layout as the
                                        // confirmRefund button, so an approved return can be
                                        // refunded without another tap.
                                        View contentView4 = LayoutInflater.from(IndentRefundActivity.this).inflate(R.layout.layout_popwindow_refundway, null);
                                        final PopupWindow popupWindow4 = new PopupWindow(contentView4, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                                        popupWindow4.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        popupWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        popupWindow4.setOutsideTouchable(false);//点击空白处是否消失
                                        // Anchored to the activity's own auditOrRefund button, not
                                        // to a view inside the remark popup that was just
                                        // dismissed.
                                        popupWindow4.showAtLocation(auditOrRefund,
                                                Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置
                                        TextView tv = contentView4.findViewById(R.id.tv);
                                        RelativeLayout rl = contentView4.findViewById(R.id.rl);
                                        TextView cancel = contentView4.findViewById(R.id.cancel);
                                        SuperTextView confirm = contentView4.findViewById(R.id.confirm);
                                        SuperTextView returnSameWay=contentView4.findViewById(R.id.returnSameWay);
                                        SuperTextView manualMoney=contentView4.findViewById(R.id.manualMoney);
                                        EditText moneyEditText=contentView4.findViewById(R.id.moneyEditText);
                                        //修改title名称
                                        tv.setText("退款方式");
                                        TextView orderExpenditureMoneyTV=contentView4.findViewById(R.id.orderExpenditureMoneyTV);
                                        // Resets the shared choice, so a method picked in an
                                        // earlier popup does not carry over: confirm refuses until
                                        // one is tapped again.
                                        refundType=0;
                                        // Shows the remaining refundable sum from the last
                                        // initData. It is only a hint, and nothing below compares
                                        // the typed amount to it.
                                        orderExpenditureMoneyTV.setText(orderExpenditureMoney);
                                        // The approval has already been accepted by the server, so
                                        // even skipping the refund reloads the detail and posts
                                        // the refresh. Only then does the popup close.
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                initData();
                                                RxBusUtil.getDefault().post("refreshRefundOrAftersaleFragment");
                                                popupWindow4.dismiss();
                                            }
                                        });
                                        // The two method buttons act as a pair: the tapped one
                                        // turns orange, the other goes back to grey, and
                                        // refundType records the choice. Tapping "manual" and then
                                        // "same way" leaves refundType at 1.
                                        returnSameWay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                returnSameWay.setTextColor(getResources().getColor(R.color.colorOrangeShallow));
                                                returnSameWay.setStrokeColor(getResources().getColor(R.color.colorOrangeShallow));
                                                manualMoney.setTextColor(getResources().getColor(R.color.sixtextcolor));
                                                manualMoney.setStrokeColor(getResources().getColor(R.color.grayColor));
                                                refundType=1;
                                            }
                                        });
                                        manualMoney.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                manualMoney.setTextColor(getResources().getColor(R.color.colorOrangeShallow));
                                                manualMoney.setStrokeColor(getResources().getColor(R.color.colorOrangeShallow));
                                                returnSameWay.setTextColor(getResources().getColor(R.color.sixtextcolor));
                                                returnSameWay.setStrokeColor(getResources().getColor(R.color.grayColor));
                                                refundType=2;
                                            }
                                        });
                                        // Checks run in order: method first, then amount. The
                                        // first failure shows a toast and returns without sending,
                                        // and the popup stays open.
                                        confirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Map<String,Object> map=new HashMap<>();
//                                                退款方式 1.原路退款 2. 手动退款
                                                map.put("storeId", Constant.storeID);
                                                map.put("id",id);
                                                // A refundType of 0 means neither method button was
                                                // tapped since the popup opened.
                                                if(refundType==0){
                                                    ToastUtil.showToast(IndentRefundActivity.this,"请选择退款方式",1000);
                                                    return;
                                                }else{
                                                    map.put("refundType",refundType);
                                                }
                                                // The amount must be a non-negative number with at
                                                // most two decimals. For example "12.5" and "12."
                                                // pass, while "12.345", ".5" and "-1" fail. The
                                                // blank check adds nothing once the regex passes,
                                                // because the regex needs at least one digit.
                                                if(isOnlyPointNumber(moneyEditText.getText().toString())&&StringUtils.isNotBlank(moneyEditText.getText().toString())){
                                                    // The amount is sent as the typed text, not parsed
                                                    // to a number, so "12." reaches the server
                                                    // unchanged.
                                                    map.put("refundPrice",moneyEditText.getText().toString());
                                                }else{
                                                    ToastUtil.showToast(IndentRefundActivity.this,"请填写退款金额",1000);
                                                    return;
                                                }
                                                LogUtil.Log("退款完成订单售后"+Constant.storeID+"=="+id);
                                                RetrofitUtil.getInstance().afterSaleOrderRefund(map,new BaseSubscriber<BaseResponse<JSONObject>>(){
                                                    @Override
                                                    public void onComplete() {
                                                        super.onComplete();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                    }

                                                    @Override
                                                    public void onNext(@NonNull BaseResponse<JSONObject> response) {
                                                        // Only a response with data reloads, posts the
                                                        // refresh and closes the popup. Otherwise the
                                                        // entered method and amount stay, so staff can try
                                                        // again.
                                                        if(response.getData()!=null){
                                                            LogUtil.Log("退款完成订单售后"+response.getData() );
                                                            JSONObject jsonObject=response.getData();
                                                            initData();
                                                            RxBusUtil.getDefault().post("refreshRefundOrAftersaleFragment");
                                                            popupWindow4.dismiss();
                                                        }
                                                    }
                                                });

                                            }
                                        });
                                    }

                                }
                            }
                        });
                    }
                });
            }
        });
        //退回申请
        returnApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send-back popup uses the same remark layout and the same focus and keyboard
                // settings as the audit popup. Only its title and its request differ.
                View contentView = LayoutInflater.from(IndentRefundActivity.this).inflate(R.layout.layout_popwindow_refund, null);
                final PopupWindow popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(false);//点击空白处是否消失
                popupWindow.showAtLocation(v,
                        Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置

                TextView tv = contentView.findViewById(R.id.tv);
                RelativeLayout rl = contentView.findViewById(R.id.rl);
                EditText remarkEditText=contentView.findViewById(R.id.remarkEditText);
                TextView cancel = contentView.findViewById(R.id.cancel);
                SuperTextView confirm = contentView.findViewById(R.id.confirm);
                //修改title名称
                tv.setText("退回原因");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Posts the send-back through afterSaleOrderCancel. The typed reason goes in the
                // same "approveDescription" field the audit uses, and an empty reason is sent as
                // an empty string.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,Object> map=new HashMap<>();
                        map.put("storeId", Constant.storeID);
                        map.put("id",id);
                        map.put("approveDescription",remarkEditText.getText().toString());
                        LogUtil.Log("店铺取消订单售后"+Constant.storeID+"=="+id);
                        RetrofitUtil.getInstance().afterSaleOrderCancel(map,new BaseSubscriber<BaseResponse<JSONObject>>(){
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(@NonNull BaseResponse<JSONObject> response) {
                                // As with the audit, the popup closes and the screen reloads only
                                // when the server returns data.
                                if(response.getData()!=null){
                                    LogUtil.Log("店铺取消订单售后"+response.getData() );
                                    JSONObject jsonObject=response.getData();
                                    initData();
                                    RxBusUtil.getDefault().post("refreshRefundOrAftersaleFragment");
                                    popupWindow.dismiss();
                                }
                            }
                        });

                    }
                });
            }
        });
        //确认收货 退货类型
        confirmRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown for a return in state 2, after the goods are back. It opens the same
                // refund-way form that follows an audit of a return and sends it through the same
                // afterSaleOrderRefund request.
                View contentView = LayoutInflater.from(IndentRefundActivity.this).inflate(R.layout.layout_popwindow_refundway, null);
                final PopupWindow popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(false);//点击空白处是否消失
                popupWindow.showAtLocation(v,
                        Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置

                TextView tv = contentView.findViewById(R.id.tv);
                RelativeLayout rl = contentView.findViewById(R.id.rl);
                TextView cancel = contentView.findViewById(R.id.cancel);
                SuperTextView confirm = contentView.findViewById(R.id.confirm);
                SuperTextView returnSameWay=contentView.findViewById(R.id.returnSameWay);
                SuperTextView manualMoney=contentView.findViewById(R.id.manualMoney);
                EditText moneyEditText=contentView.findViewById(R.id.moneyEditText);
                //修改title名称
                tv.setText("退款方式");
                TextView orderExpenditureMoneyTV=contentView.findViewById(R.id.orderExpenditureMoneyTV);
                // Clears any method left over from an earlier popup, because refundType is an
                // activity field that both refund popups share.
                refundType=0;
                orderExpenditureMoneyTV.setText(orderExpenditureMoney);
                // Unlike the refund popup opened after an audit, cancel here only closes it.
                // Nothing on the server has changed, so there is nothing to reload.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Same pairing as the audit path: the tapped button turns orange, the other turns
                // grey, and refundType becomes 1 for the original route or 2 for manual.
                returnSameWay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnSameWay.setTextColor(getResources().getColor(R.color.colorOrangeShallow));
                        returnSameWay.setStrokeColor(getResources().getColor(R.color.colorOrangeShallow));
                        manualMoney.setTextColor(getResources().getColor(R.color.sixtextcolor));
                        manualMoney.setStrokeColor(getResources().getColor(R.color.grayColor));
                        refundType=1;
                    }
                });
                manualMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manualMoney.setTextColor(getResources().getColor(R.color.colorOrangeShallow));
                        manualMoney.setStrokeColor(getResources().getColor(R.color.colorOrangeShallow));
                        returnSameWay.setTextColor(getResources().getColor(R.color.sixtextcolor));
                        returnSameWay.setStrokeColor(getResources().getColor(R.color.grayColor));
                        refundType=2;
                    }
                });
                // Same validation and request as the audit path's confirm. A missing method or a
                // malformed amount shows a toast and sends nothing.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,Object> map=new HashMap<>();
//                                                退款方式 1.原路退款 2. 手动退款
                        map.put("storeId", Constant.storeID);
                        map.put("id",id);
                        if(refundType==0){
                            ToastUtil.showToast(IndentRefundActivity.this,"请选择退款方式",1000);
                            return;
                        }else{
                            map.put("refundType",refundType);
                        }
                        // The amount is checked only for its format, for example "100" or "99.90".
                        // Its size is not checked against orderExpenditureMoney here.
                        if(isOnlyPointNumber(moneyEditText.getText().toString())&&StringUtils.isNotBlank(moneyEditText.getText().toString())){
                            map.put("refundPrice",moneyEditText.getText().toString());
                        }else{
                            ToastUtil.showToast(IndentRefundActivity.this,"请填写退款金额",1000);
                            return;
                        }
                        LogUtil.Log("退款完成订单售后"+Constant.storeID+"=="+id);
                        RetrofitUtil.getInstance().afterSaleOrderRefund(map,new BaseSubscriber<BaseResponse<JSONObject>>(){
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(@NonNull BaseResponse<JSONObject> response) {
                                if(response.getData()!=null){
                                    LogUtil.Log("退款完成订单售后"+response.getData() );
                                    JSONObject jsonObject=response.getData();
                                    initData();
                                    RxBusUtil.getDefault().post("refreshRefundOrAftersaleFragment");
                                    popupWindow.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
        //完成
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before marking a repair or exchange done. This button only
                // shows in state 2 for types other than a return.
                new MaterialDialog.Builder(IndentRefundActivity.this).content("是否确认完成")
                        .positiveText("确认").negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // onAny gets every button press, so the handler checks for
                                // POSITIVE itself. A NEGATIVE press sends nothing.
                                if (which == DialogAction.POSITIVE) {
                                    Map<String,Object> map=new HashMap<>();
                                    map.put("storeId", Constant.storeID);
                                    map.put("id",id);
                                    LogUtil.Log("审核完成订单售后"+Constant.storeID+"=="+id);
                                    RetrofitUtil.getInstance().afterSaleOrderApprove(map,new BaseSubscriber<BaseResponse<JSONObject>>(){
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(@NonNull BaseResponse<JSONObject> response) {
                                            // Unlike the other actions, this reload and refresh
                                            // run for any response, including one with null data.
                                            initData();
                                            RxBusUtil.getDefault().post("refreshRefundOrAftersaleFragment");
                                        }
                                    });
                                } else if (which == DialogAction.NEGATIVE) {
                                }
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * 判断是否为最多含有两位小数的非负数
     */
    public static boolean isOnlyPointNumber(String text) {
        // The pattern is compiled on each call. ^ and $ together with matches() require the whole
        // string to fit, and \\.? makes the dot optional, so "7", "7." and "7.05" pass but "7.005"
        // does not.
        Pattern p = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher m = p.matcher(text);
        return m.matches();
    }

    @Override
    public void initData() {
        // Fetches the detail for the current id. This runs again after every successful action, so
        // it must fully reset the view state it controls, such as the button visibility and the
        // photo list.
        Map<String,Object> map=new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("id",id);
        LogUtil.Log("获取订单详情"+Constant.storeID+"=="+id);
        RetrofitUtil.getInstance().getOrderAfterSaleDetail(map,new BaseSubscriber<BaseResponse<JSONObject>>(){
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(@NonNull BaseResponse<JSONObject> response) {
                LogUtil.Log("获取订单详情"+response.getData() );
                JSONObject jsonObject=response.getData();
                if(jsonObject!=null){
                    // fastjson maps the JSON onto AfterSaleVO, and the result replaces the
                    // previous detail before any view is filled.
                    afterSaleVO=JSONObject.toJavaObject(jsonObject, AfterSaleVO.class);
                    if(afterSaleVO!=null){
                        // The type picks the title and the family of state images: 1 is repair, 2
                        // is return and 3 is exchange. Within a type, states 0 to 2 each have
                        // their own image. States 3 and 4 hide the image and show the tv label
                        // instead. Any other type or state leaves the title and image as they
                        // were.
                        if(afterSaleVO.getType()==1){//维修
                            title.setText("维修详情");
                            if(afterSaleVO.getState()==0){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_1_state_0);
                            }else if(afterSaleVO.getState()==1){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_1_state_1);
                            }
                            else if(afterSaleVO.getState()==2){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_1_state_2);
                            }
                            else if(afterSaleVO.getState()==3||afterSaleVO.getState()==4){
                                orderStateImg.setVisibility(View.GONE);
                                tv.setVisibility(View.VISIBLE);
                            }
                        }else if(afterSaleVO.getType()==2){//退货
                            title.setText("退货详情");
                            if(afterSaleVO.getState()==0){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_2_state_0);
                            }else if(afterSaleVO.getState()==1){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_2_state_1);
                            }
                            else if(afterSaleVO.getState()==2){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_2_state_2);
                            }
                            else if(afterSaleVO.getState()==3||afterSaleVO.getState()==4){
                                orderStateImg.setVisibility(View.GONE);
                                tv.setVisibility(View.VISIBLE);
                            }
                        }else if(afterSaleVO.getType()==3){//换货
                            title.setText("换货详情");
                            if(afterSaleVO.getState()==0){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_3_state_0);
                            }else if(afterSaleVO.getState()==1){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_3_state_1);
                            }
                            else if(afterSaleVO.getState()==2){
                                orderStateImg.setVisibility(View.VISIBLE);
                                orderStateImg.setImageResource(R.drawable.orderrefundtype_3_state_2);
                            }
                            else if(afterSaleVO.getState()==3||afterSaleVO.getState()==4){
                                orderStateImg.setVisibility(View.GONE);
                                tv.setVisibility(View.VISIBLE);
                            }
                        }
                        // All four action buttons are hidden first and then only the ones allowed
                        // are shown. A reload after an action therefore never leaves a button from
                        // the old state visible.
                        auditOrRefund.setVisibility(View.GONE);
                        returnApplication.setVisibility(View.GONE);
                        finish.setVisibility(View.GONE);
                        confirmRefund.setVisibility(View.GONE);

                        // State 0 allows approve and send back. State 2 allows send back plus
                        // either the refund button (returns) or the finish button (repair and
                        // exchange). Every other state shows no action button at all.
                        if(afterSaleVO.getState()==0){
                            auditOrRefund.setVisibility(View.VISIBLE);
                            returnApplication.setVisibility(View.VISIBLE);
                        }else if(afterSaleVO.getState()==2){
                            if(afterSaleVO.getType()==2){//退货
                                confirmRefund.setVisibility(View.VISIBLE);
                                returnApplication.setVisibility(View.VISIBLE);
                            }else{
                                finish.setVisibility(View.VISIBLE);
                                returnApplication.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null photo list becomes an empty list, so photos from an earlier load
                        // are cleared rather than kept.
                        mAdapter.replaceData(afterSaleVO.getSgpOrderAfterSaleImgFileList()!=null?afterSaleVO.getSgpOrderAfterSaleImgFileList():new ArrayList<AfterSaleVO.SgpOrderAfterSaleImgFileListBean>());
                        serviceNumber.setText(afterSaleVO.getId());
                        serviceTime.setText(afterSaleVO.getCreateTime());
                        proposer.setText(afterSaleVO.getCreateBy());
                        orderNumber.setText(afterSaleVO.getOrderId());
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                        if(afterSaleVO.getSgpOrderProductView()!=null){
                            productName.setText(afterSaleVO.getSgpOrderProductView().getName());//商品名称
                            memberPrice.setText("\u00a5"+df.format(afterSaleVO.getSgpOrderProductView().getBuyPrice()));//商品会员价
                            minSalePrice.setText("\u00a5"+df.format(afterSaleVO.getSgpOrderProductView().getPrice()));
                            // The strike-through flag is OR'ed into the existing paint flags, so
                            // the list price is shown struck through and the other flags stay set.
                            minSalePrice.getPaint().setFlags(minSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            buyCount.setText("\u00d7"+afterSaleVO.getSgpOrderProductView().getBuyCount());
                            // Uses the 300x300 variant of the product image. With no image file
                            // the placeholder drawable is loaded directly, which replaces any
                            // image left from an earlier load.
                            if(afterSaleVO.getSgpOrderProductView().getImageFile()!=null){
                                //Glide 加载图片简单用法
                                Glide.with(IndentRefundActivity.this).
                                        load(afterSaleVO.getSgpOrderProductView().getImageFile().getExt_300_300_url())
                                        .dontAnimate()
                                        .placeholder(R.drawable.placeholder_product_later)    //站位图
                                        .error(R.drawable.product_nodata)       //错误图
                                        .into(productImagView);
                            }else{
                                //Glide 加载图片简单用法
                                Glide.with(IndentRefundActivity.this).
                                        load(R.drawable.placeholder_product_later)
                                        .dontAnimate()
                                        .into(productImagView);
                            }

                        }
                        // The review time label is only written when there is a time. With a blank
                        // time it keeps whatever text it had before.
                        if(StringUtils.isNotBlank(afterSaleVO.getApproveTime())){
                            leaveMessageTime.setText("审核时间： "+afterSaleVO.getApproveTime());
                        }
                        leaveMessage.setText(afterSaleVO.getApproveDescription());
                        describeTime.setText(afterSaleVO.getCreateTime());
                        applyDescription.setText(afterSaleVO.getApplyDescription());


                        // This second request needs the order id from the detail, which is why it
                        // is issued inside the detail callback. It runs once per successful detail
                        // load, keyed by orderId rather than by the after-sale id.
                        Map<String,Object> map=new HashMap<>();
                        map.put("storeId", Constant.storeID);
                        map.put("orderId",afterSaleVO.getOrderId());
                        LogUtil.Log("查询订单剩余可退款金额总和"+Constant.storeID+"=="+afterSaleVO.getOrderId());
                        RetrofitUtil.getInstance().orderAfterSaleGetRefundSurplusMoney(map,new BaseSubscriber<BaseResponse<JSONObject>>(){
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(@NonNull BaseResponse<JSONObject> response) {
                                if(response.getData()!=null){
                                    LogUtil.Log("查询订单剩余可退款金额总和"+response.getData() );
                                    JSONObject jsonObject=response.getData();
                                    // Only a present "orderExpenditureMoney" key updates the
                                    // field. If the key is missing, the value from an earlier load
                                    // stays.
                                    if(jsonObject!=null&&jsonObject.containsKey("orderExpenditureMoney")){
                                        orderExpenditureMoney=jsonObject.getString("orderExpenditureMoney");
                                        LogUtil.Log("查询订单剩余可退款金额总和"+orderExpenditureMoney );
                                    }
                                }
                            }
                        });

                    }

                }
            }
        });
    }
    /**
     * Binds each customer photo to a thumbnail. It is an inner class because its items are
     * AfterSaleVO's own image beans. The click handler in initView maps its positions back to the
     * same list.
     */
    public class QuickAdapter extends BaseQuickAdapter<AfterSaleVO.SgpOrderAfterSaleImgFileListBean, BaseViewHolder> {

        public QuickAdapter() {
            // Each item uses the time_aftersale layout, and the code below expects an ImageView
            // with id productImagView in it.
            super(R.layout.time_aftersale);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AfterSaleVO.SgpOrderAfterSaleImgFileListBean item) {
            // A null item binds nothing. A null URL shows the "no data" image instead of loading,
            // while a present URL gets ServerValue.imageUrlsuffix added, just as the pager URLs
            // do.
            if(item!=null){
                // The original file URL is logged before loading, so failed thumbnails can be
                // matched to their source.
                if(item.getOrgFileUrl()!=null){
                    LogUtil.Log("售后图片"+item.getOrgFileUrl() );
                    //Glide 加载图片简单用法
                    Glide.with(mContext).
                            load(item.getOrgFileUrl()+ ServerValue.imageUrlsuffix)
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)    //站位图
                            .error(R.drawable.product_nodata)       //错误图
                            .into((ImageView) helper.getView(R.id.productImagView));
                }else{
                    //Glide 加载图片简单用法
                    Glide.with(mContext).
                            load(R.drawable.product_nodata)
                            .dontAnimate()
                            .into((ImageView) helper.getView(R.id.productImagView));
                }
            }
        }
    }
}
