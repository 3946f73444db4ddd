/*
 * Shows a store's customer records as a paged list, 9 rows per request, with pull-to-refresh,
 * load-more and several filters. initView reads the launch extras (title, flag, time range,
 * salesclerkId), and initData loads page 1 through getPage. getPage adds keys for the current flag
 * to the shared paramMap and calls the all-customers endpoint, while getHistoryPage builds a new
 * map and calls the history endpoint. Both responses go through processingData, which reads the
 * page field to decide whether to replace or append rows in QuickAdapter. The title popup starts a
 * new paramMap for its filter, the date picker and level popup add keys to the current map, and
 * isHistory picks the endpoint that refresh and load-more call.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientListVO;
import com.sellavio.sceneGuide.ui.entities.CustomerLevelVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ClientListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.screenLayout)
    LinearLayout screenLayout;
    @BindView(R.id.timeScreen)
    LinearLayout timeScreen;
    @BindView(R.id.timeImg)
    ImageView timeImg;
    @BindView(R.id.levelImg)
    ImageView levelImg;
    @BindView(R.id.levelScreen)
    LinearLayout levelScreen;
    protected List<ClientListVO.ListBean> mDataList;
    private QuickAdapter mAdapter;
    /**
     * 1-based number of the page last requested. processingData and both onError handlers read
     * this field, not the request, so it must hold the right value before a response arrives.
     */
    private int page = 1;

    private TextView title;
    private ImageView searchButton;

    private ImageView titleImg;
    private LinearLayout titleLayout;

    /**
     * Launch mode from the extras. 1, 2 and 4 hide the title dropdown and filter bar, and 5 and 6
     * pre-select a filter. The title popup entries reset it to 0, so getPage then adds no keys of
     * its own.
     */
    private int flag;


    /**
     * Request parameters shared by every list request. getPage only puts keys, while the title
     * popup entries and getHistoryPage replace the whole map.
     */
    private Map<String, Object> paramMap = new HashMap<>();
    /**
     * Range sent with flags 1 and 2. onDateSet overwrites both fields when a range is picked.
     */
    public Long startTime;
    public Long endTime;

    /**
     * Optional. When blank, the title popup hides the my/involved rows, the all entry sends type 1
     * and the total count shows mainCustomerCount only.
     */
    public String salesclerkId;

    /**
     * Picks the history endpoint for refresh and load-more. It hides the time, type and state
     * views in rows, and it is forwarded to the search and detail screens.
     */
    public boolean isHistory = false;

    @Override
    public void initView() {
        // The title views live inside the TopLayout. The down arrow marks the dropdown that
        // initViewEvent wires to titleLayout.
        title = topLayout.findViewById(R.id.title);
        title.setText("客户");
        title.setVisibility(View.VISIBLE);

        searchButton = topLayout.findViewById(R.id.rightImg);
        searchButton.setVisibility(View.VISIBLE);

        titleImg = (ImageView) topLayout.findViewById(R.id.titleImg);
        titleImg.setVisibility(View.VISIBLE);
        titleImg.setImageResource(R.drawable.arrows_down);

        titleLayout = findViewById(R.id.titleLayout);

        // Without extras the screen keeps flag 0, the default title and a null salesclerkId, so
        // getPage sends only storeId and paging.
        Bundle myBundle = getIntent().getExtras();
        if (myBundle != null) {
            String titleStr = myBundle.getString("title");
            title.setText(titleStr);
            flag = myBundle.getInt("flag");
            startTime = myBundle.getLong("startTime");
            endTime = myBundle.getLong("endTime");

            salesclerkId = myBundle.getString("salesclerkId");
            // These flags fix the filter, so the dropdown arrow is removed, titleLayout stops
            // taking clicks and the filter bar disappears.
            if (flag == 1 || flag == 2 || flag == 4) {
                titleImg.setVisibility(View.GONE);
                titleLayout.setEnabled(false);
                screenLayout.setVisibility(View.GONE);
            }
        }

        initUI();
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(this, 1), -1));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // The empty view replaces the list whenever the adapter holds no rows, including after a
        // page-1 response with an empty list.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
        // Opens ClientInfoActivity for the tapped row, reading its id, type, enable flag and state
        // from the adapter's current data. isHistory is only put when true, so in normal mode the
        // detail screen gets no such key.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelUserId", mAdapter.getData().get(position).getChannelUserId());
                bundle.putString("salesclerkId", salesclerkId);
                bundle.putString("customerServiceType", String.valueOf(mAdapter.getData().get(position).getType()));
                bundle.putBoolean("enable", mAdapter.getData().get(position).isEnable());
                bundle.putInt("state", mAdapter.getData().get(position).getState());
                if (isHistory) {
                    bundle.putBoolean("isHistory", isHistory);
                }

                gotoActivity(ClientInfoActivity.class, bundle);

            }
        });

        // Lets load-more fire even when a short page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and load-more both follow the current mode. Load-more increments page
                // before the call, and onError undoes that if the request fails.
                if (isHistory) {
                    page = 1;
                    getHistoryPage(page);
                } else {
                    page = 1;
                    getPage(page);
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (isHistory) {
                    page++;
                    getHistoryPage(page);
                } else {
                    page++;
                    getPage(page);
                }
            }
        });


    }



    /**
     * Requests one page of the non-history list and stores the page in the field, so
     * processingData and onError see the same number. Keys are only added here, so anything
     * written earlier (level, date range, timeType) stays in the request until a title entry or
     * getHistoryPage replaces the map.
     */
    private void getPage(int page) {
        this.page = page;
        isHistory = false;
        paramMap.put("storeId", Constant.storeID);

        // Flags 1 and 2 differ only in timeType, "1" or "2". Both re-send startTime and endTime
        // from the fields on every page.
        if (flag == 1) {
            if (StringUtils.isNotBlank(salesclerkId)) {
                paramMap.put("salesclerkId", salesclerkId);
            }

            paramMap.put("type", 1);
            paramMap.put("timeType", "1");
            paramMap.put("state", 1);

            paramMap.put("startTime", startTime);
            paramMap.put("endTime", endTime);
        }
        if (flag == 2) {
            if (StringUtils.isNotBlank(salesclerkId)) {
                paramMap.put("salesclerkId", salesclerkId);
            }

            paramMap.put("type", 1);
            paramMap.put("timeType", "2");
            paramMap.put("state", 1);

            paramMap.put("startTime", startTime);
            paramMap.put("endTime", endTime);
        }


        // Sends the same keys as the seven-day not-followed-up entry in the title popup: a
        // relative time of 7 instead of a start/end pair.
        if (flag == 4) {
            if (StringUtils.isNotBlank(salesclerkId)) {
                paramMap.put("salesclerkId", salesclerkId);
            }

            paramMap.put("type", 1);
            paramMap.put("time", 7);
            paramMap.put("state", 1);
        }

        // Same keys as the all entry in the title popup. The type key is left out when a
        // salesclerkId is present.
        if (flag == 5) {
            if (StringUtils.isNotBlank(salesclerkId)) {
                paramMap.put("salesclerkId", salesclerkId);
            } else {
                paramMap.put("type", 1);
            }

            paramMap.put("state", 1);
        }

        // Same keys as the involved entry in the title popup, type 2.
        if (flag == 6) {
            if (StringUtils.isNotBlank(salesclerkId)) {
                paramMap.put("salesclerkId", salesclerkId);
            }

            paramMap.put("type", 2);
            paramMap.put("state", 1);
        }

        // pageNum is the only key that differs between a refresh and a load-more of the same
        // filter.
        paramMap.put("pageNum", page);
        paramMap.put("pageSize", 9);
        RetrofitUtil.getInstance().allCustomerServiceCustomerstatistics(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls the page back, so page 3 failing leaves page 2 and the
                // next load-more asks for 3 again. A failed first page only stops the refresh
                // indicator.
                if (ClientListActivity.this.page > 1) {
                    ClientListActivity.this.page--;
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }


            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.getData() != null) {
                    LogUtil.Log("获取全部客户" + String.valueOf(response.getData()));
                    JSONObject jsonObject = response.getData();
                    processingData(jsonObject);
                }
            }
        });
    }


    /**
     * Unlike getPage, this does not store its argument in the page field. Callers set the field
     * first (onRefresh, onLoadmore, the history entry), and processingData and onError rely on
     * that.
     */
    public void getHistoryPage(int page) {
        // A new map, so history requests drop every list filter (flag keys, date range, level) and
        // send only salesclerkId, storeId and paging.
        paramMap = new HashMap<>();
        if (StringUtils.isNotBlank(salesclerkId)) {
            paramMap.put("salesclerkId", salesclerkId);
        }


        paramMap.put("storeId", Constant.storeID);

        paramMap.put("pageNum", page);
        paramMap.put("pageSize", 9);
        RetrofitUtil.getInstance().historyCustomerServiceCustomerstatistics(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (ClientListActivity.this.page > 1) {
                    ClientListActivity.this.page--;
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }


            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.getData() != null) {
                    LogUtil.Log("获取历史服务客户" + String.valueOf(response.getData()));
                    JSONObject jsonObject = response.getData();
                    processingData(jsonObject);
                }
            }
        });
    }


    /**
     * Turns the response's list array into ListBean objects and hands them to the adapter. Whether
     * they replace or extend the list depends on the page field, and pages from the response
     * decides whether load-more stays enabled.
     */
    public void processingData(JSONObject jsonObject) {

        // If the response has no pages key, this stays 0, so the check below always ends
        // load-more.
        Integer pages = 0;
        if (jsonObject != null) {
            if (jsonObject.containsKey("pages")) {
                pages = jsonObject.getInteger("pages");
            }

            // A new list per response, so mDataList only ever holds the latest page, never the
            // whole adapter contents.
            mDataList = new ArrayList<>();
            if (jsonObject.containsKey("list")) {
                JSONArray listArray = jsonObject.getJSONArray("list");
                if (CollectionUtils.isNotEmpty(listArray)) {
                    for (int i = 0; i < listArray.size(); i++) {
                        JSONObject serviceObject = (JSONObject) listArray.get(i);
                        ClientListVO.ListBean result = JSONObject.toJavaObject(serviceObject, ClientListVO.ListBean.class);
                        mDataList.add(result);
                    }
                }
            }
        }


        // With pages 3, reaching page 3 marks load-more finished; page 2 leaves it as it was.
        if (page >= pages) {
            refreshLayout.setLoadmoreFinished(true);
        }

        // A missing list key still reaches this step with an empty list, so page 1 clears the
        // adapter and shows the empty view.
        if (page == 1) {
            mAdapter.replaceData(mDataList);
            refreshLayout.finishRefresh();

            // A refresh can follow a finished list, so page 1 turns load-more back on when more
            // pages exist. pages 2 re-enables it, and pages 1 leaves it off.
            if (page < pages) {
                refreshLayout.setLoadmoreFinished(false);
            }

        } else {
            mAdapter.addData(mDataList);
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void initViewEvent() {
        // Each click inflates a new popup, fills its counts from the server and gives each entry
        // its own filter. Every list entry resets flag to 0 and builds a new paramMap before
        // loading page 1.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popView = LayoutInflater.from(AppApplication.getContext())
                        .inflate(R.layout.layout_popwindow_titlelayout, null);
                final PopupWindow wp = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                wp.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                wp.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // An empty background together with outside-touchable lets a tap outside the popup
                // dismiss it. Older Android versions ignore outside touches on a PopupWindow that
                // has no background.
                wp.setBackgroundDrawable(new ColorDrawable());
                wp.setOutsideTouchable(true);
                int[] location = new int[2];
                titleLayout.getLocationOnScreen(location);
                // y is the title bar's top on screen plus its height, so the popup opens directly
                // below it.
                wp.showAtLocation(titleLayout, Gravity.TOP, 0, location[1] + titleLayout.getHeight());

                LinearLayout allClientLayout = popView.findViewById(R.id.allClientLayout);
                LinearLayout myClientLayout = popView.findViewById(R.id.myClientLayout);
                LinearLayout involvedClientLayout = popView.findViewById(R.id.involvedClientLayout);


                TextView allClientCount = popView.findViewById(R.id.allClientCount);
                TextView myClientCount = popView.findViewById(R.id.myClientCount);
                TextView involvedClientCount = popView.findViewById(R.id.involvedClientCount);

                TextView notFollowUpClient = popView.findViewById(R.id.notFollowUpClient);
                TextView historyClient = popView.findViewById(R.id.historyClient);


                View view1 = popView.findViewById(R.id.view1);
                View view2 = popView.findViewById(R.id.view2);
                // History mode stays until an entry is chosen. getPage clears it, and only the
                // history entry sets it back to true.
                // Without a salesclerkId, only the "all" and per-filter entries apply. The "my"
                // and "involved" rows and their dividers are hidden.
                if (StringUtils.isBlank(salesclerkId)) {
                    myClientLayout.setVisibility(View.GONE);
                    involvedClientLayout.setVisibility(View.GONE);


                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }




                // The counts arrive after the popup is already showing. Until then, or if the
                // request fails, the count labels keep the text from the layout.
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                if (StringUtils.isNotBlank(salesclerkId)) {
                    map.put("salesclerkId", salesclerkId);
                }
                RetrofitUtil.getInstance().getCustomerServiceCustomerCount(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        JSONObject jsonObject = response.getData();
                        LogUtil.Log("获取我报备的客户和我参与的客户的数量" + jsonObject);
                        int myClient = 0;
                        int involvedClient = 0;
                        if (jsonObject != null && jsonObject.containsKey("participateCustomerCount")) {
                            involvedClient = jsonObject.getInteger("participateCustomerCount");
                            involvedClientCount.setText("(" + involvedClient + ")");
                        }
                        if (jsonObject != null && jsonObject.containsKey("mainCustomerCount")) {
                            myClient = jsonObject.getInteger("mainCustomerCount");
                            myClientCount.setText("(" + myClient + ")");
                        }


                        // Without a salesclerkId the total shows mainCustomerCount only. With one
                        // it is the sum, so main 5 and participate 3 give "(8)". A missing key
                        // counts as 0.
                        if (StringUtils.isBlank(salesclerkId)) {
                            allClientCount.setText("(" + myClient + ")");
                        } else {
                            allClientCount.setText("(" + (involvedClient + myClient) + ")");
                        }

                    }
                });


                allClientLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setText("全部客户");
                        screenLayout.setVisibility(View.VISIBLE);
                        // flag 0 stops getPage from adding launch-mode keys, so the map built here
                        // alone defines the filter until another entry is chosen.
                        flag = 0;

                        // A new map drops the date range, level and timeType left by earlier
                        // filters.
                        paramMap = new HashMap<>();


                        // With a salesclerkId no type key is sent, matching the total count that
                        // adds both kinds. Without one, type 1 matches the count that shows
                        // mainCustomerCount alone.
                        if (StringUtils.isNotBlank(salesclerkId)) {
                            paramMap.put("salesclerkId", salesclerkId);
                        } else {
                            paramMap.put("type", 1);
                        }

                        paramMap.put("state", 1);


                        // getPage copies the 1 into the field page, which processingData uses to
                        // choose between replacing and appending.
                        getPage(1);
                        wp.dismiss();
                    }
                });
                myClientLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setText("我报备的客户");
                        screenLayout.setVisibility(View.VISIBLE);
                        flag = 0;

                        paramMap = new HashMap<>();

                        if (StringUtils.isNotBlank(salesclerkId)) {
                            paramMap.put("salesclerkId", salesclerkId);
                        }

                        // type 1 is the same value QuickAdapter shows as the reported-customer
                        // label.
                        paramMap.put("type", 1);
                        paramMap.put("state", 1);

                        getPage(1);
                        wp.dismiss();
                    }
                });

                involvedClientLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setText("我参与的客户");
                        screenLayout.setVisibility(View.VISIBLE);
                        flag = 0;

                        paramMap = new HashMap<>();


                        if (StringUtils.isNotBlank(salesclerkId)) {
                            paramMap.put("salesclerkId", salesclerkId);
                        }
                        // type 2 is the same value QuickAdapter shows as the involved-customer
                        // label.
                        paramMap.put("type", 2);
                        paramMap.put("state", 1);


                        getPage(1);
                        wp.dismiss();
                    }
                });


                notFollowUpClient.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setText("七天未跟进客户");
                        screenLayout.setVisibility(View.VISIBLE);
                        flag = 0;

                        paramMap = new HashMap<>();

                        if (StringUtils.isNotBlank(salesclerkId)) {
                            paramMap.put("salesclerkId", salesclerkId);
                        }

                        paramMap.put("type", 1);
                        // Same relative time of 7 that launch flag 4 sends.
                        paramMap.put("time", 7);

                        paramMap.put("state", 1);


                        getPage(1);
                        wp.dismiss();
                    }
                });

                // Switches to the history endpoint. Later refreshes and load-mores stay on it
                // until an entry that calls getPage is chosen.
                historyClient.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isHistory = true;
                        title.setText("历史记录");

                        wp.dismiss();

                        screenLayout.setVisibility(View.GONE);
                        // The field must be 1 before the call, because getHistoryPage does not
                        // store its argument and processingData must see page 1 to replace the
                        // list.
                        page = 1;
                        getHistoryPage(page);


                    }
                });

            }
        });

        // Hands the current salesclerkId and the isHistory mode to SearchClientActivity.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("salesclerkId", salesclerkId);
                bundle.putBoolean("isHistory", isHistory);
                gotoActivity(SearchClientActivity.class, bundle);
            }
        });

        timeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                // Both ends of the picker start on today. The picked range comes back in onDateSet
                // because this activity is the listener.
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ClientListActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStartTitle("开始日期");
                datePickerDialog.setEndTitle("结束日期");
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });


        // Each click fetches the level list again, and the popup list stays empty until that
        // response arrives.
        levelScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popView = LayoutInflater.from(AppApplication.getContext())
                        .inflate(R.layout.layout_popwindow_levelscreen, null);
                final PopupWindow wp = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                wp.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                wp.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                wp.setBackgroundDrawable(new ColorDrawable());
                wp.setOutsideTouchable(true);
                // Anchored below levelScreen, unlike the title popup, which is placed by screen
                // coordinates.
                wp.showAsDropDown(levelScreen);

                RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ClientListActivity.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(ClientListActivity.this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(ClientListActivity.this, 1), -1));

                LevelScreenAdapter levelScreenAdapter = new LevelScreenAdapter();
                levelScreenAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                recyclerView.setAdapter(levelScreenAdapter);

                levelScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Adds the level key to the current paramMap, keeping any other filter.
                        // getPage(page = 1) sets the field and requests page 1. Because getPage
                        // clears isHistory, picking a level always uses the non-history endpoint.
                        paramMap.put("level", levelScreenAdapter.getData().get(position).getType());
                        getPage(page = 1);
                        wp.dismiss();
                    }
                });

                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                LogUtil.Log("获取客户等级" + Constant.storeID);
                RetrofitUtil.getInstance().customerInfoGetLevel(map, new BaseSubscriber<BaseResponse<List<CustomerLevelVO>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseResponse<List<CustomerLevelVO>> response) {
                        if (response.getData() != null) {
                            LogUtil.Log("获取客户等级" + String.valueOf(response.getData()));
                            List<CustomerLevelVO> list = response.getData();

                            // "全部" entry at the top to clear the level filter
                            CustomerLevelVO customerLevelVO = new CustomerLevelVO();
                            customerLevelVO.setType(0);
                            customerLevelVO.setName("全部");
                            // Inserted before the emptiness check, so the list is never empty
                            // there and the adapter always receives at least this entry. Its type
                            // 0 is what a click on it sends as level.
                            list.add(0, customerLevelVO);

                            if (CollectionUtils.isNotEmpty(list)) {
                                levelScreenAdapter.replaceData(list);
                            }


                        }
                    }
                });
            }
        });
    }


    /**
     * The first load always goes through getPage, so the screen starts in non-history mode with
     * the filter implied by the launch flag.
     */
    @Override
    public void initData() {
        page = 1;
        getPage(page);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_client_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Receives the start and end of the picked range and rejects an end before the start.
     * Otherwise it adds the range to the current filters and reloads page 1.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        // The three checks compare year, then month, then day, so an end equal to the start
        // passes. A start of month 5 day 10 and an end of month 5 day 9 in the same year fails
        // only the third check.
        if (yearEnd < year) {
            ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
            return;
        }
        if (yearEnd == year && monthOfYearEnd < monthOfYear) {
            ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
            return;
        }
        if (yearEnd == year && monthOfYearEnd == monthOfYear && dayOfMonthEnd < dayOfMonth) {
            ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
            return;
        }

        // Months from the picker are 0-based, so month 0 becomes "1" in the string passed to
        // DateUtil. The start string is hour 0 of the start day, and the end string uses hour 24
        // of the end day.
        startTime = DateUtil.getTimeStamp(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 0:0:0", "yyyy-MM-dd HH:mm:ss");
        LogUtil.Log("时间戳" + startTime + "====" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 0:0:0");
        endTime = DateUtil.getTimeStamp(yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd + " 24:0:0", "yyyy-MM-dd HH:mm:ss");
        LogUtil.Log("时间戳------" + endTime + "====" + yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd + " 24:0:0");
        // A null or non-positive timestamp is not written, so a range already in paramMap stays in
        // the request.
        if (startTime != null && startTime > 0) {
            paramMap.put("startTime", startTime);
        }
        if (endTime != null && endTime > 0) {
            paramMap.put("endTime", endTime);
        }
        // With flag 2, getPage overwrites this with "2". With flag 1 it writes "1" again.
        paramMap.put("timeType", "1");
        page = 1;
        getPage(page);

    }

    /**
     * Binds one ListBean to an item_clientlist row. Every row reads the activity's isHistory at
     * bind time, so rows bound after a mode switch follow the new mode.
     */
    public class QuickAdapter extends BaseQuickAdapter<ClientListVO.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_clientlist);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClientListVO.ListBean bean) {

            // A non-blank note name on the customer info takes precedence over customerName.
            // getSgpCustomerInfo must be non-null for every bean bound here.
            if (StringUtils.isNotBlank(bean.getSgpCustomerInfo().getNoteName())) {
                helper.setText(R.id.userName, bean.getSgpCustomerInfo().getNoteName());
            } else {
                helper.setText(R.id.userName, bean.getCustomerName());
            }
            // A non-null URL loads with the default head as placeholder and error image. A null
            // URL loads that same drawable directly, with the same rounding.
            if (bean.getAvatarUrl() != null) {
                Glide.with(mContext).load(bean.getAvatarUrl()).dontAnimate().transform(new GlideRoundTransform(ClientListActivity.this, 3)).placeholder(R.drawable.loginhead)
                        .error(R.drawable.loginhead).into(((ImageView) helper.getView(R.id.fansImg)));
            } else {
                Glide.with(mContext).load(R.drawable.loginhead).dontAnimate().transform(new GlideRoundTransform(ClientListActivity.this, 3)).into(((ImageView) helper.getView(R.id.fansImg)));
            }

            // createTime is parsed with the yyyy-MM-dd HH:mm:ss pattern and shown as MM-dd HH:mm.
            // A blank value leaves the view's text unchanged.
            if (StringUtils.isNotBlank(bean.getCreateTime())) {
                helper.setText(R.id.time, DateUtil.getDateDetail(DateUtil.getTimeStamp(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
            }

            // operationType codes "0" to "4" map to record labels. Any other code clears the text,
            // so a recycled row does not keep the previous label.
            if (bean.getOperationType().equals("0")) {
                helper.setText(R.id.type, "快速记录");
            } else if (bean.getOperationType().equals("1")) {
                helper.setText(R.id.type, "拜访打卡");
            } else if (bean.getOperationType().equals("2")) {
                helper.setText(R.id.type, "线上回访");
            } else if (bean.getOperationType().equals("3")) {
                helper.setText(R.id.type, "图文记录");
            } else if (bean.getOperationType().equals("4")) {
                helper.setText(R.id.type, "工作总结");
            } else {
                helper.setText(R.id.type, "");
            }

            // Both branches set visibility because rows are recycled. In history mode the three
            // views are hidden, although their text is still bound.
            if (isHistory) {
                helper.setVisible(R.id.time, false);
                helper.setVisible(R.id.type, false);
                helper.setVisible(R.id.state, false);
            } else {
                helper.setVisible(R.id.time, true);
                helper.setVisible(R.id.type, true);
                helper.setVisible(R.id.state, true);
            }

            // Values 1 and 2 are the same type values the title popup entries send as filters. Any
            // other type clears the label.
            if (bean.getType() == 1) {
                helper.setText(R.id.state, "我报备的客户");
            } else if (bean.getType() == 2) {
                helper.setText(R.id.state, "我参与的客户");
            } else {
                helper.setText(R.id.state, "");
            }
        }
    }


    /**
     * Shows only each level's name. The click handler in the level popup reads the type of the
     * item at the clicked position.
     */
    public class LevelScreenAdapter extends BaseQuickAdapter<CustomerLevelVO, BaseViewHolder> {

        public LevelScreenAdapter() {
            super(R.layout.item_level);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerLevelVO bean) {
            helper.setText(R.id.name, bean.getName());

        }
    }

}
