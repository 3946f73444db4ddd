/*
 * Lists the stores of the current user and lets them enter one, or create a new store. initData
 * wires the list and sends three independent requests: the store list fills the adapter, the state
 * request sets the disable flag checked by the create button, and the store-count request decides
 * whether the create button is visible. Entering a store records it in Constant, passes it to
 * HomeActivity and finishes this screen, unless it is disabled, in which case a dialog is shown. A
 * "refresh" broadcast received while the screen is resumed reruns initData.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.videoeditor.view.VideoThumbSpacingItemDecorationNew;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 切换门店列表
 */
public class SwitchStoreListActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SwitchstoreAdapter mAdapter;

    /**
     * Disabled flag from the state request; it stays false until that response arrives, so a tap
     * on creatStore before then goes straight to the create-store request.
     */
    private boolean disable;

    @BindView(R.id.creatStore)
    TextView creatStore;

    @BindView(R.id.closeButton)
    ImageView closeButton;

    /**
     * Stores parsed from the last list response, in the order given to the adapter, so click
     * handlers index it by adapter position. Null until a response with a list key arrives.
     */
    private ArrayList<QueryStoresVO.ListBean> ListBeanList;

    @Override
    public int initLayout() {
        return R.layout.activity_switch_store;
    }

    @Override
    public void initView() {

        //添加门店
        creatStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the account is disabled, the dialog replaces the request and nothing opens.
                if (disable) {
                    new MaterialDialog.Builder(SwitchStoreListActivity.this).
                            title("提示").
                            titleGravity(GravityEnum.CENTER).
                            contentGravity(GravityEnum.CENTER).
                            content("账号已被禁用，请联系商圈管理员。").
                            positiveText("确定").
                            show();
                    return;
                } else {
                    // The create page opens only after the server answers createStoreCommad;
                    // errors are left to BaseSubscriber and keep the user on this page.
                    RetrofitUtil.getInstance().createStoreCommad(new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                            gotoActivity(CreaterStoreActivity.class);
                        }
                    });
                }
            }
        });


    }

    @Override
    public void initViewEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void initData() {
        // initData can run more than once through the refresh broadcast; each run builds a fresh
        // layout manager and adapter and sends all three requests again.
        LinearLayoutManager tqLinearLayoutManager = new LinearLayoutManager(this);
        //设置LinearLayoutManager
        mRecyclerView.setLayoutManager(tqLinearLayoutManager);

        mAdapter = new SwitchstoreAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //设置adapter
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped store becomes current in Constant before the disabled check, so these
                // values change even when the dialog is shown.
                Constant.storeInformation = ListBeanList.get(position);
                Constant.storeID = ListBeanList.get(position).getId();


                if (mAdapter.getData().get(position).isDisable()) {
                    new MaterialDialog.Builder(SwitchStoreListActivity.this).
                            title("提示").
                            titleGravity(GravityEnum.CENTER).
                            contentGravity(GravityEnum.CENTER).
                            content("账号已被禁用，请联系商圈管理员。").
                            positiveText("确定").
                            show();
                    return;
                } else {
                    // An enabled store is handed to HomeActivity under the key listBean, and this
                    // list closes.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean", ListBeanList.get(position));
                    gotoActivity(HomeActivity.class, bundle);
                    finish();
                }
            }
        });


        // Only the first page of up to 100 stores is requested; later pages are not fetched.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("查询当前用户所在的店铺列表" + e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse.data != null) {
                    LogUtil.Log("查询当前用户所在的店铺列表" + String.valueOf(jsonObjectBaseResponse.getData()));
                    final JSONObject jsonBody = jsonObjectBaseResponse.data;
                    // A response without list leaves ListBeanList and the adapter untouched; an
                    // empty list gives an empty ListBeanList but keeps the old rows on screen.
                    if (jsonBody.containsKey("list")) {
                        JSONArray jsonArray = jsonBody.getJSONArray("list");

                        ListBeanList = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each array element is cast to JSONObject before conversion, so
                                // elements must be objects.
                                QueryStoresVO.ListBean bean = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), QueryStoresVO.ListBean.class);
                                ListBeanList.add(bean);
                            }


                            if (CollectionUtils.isNotEmpty(ListBeanList)) {
                                // Old decorations are removed first because initData can rerun;
                                // without this, another spacing decoration would be stacked on
                                // each refresh.
                                while (mRecyclerView.getItemDecorationCount() > 0) {
                                    mRecyclerView.removeItemDecorationAt(0);
                                }
                                // Spacing is 5 dp converted to pixels; the decoration also
                                // receives the store count.
                                mRecyclerView.addItemDecoration(new VideoThumbSpacingItemDecorationNew(DensityUtil.convertDIP2PX(getApplicationContext(), 5), ListBeanList.size()));
                                mAdapter.replaceData(ListBeanList);
                                LogUtil.Log("绑定适配器" + mAdapter.getData().size());
                            }

                        }


                    }
                }
            }
        });

        Map<String, Object> disabledMao = new HashMap<>();
        // State is asked for by closed-circle id; only a response that contains disable changes
        // the flag.
        disabledMao.put("groupId", GlobalValue.userVO.getClosedCircleID());
        RetrofitUtil.getInstance().queryStoresListState(disabledMao, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonArrayBaseResponse) {
                if (jsonArrayBaseResponse.data != null) {
                    LogUtil.Log("查询当前用户所在的店铺列表状态" + String.valueOf(jsonArrayBaseResponse.getData()));
                    final JSONObject jsonBody = jsonArrayBaseResponse.data;
                    if (jsonBody.containsKey("disable")) {
                        disable = jsonBody.getBoolean("disable");
                    }
                }

            }

        });

        Map<String, Object> switchStoteList = new HashMap<>();
        // The count request is keyed by circle id and user id.
        switchStoteList.put("storeManagementGroupId", GlobalValue.userVO.getCircleID());
        switchStoteList.put("mjUserId", GlobalValue.userVO.getUserID());
        RetrofitUtil.getInstance().queryStoteList(switchStoteList, new BaseSubscriber<BaseResponse<JSONObject>>() {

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
                if (jsonObjectBaseResponse.data != null) {
                    LogUtil.Log("查询" + String.valueOf(jsonObjectBaseResponse.getData()));
                    final JSONObject jsonBody = jsonObjectBaseResponse.data;

                    JSONObject sgpChannelUser = jsonBody.getJSONObject("sgpChannelUser");

                    // The create button shows only while the open count is below the limit: 2 of 3
                    // shows it, 3 of 3 hides it. getIntValue yields 0 for a missing key, so a
                    // missing limit hides the button.
                    int openStoreCount = jsonBody.getIntValue("openStoreCount");

                    int openStoreLimit = sgpChannelUser.getIntValue("openStoreLimit");

                    if (openStoreCount < openStoreLimit) {
                        //给一个可见
                        creatStore.setVisibility(View.VISIBLE);
                    } else {
                        //不可见
                        creatStore.setVisibility(View.GONE);
                    }

                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SwitchStoreListActivity_ViewBinding after the base
        // onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Row adapter over store beans using item_activity_switchstore; each row shows name with role
     * suffix, address, logo and an entry button whose visibility follows the closed and disabled
     * flags.
     */
    public class SwitchstoreAdapter extends BaseQuickAdapter<QueryStoresVO.ListBean, BaseViewHolder> {


        public SwitchstoreAdapter() {
            super(R.layout.item_activity_switchstore);
        }


        @Override
        protected void convert(BaseViewHolder helper, final QueryStoresVO.ListBean listBean) {

            if (listBean != null) {
                LogUtil.Log("店铺名称" + listBean.getName());
                // The suffix marks the user as manager when isIsStoreManager is true, and as staff
                // otherwise.
                if (listBean.isIsStoreManager()) {
                    helper.setText(R.id.shopName, listBean.getName() + " (店长)");
                } else {
                    helper.setText(R.id.shopName, listBean.getName() + " (店员)");
                }
                helper.setText(R.id.shopAdress, "门店：" + listBean.getAddress());
                // With a file, its 100x100 URL loads with placeholder and error drawables; without
                // one, the placeholder drawable itself is loaded.
                if (listBean.getMjFile() != null) {
                    Glide.with(mContext).load(listBean.getMjFile().getExt_100_100_url()).centerCrop().dontAnimate().placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.storeLogoIv));
                } else {
                    Glide.with(mContext).load(R.drawable.placeholder_product_later).centerCrop().dontAnimate().into((ImageView) helper.getView(R.id.storeLogoIv));
                }

                // The entry button is shown by default and hidden below for closed or disabled
                // stores; rows are reused, so every flag is set again on each bind.
                helper.setGone(R.id.welcomeStoreTv, true);
                helper.setOnClickListener(R.id.welcomeStoreTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same steps as the list item click, but on the bound bean instead of a
                        // position lookup.
                        Constant.storeInformation = listBean;

                        Constant.storeID = listBean.getId();


                        if (listBean.isDisable()) {
                            new MaterialDialog.Builder(SwitchStoreListActivity.this).
                                    title("提示").
                                    titleGravity(GravityEnum.CENTER).
                                    contentGravity(GravityEnum.CENTER).
                                    content("账号已被禁用，请联系商圈管理员。").
                                    positiveText("确定").
                                    show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("listBean", listBean);
                            gotoActivity(HomeActivity.class, bundle);
                            finish();
                        }
                    }
                });

                // A closed store shows the closed badge and hides the entry button.
                if (listBean.isIsClose()) {
                    //已经结业
                    helper.setGone(R.id.shopClose, true);
                    helper.setGone(R.id.welcomeStoreTv, false);
                } else {
                    helper.setGone(R.id.shopClose, false);
                }

                // Disabled wins over closed: the closed badge and entry button are both hidden and
                // only storeDisable shows.
                if (listBean.isDisable()) {
                    //已被禁用
                    helper.getView(R.id.storeDisable).setVisibility(View.VISIBLE);
                    helper.setGone(R.id.shopClose, false);
                    helper.setGone(R.id.welcomeStoreTv, false);
                } else {
                    helper.getView(R.id.storeDisable).setVisibility(View.GONE);
                }


            }
        }
    }


    /**
     * A refresh broadcast reruns initData, which rebuilds the adapter and sends all three requests
     * again.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.Log("写入接收广播后的操作");
            initData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("refresh");
        // Registered in onResume and unregistered in onPause, so each register has a matching
        // unregister and refreshes arrive only while the screen is in the foreground.
        registerReceiver(this.broadcastReceiver, localIntentFilter);

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
