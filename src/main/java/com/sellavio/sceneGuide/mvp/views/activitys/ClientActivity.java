/*
 * Drives a store's customer and visitor statistics screen. Two fragments sit in a pager that
 * changes page only when a header card is tapped: ClientFragment at index 0 and VisitorFragment at
 * index 1. A date range (today, two recent spans or a custom pick) and a salesclerk filter are
 * kept in startTime, endTime and salesclerkId. They are copied into public fields of both
 * fragments before each fragment's loadData runs, while initData fills the header counters from
 * two store requests. The filter is picked in a popup whose list is fetched fifteen rows per page,
 * and the text of rightTextView doubles as the filter mode that initData reads back. A search box
 * opens a search screen or checks a phone number, an RxBus "refresh" string re-runs initData, and
 * initView must run before initViewEvent and initData because it assigns rightTextView.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.ClientFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.VisitorFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.MyClientViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SubAccountVO;
import com.sellavio.sceneGuide.ui.entities.VerifyCustomerServiceVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the range picker's OnDateSetListener so that the custom tab's dialog reports the
 * chosen start and end days back through onDateSet.
 */
public class ClientActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.topLayout)
    TopLayout topLayout;

    private TextView title;
    /**
     * Shows the current salesclerk filter, and its text is the state itself: the manager label,
     * the all label, or a sub account nickname. initData compares this text to decide which
     * counter rows to hide.
     */
    private TextView rightTextView;

    @BindView(R.id.viewPager)
    MyClientViewPager viewPager;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.image)
    ImageView clientImageView;
    @BindView(R.id.image2)
    ImageView visitorImageView;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.visitor)
    TextView visitor;
    @BindView(R.id.fansTextView)
    TextView fansTextView;
    @BindView(R.id.visitorTextView)
    TextView visitorTextView;
    @BindView(R.id.fansCount)
    TextView fansCount;
    @BindView(R.id.visitorCount)
    TextView visitorCount;
    @BindView(R.id.clientLayout)
    RelativeLayout clientLayout;
    @BindView(R.id.visitorLayout)
    RelativeLayout visitorLayout;
    @BindView(R.id.clientView)
    View clientView;
    @BindView(R.id.visitorView)
    View visitorView;
    @BindView(R.id.visitorCountTextView)
    TextView visitorCountTextView;
    @BindView(R.id.statisticData)
    TextView statisticData;
    @BindView(R.id.fansCountTextView)
    TextView fansCountTextView;
    @BindView(R.id.searchResult)
    TextView searchResult;
    @BindView(R.id.searchResultLayout)
    LinearLayout searchResultLayout;
    @BindView(R.id.visitorTVLayout)
    LinearLayout visitorTVLayout;
    @BindView(R.id.fansLayout)
    LinearLayout fansLayout;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    /**
     * Adapter of the salesclerk popup, replaced by a fresh instance each time the popup opens, so
     * paging in loadRole always starts from an empty list.
     */
    private AssistantAdapter mAdapter;
    private MyFragmentAdapter adapter;
    /**
     * Order is fixed: index 0 is ClientFragment and index 1 is VisitorFragment. Every cast to
     * those types below, and the pager pages chosen by the header cards, depend on it.
     */
    private List<Fragment> fragmentList;
    /**
     * Bounds of the active statistics range as produced by DateUtil; they are kept here and pushed
     * into both fragments whenever a tab or a custom range changes them.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Current salesclerk filter, where the empty string means no filter; initData then leaves
     * salesclerkId out of its request map. The value is also handed to SearchResultActivity.
     */
    public String salesclerkId = "";

    /**
     * Bus subscription created once in onResume and released in onDestroy.
     */
    Subscription rxSubscription;

    @Override
    public int initLayout() {
        return R.layout.activity_client;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * Builds the tabs and pager, seeds both fragments with today's range and the logged-in clerk,
     * and installs the tab handling; fields read by the later setup methods are assigned here.
     */
    @Override
    public void initView() {
        // Constant.isVisitor is static and may still hold 1 from an earlier visit, so it is reset
        // to match page 0, which is selected below.
        Constant.isVisitor = 0;
        title = (TextView) topLayout.findViewById(butterknife.R.id.title);
        title.setText("客户");
        title.setVisibility(View.VISIBLE);
        rightTextView = (TextView) topLayout.findViewById(R.id.rightTextView);
        rightTextView.setText("店长");
        rightTextView.setVisibility(View.VISIBLE);
        //tablayout
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.luminousYellow));
        //viewPager
        fragmentList = new ArrayList<>();
        fragmentList.add(new ClientFragment());
        fragmentList.add(new VisitorFragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new MyFragmentAdapter(fragmentManager, fragmentList);
        viewPager.setAdapter(adapter);
        //禁止ViewPager滑动 false表示不能滑动，但是可以点击切换
        viewPager.setScanScroll(false);
        viewPager.setCurrentItem(0);
        // Tabs are added in a fixed order because the tab listener switches on position: 0 today,
        // 1 and 2 the two recent-day spans, 3 the custom range.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                tabLayout.addTab(tabLayout.newTab().setText("今日"));
            } else if (i == 1) {
                tabLayout.addTab(tabLayout.newTab().setText("近7日"));
            } else if (i == 2) {
                tabLayout.addTab(tabLayout.newTab().setText("近15日"));
            } else if (i == 3) {
                tabLayout.addTab(tabLayout.newTab().setText("自定义"));
            }
        }
        // These locals shadow the visitor TextView field inside initView: visitor is the
        // VisitorFragment and visitor1 the ClientFragment, and both are captured by the tab
        // listener below.
        final VisitorFragment visitor = (VisitorFragment) fragmentList.get(1);
        final ClientFragment visitor1 = (ClientFragment) fragmentList.get(0);

        // Default range is today: both bounds are parsed with a date-only pattern from DateUtil's
        // start-of-day and end-of-day strings and set on the fragments before any tab event can
        // occur.
        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd");
        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd");
        visitor.startTime = startTime;
        visitor.endTime = endTime;
        visitor1.startTime = startTime;
        visitor1.endTime = endTime;
        // Without salesclerk info the filter stays empty, and the fragments keep whatever
        // salesclerkId they were created with.
        if (Constant.salesclerkInfoVO!=null){
            visitor.salesclerkId = Constant.salesclerkInfoVO.getId();
            visitor1.salesclerkId = Constant.salesclerkInfoVO.getId();
            salesclerkId = Constant.salesclerkInfoVO.getId();
            LogUtil.Log("店员ID" + salesclerkId);
        }
        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" + DateUtil.getTimesnight());
        LogUtil.Log("测试日期" + startTime + "===" + endTime);
        // The listener is attached only after all four tabs exist, so the first tab's initial
        // selection never reaches it; that is why today's range and caption are applied directly
        // above.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Cases 0 to 2 rebuild the range, rewrite the date caption, copy the bounds into
                // both fragments and reload them. Case 3 only opens the picker, and the range
                // changes later in onDateSet.
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd");
                        visitor.startTime = startTime;
                        visitor.endTime = endTime;
                        visitor.loadData();
                        visitor1.startTime = startTime;
                        visitor1.endTime = endTime;
                        visitor1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getTimesmorning() + "===" + DateUtil.getTimesnight());
                        break;
                    case 1:
                        // The past-date offsets 6 and 14 are one less than the day counts on the
                        // second and third tab labels, with the end bound always at today's end.
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(6) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(6), "yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd");
                        visitor.startTime = startTime;
                        visitor.endTime = endTime;
                        visitor.loadData();
                        visitor1.startTime = startTime;
                        visitor1.endTime = endTime;
                        visitor1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(6) + "===" + DateUtil.getTimesnight());
                        break;
                    case 2:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(14) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(14), "yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd");
                        visitor.startTime = startTime;
                        visitor.endTime = endTime;
                        visitor.loadData();
                        visitor1.startTime = startTime;
                        visitor1.endTime = endTime;
                        visitor1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(14) + "===" + DateUtil.getTimesnight());
                        break;
                    case 3:
                        // The picker opens on today's date and reports to this activity's
                        // onDateSet. Until a valid pair is chosen, the previous range and caption
                        // stay in place even though the custom tab now shows as selected.
                        Calendar now = Calendar.getInstance();
                        DatePickerDialog dpd = DatePickerDialog.newInstance(ClientActivity.this,
                                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                        dpd.setStartTitle("开始日期");
                        dpd.setEndTitle("结束日期");
                        // Shown with the framework fragment manager, not the support manager used
                        // for the pager.
                        dpd.show(getFragmentManager(), "Datepickerdialog");
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Repeats onTabSelected because tapping the already selected tab fires only this
            // callback. Tapping the current preset re-queries its range, and tapping the custom
            // tab again reopens the picker.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd");
                        visitor.startTime = startTime;
                        visitor.endTime = endTime;
                        visitor.loadData();
                        visitor1.startTime = startTime;
                        visitor1.endTime = endTime;
                        visitor1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getTimesmorning() + "===" + DateUtil.getTimesnight());
                        break;
                    case 1:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(6) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(6), "yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd");
                        visitor.startTime = startTime;
                        visitor.endTime = endTime;
                        visitor.loadData();
                        visitor1.startTime = startTime;
                        visitor1.endTime = endTime;
                        visitor1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(6) + "===" + DateUtil.getTimesnight());
                        break;
                    case 2:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(14) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(14), "yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd");
                        visitor.startTime = startTime;
                        visitor.endTime = endTime;
                        visitor.loadData();
                        visitor1.startTime = startTime;
                        visitor1.endTime = endTime;
                        visitor1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(14) + "===" + DateUtil.getTimesnight());
                        break;
                    case 3:
                        Calendar now = Calendar.getInstance();
                        DatePickerDialog dpd = DatePickerDialog.newInstance(ClientActivity.this,
                                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                        dpd.setStartTitle("开始日期");
                        dpd.setEndTitle("结束日期");
                        dpd.show(getFragmentManager(), "Datepickerdialog");
                        break;
                }
            }
        });
    }

    //自定义日期范围
    @Override
    public void onDateSet(DatePickerDialog view, int year, int
            month, int day, int yearEnd, int monthEnd, int dayEnd) {
        // month and monthEnd arrive zero-based, matching the Calendar.MONTH value used to open the
        // picker. month1 and monthEnd1 are the calendar month numbers used in the timestamp
        // strings.
        int month1 = month + 1;
        int monthEnd1 = monthEnd + 1;
        LogUtil.Log("测试选择时间" + year + month1 + day + "====" + yearEnd + monthEnd1 + dayEnd);
        // The nested checks compare year, then month, then day. An end earlier than the start only
        // shows a toast and changes nothing, while equal days pass and give a one-day range.
        // Example: same year, both month index 4, start day 10 and end day 9 fail the third check.
        if (yearEnd < year) {
            ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
        } else {
            if (yearEnd == year && monthEnd < month) {
                ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
            } else {
                if (yearEnd == year && monthEnd == month && dayEnd < day) {
                    ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
                } else {
                    // The padded month strings are parsed back to integers and incremented for the
                    // caption, so the month appears without a leading zero while days keep theirs.
                    // Example: month index 2 and day 5 give "02", then 3, so the caption shows
                    // -3-05.
                    String monthString = month < 9 ? "0" + month : month + "";
                    String dayString = day < 10 ? "0" + day : day + "";
                    String monthString2 = monthEnd < 9 ? "0" + monthEnd : monthEnd + "";
                    String dayString2 = dayEnd < 10 ? "0" + dayEnd : dayEnd + "";
                    statisticData.setText("统计日期：" + year + "-" + (Integer.valueOf(monthString) + 1) + "-" + dayString + " 00:00~" + yearEnd + "-" + (Integer.valueOf(monthString2) + 1) + "-" + dayString2 + " 24:00");
                    // Query bounds are built from the unpadded calendar month and day, starting at
                    // hour 0 and ending at hour 24, then turned into timestamps by DateUtil with a
                    // full date-time pattern.
                    startTime = DateUtil.getTimeStamp(year + "-" + month1 + "-" + day + " 0:0:0", "yyyy-MM-dd HH:mm:ss");
                    LogUtil.Log("时间戳" + startTime + "====" + year + "-" + month1 + "-" + day + " 0:0:0");
                    endTime = DateUtil.getTimeStamp(yearEnd + "-" + monthEnd1 + "-" + dayEnd + " 24:0:0", "yyyy-MM-dd HH:mm:ss");
                    LogUtil.Log("时间戳------" + endTime + "====" + yearEnd + "-" + monthEnd1 + "-" + dayEnd + " 24:0:0");
                    // Both fragments get the new bounds before loadData, the same sequence the
                    // preset tabs follow.
                    final VisitorFragment visitor = (VisitorFragment) fragmentList.get(1);
                    visitor.startTime = startTime;
                    visitor.endTime = endTime;
                    visitor.loadData();
                    final ClientFragment visitor1 = (ClientFragment) fragmentList.get(0);
                    visitor1.startTime = startTime;
                    visitor1.endTime = endTime;
                    visitor1.loadData();
                    LogUtil.Log("测试日期" + DateUtil.getPastDate(30) + "===" + DateUtil.getTimesnight());
                }
            }
        }
    }

    /**
     * Wires the header cards, the salesclerk popup and the search box; it reads rightTextView, so
     * initView has to have run first.
     */
    @Override
    public void initViewEvent() {
        // Only a store known to have a non-manager user hides the filter label; with
        // storeInformation null the label stays visible as set in initView. A hidden label also
        // makes initData skip its filter-dependent layout changes.
        if (Constant.storeInformation != null) {
            if (!Constant.storeInformation.isIsStoreManager()) {
                rightTextView.setVisibility(View.GONE);
            } else {
                rightTextView.setVisibility(View.VISIBLE);
            }
        }
        // The two header cards are the pager's only page switch, since swiping is off. Each card
        // sets Constant.isVisitor to its page index and swaps the highlight: white text and the
        // selected icon on the chosen card, muted colours and the plain icon on the other.
        clientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                Constant.isVisitor = 0;
                clientLayout.setBackgroundResource(R.drawable.customer_backview);
                visitorLayout.setBackground(null);
                clientImageView.setImageResource(R.drawable.custom_fan_selected);
                visitorImageView.setImageResource(R.drawable.visitor);
                fans.setTextColor(getResources().getColor(R.color.colorWhite));
                fansCount.setTextColor(getResources().getColor(R.color.colorWhite));
                fansTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                fansCountTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                // visitor here is the TextView field, not a fragment.
                visitor.setTextColor(getResources().getColor(R.color.countColor));
                visitorCount.setTextColor(getResources().getColor(R.color.countColor));
                visitorTextView.setTextColor(getResources().getColor(R.color.colorSwipeTop));
                visitorCountTextView.setTextColor(getResources().getColor(R.color.colorSwipeTop));
            }
        });
        visitorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                Constant.isVisitor = 1;
                visitorLayout.setBackgroundResource(R.drawable.customer_backview);
                clientLayout.setBackground(null);
                clientImageView.setImageResource(R.drawable.fans);
                visitorImageView.setImageResource(R.drawable.custom_visitor_selected);
                visitor.setTextColor(getResources().getColor(R.color.colorWhite));
                visitorCount.setTextColor(getResources().getColor(R.color.colorWhite));
                visitorTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                visitorCountTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                fans.setTextColor(getResources().getColor(R.color.countColor));
                fansCount.setTextColor(getResources().getColor(R.color.countColor));
                fansTextView.setTextColor(getResources().getColor(R.color.colorSwipeTop));
                fansCountTextView.setTextColor(getResources().getColor(R.color.colorSwipeTop));
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page is a one-element array so that the nested listeners can change it. It is
                // local to this popup, so each opening starts again at page 1.
                final int[] page = {1};
                View popupView = LayoutInflater.from(AppApplication.getContext()).inflate(R.layout.layout_popwindow_assistant, null);
                // The popup is focusable and fills the screen; together with the background
                // drawable set below and outside touch, a tap outside its content dismisses it.
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                //输入法不会遮挡底部弹框
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(rightTextView);
                RecyclerView assistant = (RecyclerView) popupView.findViewById(R.id.assistant);
                TextView shoManager = (TextView) popupView.findViewById(R.id.shoManager);
                TextView allAssistant = (TextView) popupView.findViewById(R.id.allAssistant);
                mAdapter = new AssistantAdapter();
                mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                // A one-column staggered grid lays out the sub accounts as a plain vertical list.
                assistant.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                assistant.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking a sub account makes its id the filter and its nickname the
                        // label. Because the label then matches neither the manager text nor the
                        // all text, initData keeps both personal counter rows visible.
                        salesclerkId = mAdapter.getData().get(position).getId();
                        rightTextView.setText(mAdapter.getData().get(position).getSgpChannelUserInfo().getNickName());
                        final VisitorFragment visitor = (VisitorFragment) fragmentList.get(1);
                        visitor.salesclerkId = salesclerkId;
                        visitor.loadData();
                        final ClientFragment visitor1 = (ClientFragment) fragmentList.get(0);
                        visitor1.salesclerkId = salesclerkId;
                        visitor1.loadData();
                        // initData rereads salesclerkId, so it must run after the field is
                        // updated.
                        initData();
                        popupWindow.dismiss();
                    }
                });
                // Load-more stays available even when the rows do not fill the popup, so a short
                // first page can still be followed by later ones.
                final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) popupView.findViewById(R.id.refreshLayout);
                refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
                refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        page[0] = 1;
                        loadRole(page[0], refreshLayout);
                    }

                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        // The next page is derived from the rows already loaded using a page size
                        // of 15, which must match pageSize in loadRole. Example: 30 rows give 30 /
                        // 15 + 1 = 3, and 20 rows give 2 by integer division.
                        page[0] = mAdapter.getData().size() / 15 + 1;
                        loadRole(page[0], refreshLayout);
                    }
                });
                popupView.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                shoManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back to the manager view: the filter returns to the logged-in clerk's
                        // id, or to empty when that info is missing.
                        rightTextView.setText("店长");
                        salesclerkId = Constant.salesclerkInfoVO != null ? Constant.salesclerkInfoVO.getId() : "";
                        final VisitorFragment visitor = (VisitorFragment) fragmentList.get(1);
                        visitor.salesclerkId = salesclerkId;
                        visitor.loadData();
                        final ClientFragment visitor1 = (ClientFragment) fragmentList.get(0);
                        visitor1.salesclerkId = salesclerkId;
                        visitor1.loadData();
                        initData();
                        popupWindow.dismiss();
                    }
                });
                allAssistant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The all label makes initData hide visitorTVLayout and fansLayout and
                        // show the main customer count as the store total, while the empty filter
                        // drops salesclerkId from its requests.
                        rightTextView.setText("全部");
                        salesclerkId = "";
                        final VisitorFragment visitor = (VisitorFragment) fragmentList.get(1);
                        visitor.salesclerkId = "";
                        visitor.loadData();
                        final ClientFragment visitor1 = (ClientFragment) fragmentList.get(0);
                        visitor1.salesclerkId = salesclerkId;
                        visitor1.loadData();
                        initData();
                        popupWindow.dismiss();
                    }
                });
                // The first page is requested directly rather than through the refresh gesture;
                // loadRole still treats page 1 as a refresh when the reply arrives.
                loadRole(page[0], refreshLayout);
            }

            /**
             * 获取子账号列表
             */
            private void loadRole(final int i, final SmartRefreshLayout refreshLayout) {
                // Pages the store's sub accounts. The page number i decides whether the reply
                // replaces the list (1) or is appended, and which spinner is stopped.
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                map.put("pageNum", i);
                map.put("pageSize", 15);
                RetrofitUtil.getInstance().getShopAssistant(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the spinner matching the request kind is stopped, and
                        // the list keeps its rows.
                        if (i == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        LogUtil.Log("获取子账号列表" + jsonObjectBaseResponse.data);
                        if (jsonObjectBaseResponse.data != null) {
                            JSONObject data = jsonObjectBaseResponse.data;
                            // pages stays 0 when the reply lacks it, so i >= pages holds and
                            // further load-more is switched off. Example: with pages 3, i of 3
                            // stops paging while i of 1 does not.
                            Integer pages = 0;
                            if (data != null && data.containsKey("pages")) {
                                pages = data.getInteger("pages");
                            }
                            if (i >= pages) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            // Each list entry is converted to SubAccountVO; an empty or missing
                            // list yields an empty page, which still replaces or appends as usual.
                            JSONArray integers = data.getJSONArray("list");
                            List<SubAccountVO> subAccountVOS = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(integers)) {
                                for (int j = 0; j < integers.size(); j++) {
                                    JSONObject object = (JSONObject) integers.get(j);
                                    SubAccountVO list = JSONObject.toJavaObject(object, SubAccountVO.class);
                                    subAccountVOS.add(list);
                                }
                            }
                            // Page 1 replaces the rows and, when more pages exist, turns load-more
                            // back on in case an earlier last page had turned it off. Later pages
                            // append.
                            if (i == 1) {
                                mAdapter.replaceData(subAccountVOS);
                                refreshLayout.finishRefresh();
                                if (i < pages) {
                                    refreshLayout.setLoadmoreFinished(false);
                                }
                            } else {
                                mAdapter.addData(subAccountVOS);
                                refreshLayout.finishLoadmore();
                            }
                        } else if (i == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action opens the search screen, with spaces removed
                // from the query and the current salesclerkId passed along; the box is cleared
                // afterwards.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是搜索键

                    Bundle bundle = new Bundle();
                    bundle.putString("queryString", searchEditText.getText().toString().replace(" ", ""));
                    bundle.putString("salesclerkId", salesclerkId);
                    gotoActivity(SearchResultActivity.class, bundle);
                    searchEditText.setText("");
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-tests the whole text with isMobileNO2 and shows or hides the row
                // that offers a platform lookup of that phone number.
                if (RegexpUtils.isMobileNO2(searchEditText.getText().toString())) {
                    searchResultLayout.setVisibility(View.VISIBLE);
                    searchResult.setText("平台查找客户手机号：" + searchEditText.getText());
                } else {
                    searchResultLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                // The click re-tests the text with isMobileNO, a separate check from the one that
                // showed the row. If it fails, no request is sent and the click does nothing.
                if (RegexpUtils.isMobileNO(searchEditText.getText().toString())) {
                    map.put("phoneNumber", searchEditText.getText().toString());
                    LogUtil.Log("验证该客户是否被报备参数" + Constant.storeID + "====" + searchEditText.getText());
                    RetrofitUtil.getInstance().customerServiceVerifyByPhone(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                            // Present data means the customer exists on the platform: it is opened
                            // in CustomerServiceVerifyByPhoneActivity and the box is cleared. Null
                            // data shows a not-found dialog that only its button can close.
                            if (jsonObjectBaseResponse.getData() != null) {
                                JSONObject object = jsonObjectBaseResponse.getData();
                                LogUtil.Log("验证该客户是否被报备" + object);
                                VerifyCustomerServiceVO vo = JSONObject.toJavaObject(object, VerifyCustomerServiceVO.class);
                                if (vo != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("verifyCustomerServiceVO", vo);
                                    gotoActivity(CustomerServiceVerifyByPhoneActivity.class, bundle);
                                    searchEditText.setText("");
                                }
                            } else {
                                new MaterialDialog.Builder(ClientActivity.this)
                                        .title("客户不存在")
                                        .titleGravity(GravityEnum.CENTER)
                                        .content("该客户信息还没有在平台创建过。")
                                        .inputType(InputType.TYPE_CLASS_TEXT).cancelable(false)
                                        .positiveText("确定")
                                        .positiveColor(getResources().getColor(R.color.sixtextcolor))
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Refreshes both header cards for the current filter; it is called at setup, after each filter
     * change and on a bus refresh.
     */
    @Override
    public void initData() {
        // Both header requests share one map: storeId always, and salesclerkId only when not
        // blank, so an empty filter sends no salesclerkId at all.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        if (StringUtils.isNotBlank(salesclerkId)) {
            map.put("salesclerkId", salesclerkId);
        }
        // Fills the visitor card. A missing key leaves its views unchanged, while a key present
        // with a null value shows 0.
        RetrofitUtil.getInstance().getCustomerVisitorsStatistics(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                JSONObject object = jsonObjectBaseResponse.getData();
                LogUtil.Log("获取我的访客和总访客" + object);
                if (object != null && object.containsKey("storeVisitorsCount")) {
                    if (object.getInteger("storeVisitorsCount") != null) {
                        int storeVisitorsCount = object.getInteger("storeVisitorsCount");
                        visitorCountTextView.setText("店铺访客数");
                        visitorCount.setText("" + storeVisitorsCount);
                    } else {
                        visitorCountTextView.setText("店铺访客数");
                        visitorCount.setText("" + 0);
                    }
                }
                if (object != null && object.containsKey("storeSalesclerkVisitorsCount")) {
                    if (object.getInteger("storeSalesclerkVisitorsCount") != null) {
                        int storeSalesclerkVisitorsCount = object.getInteger("storeSalesclerkVisitorsCount");
                        // The personal visitor count is written whenever storeInformation exists.
                        // The branch below runs only while rightTextView is not GONE, writes the
                        // same label and value, and also shows or hides visitorTVLayout.
                        if (Constant.storeInformation != null) {
                            visitorTextView.setText("我的访客");
                            visitor.setText("" + storeSalesclerkVisitorsCount);
                        }
                        // Both manager-label branches write identical text; only the all check
                        // decides visibility, hiding the personal row in the all mode and showing
                        // it otherwise.
                        if (rightTextView.getVisibility() != View.GONE) {
                            if (rightTextView.getText().equals("店长")) {
                                visitorTextView.setText("我的访客");
                                visitor.setText("" + storeSalesclerkVisitorsCount);
                            } else {
                                visitorTextView.setText("我的访客");
                                visitor.setText("" + storeSalesclerkVisitorsCount);
                            }
                            if (rightTextView.getText().equals("全部")) {
                                visitorTVLayout.setVisibility(View.GONE);
                            } else {
                                visitorTVLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (Constant.storeInformation != null) {
                            visitorTextView.setText("我的访客");
                            visitor.setText(0 + "");
                        }
                        if (rightTextView.getVisibility() != View.GONE) {
                            if (rightTextView.getText().equals("店长")) {
                                visitorTextView.setText("我的访客");
                                visitor.setText(0 + "");
                            } else {
                                visitorTextView.setText("我的访客");
                                visitor.setText(0 + "");
                            }
                            if (rightTextView.getText().equals("全部")) {
                                visitorTVLayout.setVisibility(View.GONE);
                            } else {
                                visitorTVLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

        });
        // Fills the customer card. It is independent of the visitor request above and touches only
        // the fans views, so the two replies may arrive in either order.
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
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                JSONObject object = jsonObjectBaseResponse.getData();
                LogUtil.Log("获取我报备的客户和我参与的客户的数量" + object);
                // participateCustomerCount is written first, so that the all branch below can
                // overwrite fansCount with mainCustomerCount under the store-total label.
                if (object != null && object.containsKey("participateCustomerCount")) {
                    if (object.getInteger("participateCustomerCount") != null) {
                        int participateCustomerCount = object.getInteger("participateCustomerCount");
                        fansCountTextView.setText("参与的客户");
                        fansCount.setText(participateCustomerCount + "");
                    } else {
                        fansCountTextView.setText("参与的客户");
                        fansCount.setText(0 + "");
                    }
                }
                if (object != null && object.containsKey("mainCustomerCount")) {
                    if (object.getInteger("mainCustomerCount") != null) {
                        int mainCustomerCount = object.getInteger("mainCustomerCount");
                        fansTextView.setText("报备的客户");
                        fans.setText(mainCustomerCount + "");
                        if (rightTextView.getVisibility() != View.GONE) {
                            if (rightTextView.getText().equals("店长")) {
                                fansTextView.setText("报备的客户");
                                fans.setText(mainCustomerCount + "");
                            } else {
                                fansTextView.setText("报备的客户");
                                fans.setText(mainCustomerCount + "");
                            }
                            // In the all mode fansLayout is hidden, and fansCountTextView and
                            // fansCount switch to the store customer total taken from
                            // mainCustomerCount; any other label keeps fansLayout visible.
                            if (rightTextView.getText().equals("全部")) {
                                fansLayout.setVisibility(View.GONE);
                                fansCountTextView.setText("店铺客户数");
                                fansCount.setText(mainCustomerCount + "");
                            } else {
                                fansLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        fansTextView.setText("报备的客户");
                        fans.setText(0 + "");
                        if (rightTextView.getVisibility() != View.GONE) {
                            if (rightTextView.getText().equals("店长")) {
                                fansTextView.setText("报备的客户");
                                fans.setText(0 + "");
                            } else {
                                fansTextView.setText("报备的客户");
                                fans.setText(0 + "");
                            }
                            if (rightTextView.getText().equals("全部")) {
                                fansLayout.setVisibility(View.GONE);
                                fansCountTextView.setText("店铺客户数");
                                fansCount.setText(0 + "");
                            } else {
                                fansLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Subscribes to the app's string bus so that other screens can ask this one to reload its
     * header counters.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Subscribing only while the field is null keeps repeated resumes from stacking
        // subscriptions; the single subscription then lives until onDestroy.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // Any other string posted on the bus is ignored; refresh reloads the header
                    // counters using the current filter.
                    if ("refresh".equals(s)) {
                        initData();
                    }
                }
            }, new Action1<Throwable>() {
                // An error handler is supplied so that RxJava 1 does not throw
                // OnErrorNotImplementedException; the error itself is dropped.
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so that initData is no longer triggered once the activity is gone.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    /**
     * Static, so it holds no reference to the activity. Each item_switchstore row shows the sub
     * account's nickname, the same value written into rightTextView when that row is picked.
     */
    public static class AssistantAdapter extends BaseQuickAdapter<SubAccountVO, BaseViewHolder> {
        public AssistantAdapter() {
            super(R.layout.item_switchstore);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubAccountVO item) {
            LogUtil.Log("获取子账号列表" + item.getSgpChannelUserInfo().getNickName());
            helper.setText(R.id.choosestore, item.getSgpChannelUserInfo().getNickName());
        }
    }
}
