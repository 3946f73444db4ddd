/*
 * Shows a store's customer and visitor statistics: a header with counts, and two child pages
 * (customer list first, visitor list second) in a view pager. The user picks a date range from
 * four tabs or a range picker. If the assistant selector in the top bar is visible, the user can
 * also pick a shop assistant from a paged popup. Each choice writes startTime, endTime or
 * salesclerkId into both child fragments and calls their loadData, while initData fetches the
 * header counts for the store and optional clerk. Setup runs in this order: onCreateView binds the
 * views, then onViewCreated runs initUI, initEVENT and lazyLoad; RxBus string events later re-run
 * initData.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.sellavio.sceneGuide.mvp.views.activitys.ClientActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.CustomerServiceVerifyByPhoneActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SearchResultActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.ClientFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.VisitorFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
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
 * Implements the range picker's OnDateSetListener so that the custom-range tab can deliver its
 * chosen start and end dates to onDateSet.
 */
public class MineFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {


    /**
     * Created in onResume only while null, so repeated resumes do not stack subscriptions; it is
     * unsubscribed in onDestroy.
     */
    Subscription rxSubscription;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    private Unbinder bind;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Page 0 shows ClientFragment and page 1 shows VisitorFragment, matching the order of
     * fragmentList; initUI calls setScanScroll(false) on it.
     */
    @BindView(R.id.viewPager)
    MyClientViewPager viewPager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    /**
     * Index 0 must stay ClientFragment and index 1 VisitorFragment, because every handler below
     * casts by these fixed indices.
     */
    private List<Fragment> fragmentList;
    private MyFragmentAdapter adapter;
    /**
     * The date range currently applied, as Long values from DateUtil; every range change copies it
     * into both child fragments before they reload.
     */
    private Long startTime;
    private Long endTime;
    @BindView(R.id.clientLayout)
    RelativeLayout clientLayout;
    @BindView(R.id.visitorLayout)
    RelativeLayout visitorLayout;
    @BindView(R.id.statisticData)
    TextView statisticData;
    @BindView(R.id.fansCount)
    TextView fansCount;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.visitorCount)
    TextView visitorCount;
    @BindView(R.id.visitor)
    TextView visitor;
    @BindView(R.id.image2)
    ImageView visitorImageView;
    @BindView(R.id.image)
    ImageView clientImageView;
    @BindView(R.id.clientView)
    View clientView;
    @BindView(R.id.visitorView)
    View visitorView;
    @BindView(R.id.visitorCountTextView)
    TextView visitorCountTextView;
    @BindView(R.id.visitorTextView)
    TextView visitorTextView;
    @BindView(R.id.fansCountTextView)
    TextView fansCountTextView;
    @BindView(R.id.fansTextView)
    TextView fansTextView;
    @BindView(R.id.fansLayout)
    LinearLayout fansLayout;
    @BindView(R.id.visitorTVLayout)
    LinearLayout visitorTVLayout;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.searchResultLayout)
    LinearLayout searchResultLayout;
    @BindView(R.id.searchResult)
    TextView searchResult;
    /**
     * Taken from topLayout in initUI. Its text also acts as state: initData compares it with the
     * labels "店长" and "全部" to decide which header rows to show.
     */
    private TextView rightTextView;
    private TextView title;
    /**
     * Set in onViewCreated and read by lazyLoad together with the inherited isVisible flag, so the
     * header loads once per created view; onDestroyView clears it.
     */
    public boolean isViewCreated;
    //加入销售id
    public String salesclerkId = "";
    /**
     * Replaced each time the assistant popup opens; loadRole writes into whatever adapter this
     * field holds when its response arrives.
     */
    private ClientActivity.AssistantAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the fragment layout and binds the annotated fields to it; no view field may be
        // used before this runs.
        View view = inflater.inflate(R.layout.layout_minefragment, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initUI must run before initEVENT, because initEVENT uses rightTextView and fragmentList,
        // which initUI assigns; in the reverse order those references are null.
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initUI();
        initEVENT();
        // Loads the header counts now only if the inherited isVisible flag is already true.
        lazyLoad();
    }



    /**
     * Wires every interactive control: the two header blocks, the assistant selector and its
     * popup, the search box and the phone-lookup row.
     */
    private void initEVENT() {
        // The selector is shown or hidden only when store information is present; without it the
        // selector keeps the visible state that initUI set.
        if (Constant.storeInformation!=null){
            if (!Constant.storeInformation.isIsStoreManager()){
                rightTextView.setVisibility(View.GONE);
            }else {
                rightTextView.setVisibility(View.VISIBLE);
            }
        }
        // Selects the customer page and sets the shared Constant.isVisitor flag to 0. It then
        // highlights the customer block in white and mutes the visitor block; the visitor listener
        // below does the mirror image, so style changes must be made in both.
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
                visitor.setTextColor(getResources().getColor(R.color.countColor));
                visitorCount.setTextColor(getResources().getColor(R.color.countColor));
                visitorTextView.setTextColor(getResources().getColor(R.color.colorSwipeTop));
                visitorCountTextView.setTextColor(getResources().getColor(R.color.colorSwipeTop));

            }
        });
        // Selects the visitor page, sets Constant.isVisitor to 1, and swaps the highlight so the
        // visitor block is white and the customer block muted.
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

      // Opens a full-screen popup below the top bar that lists the store's shop assistants 15 per
      // request, with extra rows for the store manager and for all assistants.
      rightTextView.setOnClickListener(new View.OnClickListener() {
          // The page counter of the popup opened most recently.
          private int[] rolePage;

          @Override
          public void onClick(View view) {
              // A one-element array, so the anonymous refresh listener can change the page number;
              // each popup gets its own counter, and rolePage points at the newest one so that
              // loadRole's error path can roll it back.
              final int[] page = {1};
              rolePage = page;
              View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_assistant, null);
              // The popup is focusable and fills the parent. Input mode and adjust-resize let the
              // soft keyboard resize its content, and the background plus outside-touchable let
              // touches outside the popup reach it.
              PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
              popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
              popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
              popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
              popupWindow.setBackgroundDrawable(new ColorDrawable());
              popupWindow.setOutsideTouchable(true);
              popupWindow.showAsDropDown(rightTextView);
              RecyclerView recyclerView = inflate.findViewById(R.id.recycleview);
              TextView shoManager = inflate.findViewById(R.id.shoManager);
              TextView allAssistant = inflate.findViewById(R.id.allAssistant);
              mAdapter = new ClientActivity.AssistantAdapter();
              mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
              // StaggeredGridLayoutManager takes the span count first, so passing VERTICAL (value
              // 1) as the span count gives one vertical column.
              recyclerView.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL));
              recyclerView.setAdapter(mAdapter);
              mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                  @Override
                  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                      // Takes the tapped assistant's id and nickname and shows the nickname in the
                      // selector. The id goes into both child fragments, which reload; initData
                      // then refreshes the header, and the popup closes. The label is set before
                      // initData because initData reads it.
                      salesclerkId = mAdapter.getData().get(position).getId();
                      rightTextView.setText(mAdapter.getData().get(position).getSgpChannelUserInfo().getNickName());
                      VisitorFragment fragment = (VisitorFragment) fragmentList.get(1);
                      fragment.salesclerkId = salesclerkId;
                      fragment.loadData();
                      ClientFragment fragment1 = (ClientFragment) fragmentList.get(0);
                      fragment1.salesclerkId = salesclerkId;
                      fragment1.loadData();
                      initData();
                      popupWindow.dismiss();
                  }
              });

              SmartRefreshLayout refreshLayout = inflate.findViewById(R.id.refreshLayout);
              // Allows loading more pages even when the first page does not fill the list.
              refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
              refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

                  @Override
                  public void onRefresh(RefreshLayout layout) {
                      // Refresh restarts at page 1, which loadRole answers by replacing the
                      // adapter data.
                      page[0] = 1;
                      loadRole(page[0], refreshLayout);
                  }

                  @Override
                  public void onLoadmore(RefreshLayout layout) {
                      // Advances the counter before the request; if the request fails, loadRole
                      // steps it back so the same page is retried.
                      page[0] = page[0] + 1;
                      loadRole(page[0], refreshLayout);
                  }
              });
              // Closes the popup without changing the current selection.
              inflate.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    popupWindow.dismiss();
                  }
              });
                // Selects the logged-in clerk from Constant.salesclerkInfoVO under the "店长" label.
                // Both child pages and the header reload, the same way an assistant tap does.
                shoManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightTextView.setText("店长");
                        salesclerkId =Constant.salesclerkInfoVO.getId();
                        VisitorFragment fragment = (VisitorFragment) fragmentList.get(1);
                        fragment.salesclerkId = salesclerkId;
                        fragment.loadData();
                        ClientFragment fragment1 = (ClientFragment) fragmentList.get(0);
                        fragment1.salesclerkId = salesclerkId;
                        fragment1.loadData();
                        initData();
                      popupWindow.dismiss();
                    }
                });
                // Clears the clerk filter and labels the selector "全部". With an empty id, initData
                // sends only storeId, and the "全部" label makes it hide the personal rows.
                allAssistant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightTextView.setText("全部");
                        salesclerkId ="";
                        VisitorFragment fragment = (VisitorFragment) fragmentList.get(1);
                        fragment.salesclerkId = salesclerkId;
                        fragment.loadData();
                        ClientFragment fragment1 = (ClientFragment) fragmentList.get(0);
                        fragment1.salesclerkId = salesclerkId;
                        fragment1.loadData();
                        initData();
                        popupWindow.dismiss();
                    }
                });
                // The first load for a newly opened popup always requests page 1.
                loadRole(page[0], refreshLayout);
            }

            // Posts storeId, pageNum and a page size of 15. Page 1 replaces the list and finishes
            // the refresh; later pages append and finish the load-more.
            private void loadRole(int pageNumber, SmartRefreshLayout refreshLayout) {


                Map<String, Object> param = new HashMap<>();
                param.put("storeId", Constant.storeID);
                param.put("pageNum", pageNumber);
                param.put("pageSize", 15);

                RetrofitUtil.getInstance().getShopAssistant(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page only ends the refresh spinner. For a later page the
                        // counter is rolled back, but only if it still equals the failed page
                        // number. Example: loading page 3 fails, so the counter goes from 3 to 2,
                        // and the next load-more asks for page 3 again.
                        if (pageNumber == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            if (rolePage != null && rolePage[0] == pageNumber) {
                                rolePage[0] = pageNumber - 1;
                            }
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        LogUtil.Log("获取子账号列表"+response.data);
                        if (response.data != null) {
                            JSONObject jsonObject = response.data;

                            // pages stays 0 when the key is absent, so the check below then always
                            // marks loading as finished. Example: with pages 4, page 4 sets
                            // finished, while pages 1 to 3 do not.
                            Integer pages = 0;
                            if (jsonObject != null && jsonObject.containsKey("pages")) {
                                pages = jsonObject.getInteger("pages");
                            }

                            if (pageNumber >= pages)
                                refreshLayout.setLoadmoreFinished(true);

                            // A missing or empty list leaves models empty. On page 1 that clears
                            // the adapter; on a later page it appends nothing.
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            List<SubAccountVO> models = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(jsonArray)) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject data = (JSONObject) jsonArray.get(i);
                                    models.add(JSONObject.toJavaObject(data, SubAccountVO.class));
                                }
                            }

                            // After a refresh, load-more is switched back on if there are more
                            // pages, which undoes a finished flag left by an earlier last page.
                            if (pageNumber == 1) {
                                mAdapter.replaceData(models);
                                refreshLayout.finishRefresh();
                                if (pageNumber < pages)
                                    refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.addData(models);
                                refreshLayout.finishLoadmore();

                            }

                        }
                    }
                });
            }
        });


      // On the keyboard's search action, opens SearchResultActivity with the query (all spaces
      // removed) and the current salesclerkId, then clears the box. Other actions are ignored.
      // Returning false leaves the event unconsumed.
      searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
              switch (actionId){
                  case EditorInfo.IME_ACTION_SEARCH:
                      Bundle bundle = new Bundle();
                      bundle.putString("queryString",searchEditText.getText().toString().replace(" ",""));
                      bundle.putString("salesclerkId",salesclerkId);
                      gotoActivity(SearchResultActivity.class,bundle);
                      searchEditText.setText("");
              }
              return false;
          }
      });
      searchEditText.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Shows the platform-lookup row, containing the typed number, whenever the text
              // passes RegexpUtils.isMobileNO2, and hides the row otherwise. The check runs on
              // every edit, including the clearing done after a search or lookup.
              if (RegexpUtils.isMobileNO2(searchEditText.getText().toString())){
                searchResultLayout.setVisibility(View.VISIBLE);
                searchResult.setText("平台查找客户手机号："+searchEditText.getText());
              }else {

                  searchResultLayout.setVisibility(View.GONE);
              }
          }

          @Override
          public void afterTextChanged(Editable s) {

          }
      });
      // Tapping the lookup row re-checks the text with RegexpUtils.isMobileNO, a different check
      // from the one that showed the row. The request is sent only if this check passes; otherwise
      // the tap does nothing.
      searchResultLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Map<String,Object> map = new HashMap<>();
              map.put("storeId",Constant.storeID);
              if (RegexpUtils.isMobileNO(searchEditText.getText().toString())){
                  map.put("phoneNumber",searchEditText.getText().toString());
                  LogUtil.Log("验证该客户是否被报备参数"+Constant.storeID+"===="+searchEditText.getText());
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
                      public void onNext(BaseResponse<JSONObject> response) {
                          // Non-null data is turned into a VerifyCustomerServiceVO and passed as a
                          // serializable extra to CustomerServiceVerifyByPhoneActivity. Null data
                          // means the number is unknown on the platform and opens the dialog
                          // below. Request errors go only to BaseSubscriber.
                          if (response.getData()!=null){
                              JSONObject data = response.getData();
                              LogUtil.Log("验证该客户是否被报备"+data);
                              VerifyCustomerServiceVO verifyCustomerServiceVO = JSONObject.toJavaObject(data, VerifyCustomerServiceVO.class);
                              if (verifyCustomerServiceVO!=null){
                                  Bundle bundle = new Bundle();
                                  bundle.putSerializable("verifyCustomerServiceVO",verifyCustomerServiceVO);
                                  gotoActivity(CustomerServiceVerifyByPhoneActivity.class,bundle);
                                  searchEditText.setText("");
                              }
                          }else{
                              // A dialog that cannot be cancelled and has one confirm button;
                              // dismissing it leaves the search text in place.
                              new MaterialDialog.Builder(getContext())
                                      .title("客户不存在")
                                      .titleGravity(GravityEnum.CENTER)
                                      .content("该客户信息还没有在平台创建过。")
                                      .inputType(InputType.TYPE_CLASS_TEXT)
                                      .cancelable(false)
                                      .positiveText("确定")
                                      .positiveColor(getResources().getColor(R.color.sixtextcolor))
                                      .onPositive(new MaterialDialog.SingleButtonCallback() {
                                          @Override
                                          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                              dialog.dismiss();
                                          }
                                      })
                                      .show();
                          }
                      }
                  });
              }
          }
      });




    }

    /**
     * Builds the fixed UI: the title, the selector defaulting to "店長" is not used here, the label
     * is "店长". It also creates both child fragments, adds four range tabs and applies today's
     * range. Constant.isVisitor is reset to 0 to match page 0.
     */
    private void initUI() {
        Constant.isVisitor = 0;
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("客户");
        title.setVisibility(View.VISIBLE);
        rightTextView = topLayout.findViewById(R.id.rightTextView);
        rightTextView.setText("店长");
        rightTextView.setVisibility(View.VISIBLE);
        topLayout.findViewById(R.id.back).setVisibility(View.GONE);
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.luminousYellow));
        fragmentList = new ArrayList<>();
        fragmentList.add(new ClientFragment());
        fragmentList.add(new VisitorFragment());
        FragmentManager childFragmentManager = getChildFragmentManager();
        adapter = new MyFragmentAdapter(childFragmentManager, fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setScanScroll(false);
        viewPager.setCurrentItem(0);
        // Tabs are added in position order, and the tab-listener switches rely on that order: 0
        // today, 1 last 7 days, 2 last 15 days, 3 custom.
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
        VisitorFragment fragment = (VisitorFragment) fragmentList.get(1);
        ClientFragment fragment1 = (ClientFragment) fragmentList.get(0);


        // Applies the default range for today, parsing DateUtil's day strings with the pattern
        // "yyyy-MM-dd". Both fragments receive it before any of their loads run.
        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd");
        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd");
        fragment.startTime = startTime;
        fragment.endTime = endTime;

        fragment1.startTime = startTime;
        fragment1.endTime = endTime;

        // Defaults the filter to the logged-in clerk for this fragment and both children. Without
        // clerk info the id stays empty, meaning store-wide.
        if (Constant.salesclerkInfoVO!=null){
            fragment.salesclerkId = Constant.salesclerkInfoVO.getId();
            fragment1.salesclerkId = Constant.salesclerkInfoVO.getId();
            salesclerkId =Constant.salesclerkInfoVO.getId();

        }
        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" + DateUtil.getTimesnight());
        LogUtil.Log("测试日期" + startTime + "===" + endTime);
        // Selecting and reselecting a tab run the same per-position code, so tapping the current
        // tab again reloads it or reopens the picker. The header counts are not reloaded here,
        // since initData sends no dates.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd");
                        fragment.startTime = startTime;
                        fragment.endTime = endTime;
                        fragment.loadData();
                        fragment1.startTime = startTime;
                        fragment1.endTime = endTime;
                        fragment1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getTimesmorning() + "===" + DateUtil.getTimesnight());


                        break;
                    case 1:
                        // Six days back plus today covers 7 calendar days, which matches the tab
                        // label.
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(6) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(6),"yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd");
                        fragment.startTime = startTime;
                        fragment.endTime = endTime;
                        fragment.loadData();
                        fragment1.startTime = startTime;
                        fragment1.endTime = endTime;
                        fragment1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(6) + "===" + DateUtil.getTimesnight());


                        break;
                    case 2:
                        // Fourteen days back plus today gives the 15-day range.
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(14) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(14),"yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd");
                        fragment.startTime = startTime;
                        fragment.endTime = endTime;
                        fragment.loadData();
                        fragment1.startTime = startTime;
                        fragment1.endTime = endTime;
                        fragment1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(14) + "===" + DateUtil.getTimesnight());

                        break;
                    case 3:
                        // Opens the range picker preset to today, using the activity's framework
                        // fragment manager. Nothing reloads until onDateSet receives the picked
                        // range.
                        Calendar calendar = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(MineFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.setStartTitle("开始日期");
                        datePickerDialog.setEndTitle("结束日期");
                        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");

                        break;
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Repeats the selection handling, so any change to one switch must be copied to
                // the other.
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd");
                        fragment.startTime = startTime;
                        fragment.endTime = endTime;
                        fragment.loadData();
                        fragment1.startTime = startTime;
                        fragment1.endTime = endTime;
                        fragment1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getTimesmorning() + "===" + DateUtil.getTimesnight());
                        break;
                    case 1:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(6) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(6),"yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd");
                        fragment.startTime = startTime;
                        fragment.endTime = endTime;
                        fragment.loadData();
                        fragment1.startTime = startTime;
                        fragment1.endTime = endTime;
                        fragment1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(6) + "===" + DateUtil.getTimesnight());
                        break;
                    case 2:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(14) + "~" + DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(14),"yyyy-MM-dd");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd");
                        fragment.startTime = startTime;
                        fragment.endTime = endTime;
                        fragment.loadData();
                        fragment1.startTime = startTime;
                        fragment1.endTime = endTime;
                        fragment1.loadData();
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(14) + "===" + DateUtil.getTimesnight());

                        break;
                    case 3:
                        Calendar calendar = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(MineFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.setStartTitle("开始日期");
                        datePickerDialog.setEndTitle("结束日期");
                        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
                        break;
                }

            }
        });

    }

    /**
     * Runs initData only when the view exists and the inherited isVisible flag is set, then clears
     * both flags so it will not run again until onViewCreated sets isViewCreated again.
     */
    @Override
    protected void lazyLoad() {
        if ( isViewCreated && isVisible) {
            initData();

            isViewCreated = false;
            isVisible = false;
        }
    }

    /**
     * Sends two independent requests with the same parameters: storeId always, and salesclerkId
     * only when it is not null, empty or whitespace. The first fills the visitor counts and the
     * second the customer counts. Both read rightTextView's current text, so callers set the label
     * before calling this.
     */
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        LogUtil.Log("店员ID====" + salesclerkId);
        if (StringUtils.isNotBlank(salesclerkId)) {
            map.put("salesclerkId", salesclerkId);
        }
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
            public void onNext(BaseResponse<JSONObject> data) {
                com.alibaba.fastjson.JSONObject data1 = data.getData();
                LogUtil.Log("获取我的访客和总访客" + data1);

                // When the key is present but its value is null, the count shows 0. When the key
                // is absent, the visitor total is left unchanged.
                if (data1 != null && data1.containsKey("storeVisitorsCount")) {

                    if (data1.getInteger("storeVisitorsCount") != null) {
                        int i = data1.getInteger("storeVisitorsCount");
                        visitorCountTextView.setText("店铺访客数");
                        visitorCount.setText("" + i);
                    } else {

                        visitorCountTextView.setText("店铺访客数");
                        visitorCount.setText("0");
                    }
                }
                // The clerk-visitor count always goes into the visitor view when store information
                // exists. If the selector is visible, the row is hidden under the "全部" label and
                // shown for any other label; if the selector is hidden, the row's visibility is
                // not touched.
                if (data1 != null && data1.containsKey("storeSalesclerkVisitorsCount")) {
                    if (data1.getInteger("storeSalesclerkVisitorsCount") != null) {
                        int i1 = data1.getInteger("storeSalesclerkVisitorsCount");
                        if (Constant.storeInformation != null ) {
                            visitorTextView.setText("我的访客");
                            visitor.setText("" + i1);
                        }
                        if (rightTextView.getVisibility()!=View.GONE){
                            if (rightTextView.getText().equals("店长")){
                                visitorTextView.setText("我的访客");
                                visitor.setText("" + i1);
                            }else {
                                visitorTextView.setText("我的访客");
                                visitor.setText("" + i1);
                            }
                            if (rightTextView.getText().equals("全部")){
                                visitorTVLayout.setVisibility(View.GONE);
                            }else {
                                visitorTVLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Same layout handling as above, with 0 in place of the missing count.
                        if (Constant.storeInformation != null ) {

                            visitorTextView.setText("我的访客");
                            visitor.setText("0");
                        }
                        if (rightTextView.getVisibility()!=View.GONE){
                            if (rightTextView.getText().equals("店长")){
                                visitorTextView.setText("我的访客");
                                visitor.setText("0");
                            }else {
                                visitorTextView.setText("我的访客");
                                visitor.setText("0");
                            }
                            if (rightTextView.getText().equals("全部")){
                                visitorTVLayout.setVisibility(View.GONE);
                            }else {
                                visitorTVLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }
        });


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
            public void onNext(BaseResponse<JSONObject> data) {
                com.alibaba.fastjson.JSONObject data1 = data.getData();

                LogUtil.Log("获取我报备的客户和我参与的客户的数量" + data1);
                // The participate count fills the fansCount row, or 0 when the value is null.
                if (data1 != null && data1.containsKey("participateCustomerCount")) {

                    if (data1.getInteger("participateCustomerCount") != null) {
                        int i1 = data1.getInteger("participateCustomerCount");
                        fansCountTextView.setText("参与的客户");
                        fansCount.setText("" + i1);
                    } else {
                        fansCountTextView.setText("参与的客户");
                        fansCount.setText("0");
                    }
                }
                // The main count fills the fans row. Under the "全部" label, fansLayout is hidden
                // and the fansCount row is relabelled to show this same main count, overwriting
                // the participate count set just above. Example: with participate 5 and main 12,
                // fansCount shows 12.
                if (data1 != null && data1.containsKey("mainCustomerCount")) {
                    if (data1.getInteger("mainCustomerCount") != null) {
                        int i1 = data1.getInteger("mainCustomerCount");
                        fansTextView.setText("报备的客户");
                        fans.setText("" + i1);
                        if (rightTextView.getVisibility()!=View.GONE){
                            if (rightTextView.getText().equals("店长")){
                                fansTextView.setText("报备的客户");
                                fans.setText(""+i1);
                            }else {
                                fansTextView.setText("报备的客户");
                                fans.setText(""+i1);
                            }
                            if (rightTextView.getText().equals("全部")){
                                fansLayout.setVisibility(View.GONE);
                                fansCountTextView.setText("店铺客户数");
                                fansCount.setText(""+i1);
                            }else {
                                fansLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Same handling as above with 0, so under "全部" fansCount also becomes 0.
                        fansTextView.setText("报备的客户");
                        fans.setText("0");
                        if (rightTextView.getVisibility()!=View.GONE){
                            if (rightTextView.getText().equals("店长")){
                                fansTextView.setText("报备的客户");
                                fans.setText("0");
                            }else {
                                fansTextView.setText("报备的客户");
                                fans.setText("0");
                            }
                            if (rightTextView.getText().equals("全部")){
                                fansLayout.setVisibility(View.GONE);
                                fansCountTextView.setText("店铺客户数");
                                fansCount.setText("0");
                            }else {
                                fansLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });


    }
    /**
     * The three overrides below are empty; nothing in this fragment calls them.
     */
    @Override
    public void returnData(Object data) {


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes a recreated view load its header through lazyLoad again;
        // unbinding drops the view references.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes to String events on the bus. They are observed on the main thread because
        // initData's callbacks update bound views.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String event) {
                            // Skips events that arrive while there is no view, since initData
                            // writes into bound views.
                            if (getView() == null) {
                                return;
                            }
                            // Both event names trigger the same header reload; child fragments are
                            // not reloaded here.
                            if ("refresh".equals(event)) {
                                initData();
                            } else if ("REFRESH_MINE_FRAGMENT".equals(event)) {
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors on the bus are swallowed.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops receiving bus events once the fragment is destroyed.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // the picker reports zero-based months
        int month = monthOfYear + 1;
        int monthEnd = monthOfYearEnd + 1;
        LogUtil.Log("测试选择时间" + year + month + dayOfMonth + "====" + yearEnd + monthEnd + dayOfMonthEnd);
        // Rejects an end date before the start date by comparing year, then month, then day, and
        // shows a one-second toast. Example: start month 5 day 10, end month 5 day 9, same year:
        // the third check fires and nothing reloads.
        if (yearEnd < year) {
            ToastUtil.showToast(getContext(), "结束日期不能早于开始日期", 1000);
        } else if (yearEnd == year && monthOfYearEnd < monthOfYear) {
            ToastUtil.showToast(getContext(), "结束日期不能早于开始日期", 1000);
        } else if (yearEnd == year && monthOfYearEnd == monthOfYear && dayOfMonthEnd < dayOfMonth) {
            ToastUtil.showToast(getContext(), "结束日期不能早于开始日期", 1000);
        } else {
            // Zero-pads the zero-based month and the day. For display, the month text is parsed
            // back and incremented, which drops the pad: monthOfYear 2 becomes "02" and displays
            // as 3, while day 5 stays "05".
            String monthText = monthOfYear < 9 ? "0" + monthOfYear : "" + monthOfYear;
            String dayText = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
            String monthEndText = monthOfYearEnd < 9 ? "0" + monthOfYearEnd : "" + monthOfYearEnd;
            String dayEndText = dayOfMonthEnd < 10 ? "0" + dayOfMonthEnd : "" + dayOfMonthEnd;
            statisticData.setText("统计日期：" + year + "-" + (Integer.valueOf(monthText).intValue() + 1) + "-" + dayText + " " + "00:00" + "~" + yearEnd + "-" + (Integer.valueOf(monthEndText).intValue() + 1) + "-" + dayEndText + " " + "24:00");
            // The start timestamp is built from the one-based, unpadded month and day at 0:0:0,
            // using the pattern "yyyy-MM-dd HH:mm:ss".
            startTime = DateUtil.getTimeStamp(year + "-" + month + "-" + dayOfMonth + " " + "0:0:0", "yyyy-MM-dd HH:mm:ss");
            LogUtil.Log("时间戳" + startTime + "====" + year + "-" + month + "-" + dayOfMonth + " " + "0:0:0");
            // The end timestamp is built the same way from the end date, with the hour given as
            // 24.
            endTime = DateUtil.getTimeStamp(yearEnd + "-" + monthEnd + "-" + dayOfMonthEnd + " " + "24:0:0", "yyyy-MM-dd HH:mm:ss");
            LogUtil.Log("时间戳------" + endTime + "====" + yearEnd + "-" + monthEnd + "-" + dayOfMonthEnd + " " + "24:0:0");
            // Pushes the custom range into both child fragments and reloads them; the header
            // counts are not refreshed, since initData sends no dates.
            VisitorFragment fragment = (VisitorFragment) fragmentList.get(1);
            fragment.startTime = startTime;
            fragment.endTime = endTime;
            fragment.loadData();
            ClientFragment fragment1 = (ClientFragment) fragmentList.get(0);
            fragment1.startTime = startTime;
            fragment1.endTime = endTime;
            fragment1.loadData();
            LogUtil.Log("测试日期" + DateUtil.getPastDate(30) + "===" + DateUtil.getTimesnight());

        }
    }

    /**
     * A list adapter that binds each SubAccountVO to one item_switchstore row.
     */
    public static class AssistantAdapter extends BaseQuickAdapter<SubAccountVO, BaseViewHolder> {

        public AssistantAdapter() {
            super(R.layout.item_switchstore);
        }


        @Override
        protected void convert(BaseViewHolder helper, SubAccountVO item) {
            // Logs the nickname from the sub-account's channel user info and shows it in the row's
            // shopname view.
            LogUtil.Log("获取子账号列表"+item.getSgpChannelUserInfo().getNickName());
            helper.setText(R.id.shopname,item.getSgpChannelUserInfo().getNickName());

        }
    }

}
