/*
 * Shows a store's customer counts for a time window and opens customer list screens from tappable
 * rows. onCreateView inflates and binds the views, and onViewCreated wires the click listeners
 * before calling lazyLoad. lazyLoad runs loadData once, when the view exists and the inherited
 * isVisible flag is set. loadData sends two independent requests whose callbacks write into the
 * bound views only while bind is non-null. startTime, endTime and salesclerkId are public and are
 * read again at each click and each load, so changing them affects the next screen opened or the
 * next load.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProspectsActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ClientFragment extends BaseFragment {
    @BindView(ViewIds.fansCount)
    TextView fansCount;
    @BindView(ViewIds.visitorsCount)
    TextView visitorsCount;
    @BindView(ViewIds.prospectsCount)
    TextView prospectsCount;
    @BindView(ViewIds.customerCount)
    TextView customerCount;
    @BindView(ViewIds.fansLayout)
    RelativeLayout fansLayout;
    @BindView(ViewIds.visitorsLayout)
    RelativeLayout visitorsLayout;
    @BindView(ViewIds.prospectsLayout)
    RelativeLayout prospectsLayout;
    @BindView(ViewIds.customerLayout)
    RelativeLayout customerLayout;
    @BindView(ViewIds.allFansLayout)
    RelativeLayout allFansLayout;
    @BindView(ViewIds.allVisitorsLayout)
    RelativeLayout allVisitorsLayout;
    @BindView(ViewIds.NoVisitLayout)
    RelativeLayout NoVisitLayout;
    @BindView(ViewIds.hintTextView)
    TextView hintTextView;
    /**
     * Holds the unbinder from ButterKnife.bind. onDestroyView sets it to null, and both response
     * callbacks check it to tell whether the bound views still exist.
     */
    private Unbinder bind;
    /**
     * Set in onViewCreated and cleared by lazyLoad after the first load. Together with isVisible
     * from BaseFragment, it limits loading to once per created view.
     */
    public boolean isViewCreated;
    //开始时间
    public Long startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd")*1000;
    //结束时间
    public Long endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd")*1000;
    //导购id "" 全部客户   “” 具体客户
    public String salesclerkId="";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the layout root's own layout params are not built against container;
        // the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.layout_clientfragment,null);
        // Must run before any bound field is read, because initUIEvent and the response callbacks
        // use these views.
        bind = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Listeners are attached before lazyLoad, so the rows can be tapped even while the counts
        // are still loading.
        initUIEvent();
        lazyLoad();
    }

    /**
     * Each listener builds a Bundle with a title, a numeric flag and salesclerkId. Flags 1 to 3
     * also carry the startTime and endTime values current at click time. Flag 3 opens
     * ProspectsActivity; flags 1, 2, 4 and 5 open ClientListActivity.
     */
    public void initUIEvent(){
        visitorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString( "title","新增访客");
                bundle.putInt( "flag",1);
                bundle.putLong( "startTime",startTime);
                bundle.putLong( "endTime",endTime);
                bundle.putString( "salesclerkId",salesclerkId);
                gotoActivity(ClientListActivity.class,bundle);
            }
        });
        prospectsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString( "title","跟进客户");
                bundle.putInt( "flag",2);
                bundle.putLong( "startTime",startTime);
                bundle.putLong( "endTime",endTime);
                bundle.putString( "salesclerkId",salesclerkId);
                gotoActivity(ClientListActivity.class,bundle);
            }
        });
        customerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString( "title","成交客户");
                bundle.putInt( "flag",3);
                bundle.putLong( "startTime",startTime);
                bundle.putLong( "endTime",endTime);
                bundle.putString( "salesclerkId",salesclerkId);
                gotoActivity(ProspectsActivity.class,bundle);
            }
        });
        // Flags 4 and 5 send no time range, unlike the three rows above.
        NoVisitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString( "title"," 7天未跟进的客户");
                bundle.putInt( "flag",4);
                bundle.putString( "salesclerkId",salesclerkId);
                gotoActivity(ClientListActivity.class,bundle);
            }
        });
        allVisitorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString( "title","全部客户");
                bundle.putInt( "flag",5);
                bundle.putString( "salesclerkId",salesclerkId);
                gotoActivity(ClientListActivity.class,bundle);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Both flags are cleared after loading, so later calls do nothing until something sets
        // them again. The counts refresh only when a new view is created or loadData is called
        // directly.
        if (isViewCreated && isVisible) {
             loadData();
            isViewCreated = false;
            isVisible = false;
        }
    }

    /**
     * Sends the two requests back to back without waiting, so their callbacks may arrive in either
     * order.
     */
    public void loadData(){
        // 获取客户各个各个数量
        Map<String,Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        // StringUtils.isNotBlank rejects null, empty and whitespace-only ids, so the default ""
        // omits the key and asks for store-wide counts.
        if(StringUtils.isNotBlank(salesclerkId)) {
            map.put("salesclerkId", salesclerkId);
        }
        // The time bounds are always sent. Each one is the value from DateUtil.getStringToDate
        // multiplied by 1000 when the field was initialised.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RetrofitUtil.getInstance().getCustomerServiceCustomerRelateCount(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // The response can arrive after onDestroyView has unbound the views, which leaves
                // the fields null, so it is dropped.
                if (bind == null) {
                    return;
                }
                JSONObject object = jsonObjectBaseResponse.getData();
                LogUtil.Log("新增客户，待办客户，成交客户数据"+object);
                String stringtext;
                // Each count is applied only when its key is present. A missing key leaves that
                // view's earlier text unchanged.
                if (object != null && object.containsKey("newCustomerCount")) {
                    // Html.fromHtml turns the markup into a large dark line with the count and a
                    // smaller grey second line. For example, newCustomerCount 5 gives "新增客户 5人"
                    // above "我负责跟进的客户".
                    stringtext = "<font color='#444444'><big>新增客户 " + object.getInteger("newCustomerCount").intValue() + "人</big></font><font color='#999999'><br>我负责跟进的客户</font>";
                    visitorsCount.setText(Html.fromHtml(stringtext));
                }
                if (object != null && object.containsKey("clinchCount")) {
                    stringtext = "<font color='#444444'><big>成交客户 " + object.getInteger("clinchCount").intValue() + "人</big></font><font color='#999999'><br>已经购买了商品的用户</font>";
                    customerCount.setText(Html.fromHtml(stringtext));
                }
                if (object != null && object.containsKey("followCustomerCount")) {
                    stringtext = "<font color='#444444'><big>已跟进客户 " + object.getInteger("followCustomerCount").intValue() + "人</big></font><font color='#999999'><br>有跟进记录的客户</font>";
                    prospectsCount.setText(Html.fromHtml(stringtext));
                }

            }
        });


        // This request sends only storeId; salesclerkId and the time range do not apply to it.
        Map<String,Object> map1 = new HashMap<>();
        map1.put("storeId", Constant.storeID);
        //获取店铺圈子的参数，expirationTime 客户保护期
        RetrofitUtil.getInstance().customerServiceGetStoreGroupGarameter(map1, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                JSONObject object= jsonObjectBaseResponse.getData();
                LogUtil.Log("获取店铺圈子的参数"+object);
                if(object != null&&object.containsKey( "expirationTime")){
                    // Stored in the shared Constant so other screens can read the protection
                    // period, even after the view is gone. The hint is updated only when the key
                    // is present and the view is still bound.
                    Constant.expirationTime = object.getInteger( "expirationTime");

                    if (bind != null) {
                        hintTextView.setText("访客被成功报备后成为“我报备的客户”，每"+ Constant.expirationTime+"天内必须有跟进记录否则客户将被自动释放，其他人可重新报备");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding twice throws, as the binding's unbind shows, so bind is checked and set to
        // null. The null value is also what the callbacks look for.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object object) {

    }
}
