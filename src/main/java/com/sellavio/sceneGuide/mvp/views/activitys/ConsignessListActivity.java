/*
 * Shows the user's saved shipping addresses and lets the user pick, add, edit or delete one.
 * initView builds the RecyclerView with QuickAdapter and an empty view. initData fetches the list
 * and replaces the adapter's data. An RxBus subscription made in onResume reruns initData whenever
 * the edit page posts its refresh string. Tapping a row posts that record on the RxBus and closes
 * the page, and each row's buttons either delete the record on the server or open
 * ConsignessEditActivity with it.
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
import com.sellavio.sceneGuide.ui.entities.ReceiverInformationVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.jakewharton.rxbinding.view.RxView;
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

/**
 * 文件描述：我的收货地址列表
 */
public class ConsignessListActivity extends BaseActivity{
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    private TextView title;
    //收货列表
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    /**
     * Created in initView. initData's callback writes into it, so the adapter must exist by the
     * time a response arrives.
     */
    public QuickAdapter mAdapter;
    //添加收货地址
    @BindView(R.id.addConsigness)
    TextView addConsigness;
    public int page = 1;
    /**
     * Created on the first onResume only, and released in onDestroy.
     */
    Subscription rxSubscription;
    @Override
    public int initLayout() {
        return R.layout.activity_consigness_list;
    }


    @Override
    public void initData() {
        // The map is empty, so no filter or paging parameters are sent.
        Map<String, Object> map = new HashMap<>();
        RetrofitUtil.getInstance().getReceiptInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                // A null data object, or a missing or empty userReceiptInfoList, still reaches
                // replaceData as an empty list. That clears the old rows and shows the empty view.
                JSONObject jsonObject = baseResponse.getData();
                List<ReceiverInformationVO> modelList = new ArrayList<>();
                if (jsonObject != null){
                    JSONArray jsonArray = jsonObject.getJSONArray("userReceiptInfoList");
                    if (CollectionUtils.isNotEmpty(jsonArray)){
                        for (int i = 0; i < jsonArray.size(); i++) {
                            modelList.add(JSONObject.toJavaObject((JSONObject)jsonArray.get(i),ReceiverInformationVO.class));
                        }
                    }
                }
                mAdapter.replaceData(modelList);
            }
        });
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a single subscription across repeated resumes, so returning from
        // the edit page adds no extra listener.
        if (rxSubscription == null){
            // Only String events are taken from the bus, and they are observed on the main thread,
            // where initData is then started.
            rxSubscription= RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Other strings are ignored; the edit page posts this one after a
                            // successful save.
                            if ("refreshConsignessList".equals(s)){
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }
    @Override
    public void initView() {
        //初始化导航栏
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("收货地址");
        title.setVisibility(View.VISIBLE);
        // RecyclerView分隔线
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        myRecyclerview.setLayoutManager(mLayoutManager);
        // The 10 dp value is converted to pixels for the current screen density before it is
        // passed to the divider.
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getApplicationContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getApplicationContext(), 10), -1));
        //收货地址列表
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated without a parent. The adapter shows it while its data list is empty, such as
        // before the first response or after the last address is deleted.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview,null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped record itself is posted on the RxBus before the page closes; position
                // indexes the adapter's current data list.
                RxBusUtil.getDefault().post(mAdapter.getData().get(position));
                finishActivity();
            }
        });
    }

    @Override
    public void initViewEvent() {
        //添加新增地址
        RxView.clicks(addConsigness).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                gotoActivity(ConsignessEditActivity.class);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from calling initData on a destroyed activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();   //取消订阅
        }
    }
    /**
     * 设置依赖注入
     * @param appComponent
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    //收货地址列表适配器
    public class QuickAdapter extends BaseQuickAdapter<ReceiverInformationVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_consigness);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ReceiverInformationVO item) {
            // The address line joins province, city, county and detail address without separators.
            helper.setText(R.id.receivePersonName,"收件人："+item.getReceiptName());
            helper.setText(R.id.receivePersonPhone,item.getContactPhoneNumber());
            helper.setText(R.id.receivePersonAddress,"收货地址："+item.getProvinceName()+item.getCityName()+item.getCountryName()+item.getAddress());

            // A new listener is set on every bind and captures the current item, so a recycled row
            // deletes the record it now shows.
            helper.setOnClickListener(R.id.deleteConsigness, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id",item.getId());
                    RetrofitUtil.getInstance().deleteDefaultReceiptInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                            // After a successful delete, the same item is flagged as deleted and
                            // posted on the RxBus. The list is then fetched again instead of the
                            // row being removed locally.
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
                    // The record goes in as a Serializable under "consignessInfo", the key
                    // ConsignessEditActivity reads to enter edit mode.
                    bundle.putSerializable("consignessInfo",item);
                    gotoActivity(ConsignessEditActivity.class,bundle);
                }
            });
            // Only the exact string "1" shows the default badge; null, empty or any other value
            // hides it. Both branches set visibility because rows are recycled.
            if (StringUtils.isNotEmpty(item.getIsDefault())) {
                if (item.getIsDefault().equals("1")) {
                    helper.getView(R.id.defaultConsigness).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.defaultConsigness).setVisibility(View.GONE);
                }
            }else{
                helper.getView(R.id.defaultConsigness).setVisibility(View.GONE);
            }

        }


    }
}
