/*
 * Shows one customer's detail screen with three parts. initData fills a header with name, WeChat
 * name, avatar and phone. initFragment builds a tab pager of follow-up records, visit logs and an
 * editable profile, picking the pages from Constant.isVisitor, flag, customerServiceType and
 * whether salesclerkId matches the logged-in clerk. A bottom bar posts text, voice and image
 * follow-up entries, and each success reloads page 0 when it is a FollowUpRecordsFragment. The
 * startServer flow registers or co-serves the customer, then rebuilds the pages; an RxBus event
 * from onResume triggers the same reload, and onDestroy unsubscribes and releases the first page's
 * player.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.ClientInfoFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.FollowUpRecordsFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.VisitorLogsFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyClientFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.City_selet_dialog;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.RecordButton;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO;
import com.sellavio.sceneGuide.ui.entities.SessionListVO;
import com.sellavio.sceneGuide.ui.entities.VerifyCustomerServiceVO;
import com.sellavio.sceneGuide.ui.util.AndroidBug5497Workaround;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The base class hooks initLayout, initView, initViewEvent, initData and setupActivityComponent
 * are overridden here. Click handlers read shared fields such as fragmentList, channelUserId and
 * customerServiceType at click time, so a handler sees whatever state the latest initFragment or
 * initData call left behind.
 */
public class ClientInfoActivity extends BaseActivity {
    /**
     * Used only as the log tag for keyboard show and hide messages in initView.
     */
    private static final String TAG = "ResolvedActivity";

    /**
     * Read from the intent extras. It is compared with Constant.salesclerkInfoVO.getId() to decide
     * whether the current clerk owns this customer, which adds the profile tab and shows the
     * note-name button.
     */
    public String salesclerkId;
    /**
     * Pages of the pager in tab order; tab labels and several casts depend on it. When the
     * customer is registered, index 0 is FollowUpRecordsFragment and index 1 is
     * VisitorLogsFragment. Index 2 is ClientInfoFragment only in the owning-clerk layout. When
     * unregistered, the list holds just the VisitorLogsFragment.
     */
    private List<Fragment> fragmentList;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapse)
    LinearLayout collapse;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.visitLayout)
    LinearLayout visitLayout;
    @BindView(R.id.callPhone)
    LinearLayout callPhone;
    @BindView(R.id.sendMessage)
    LinearLayout sendMessage;
    @BindView(R.id.contactWay)
    LinearLayout contactWay;
    @BindView(R.id.WXName)
    TextView WXName;
    @BindView(R.id.tabLayout)
    public XTabLayout tabLayout;
    @BindView(R.id.myViewPager)
    public MyViewPager myViewPager;
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.panelContent)
    LinearLayout panelContent;
    @BindView(R.id.voiceRecord)
    ImageView voiceRecord;
    @BindView(R.id.voiceTV)
    RecordButton voiceTV;

    @BindView(R.id.kpSwichRoot)
    KPSwitchRootLinearLayout kpSwichRoot;
    @BindView(R.id.startServer)
    TextView startServer;
    @BindView(R.id.editProfile)
    LinearLayout editProfile;
    @BindView(R.id.setNoteName)
    TextView setNoteName;

    /**
     * Set from the customer detail response in initData and dialled by callPhone. Inside the
     * registration popup, a local EditText with the same name hides this field.
     */
    public String phoneNumber;
    public String noteName;
    /**
     * Customer info record id from initData. It is sent as customerInfoId when the note name is
     * updated and handed to ClientInfoFragment before EditProfileActivity opens.
     */
    private String id;
    private RecognizerDialog mIatDialog;//  语音输入框
    private String resultsText;//识别出的 语音文本
    private String jointText = "";
    /**
     * Stays null until initData receives a response, and tapping the avatar does nothing while it
     * is null.
     */
    private String avatarUrl;
    /**
     * Rebuilt from scratch on each sendMessage response; only its first element is passed on to
     * the chat screen.
     */
    protected List<SessionListVO.ListBean> mDataList;
    /**
     * Last customer detail loaded by initData. The location click needs it non-null with a
     * non-blank city, and the note-name dialog uses it to prefill its input.
     */
    private ClientInfoVO clientInfoVO;
    /**
     * Int extra defaulting to 0; the value 3 selects its own branch in initFragment and also
     * affects startServer visibility.
     */
    private int flag;

    /**
     * Customer key sent as channelUserId, or as searchByChannelUserId, with every request this
     * screen makes, and passed to each fragment and launched screen.
     */
    private String channelUserId;
    /**
     * Recreated by each initFragment call over the same fragmentList instance.
     */
    private MyClientFragmentAdapter adapter;
    private FragmentManager manager;
    @BindView(R.id.onlineReturnVisitLayout)
    LinearLayout onlineReturnVisitLayout;
    @BindView(R.id.imagetextLayout)
    LinearLayout imagetextLayout;
    @BindView(R.id.voiContentLayout)
    LinearLayout workSummaryLayout;
    @BindView(R.id.photoalbumSwitchIv)
    ImageView photoalbumSwitchIv;
    @BindView(R.id.plusIv)
    ImageView plusIv;
    @BindView(R.id.sendEdt)
    EditText sendEdt;
    @BindView(R.id.sendMsgLayout)
    LinearLayout sendMsgLayout;
    @BindView(R.id.sendText)
    TextView sendText;
    @BindView(R.id.panelRoot)
    public KPSwitchPanelLinearLayout panelRoot;
    CaptureDialogFragment captureDialogFragment;
    /**
     * A blank value selects the single visit-log layout. After a successful addService it is set
     * to "1", so the following initFragment call builds the follow-up tabs.
     */
    public String customerServiceType;
    /**
     * When true, the bottom input bar is hidden and the startServer button is shown in the tab
     * layouts that check it.
     */
    public boolean isHistory;
    /**
     * True while the hold-to-record button replaces the text field. voiceRecord toggles it, and
     * any panel or keyboard switch resets it to false.
     */
    public boolean startRecord = false;


    /**
     * PopupWindow中- 省市区对应
     */
    private String province = "";
    /**
     * The region sent with a type 1 registration. The verify response prefills it, and the city
     * picker callback overwrites it.
     */
    private String city = "";
    private String district = "";

    /**
     * Request code for the MediaStore camera intent started by showCameraAction; onActivityResult
     * uses it to read the photo back through photoUri.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Request code for the Boxing picker. Both picker launches use it, and onActivityResult
     * compresses and uploads the first chosen media.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;
    /**
     * Content Uri of an empty MediaStore row inserted before the camera launches. The camera
     * writes the photo there, and onActivityResult queries it for the file path.
     */
    public Uri photoUri;

    private TextView title;
    private SharedPreferences mSharedPreferences;
    /**
     * Created at most once, in onResume, because of the null check, so coming back to this screen
     * does not stack further bus subscriptions; onDestroy unsubscribes it.
     */
    Subscription rxSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        //注册事件
        if (rxSubscription == null) {
            // Events are observed on the main thread because the handler reloads a fragment and
            // scrolls its RecyclerView.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Only this exact string triggers a reload; other strings on the bus,
                            // including the "refresh" this activity posts after registration, are
                            // ignored here.
                            if ("refreshClientInfoActivity".equals(s)) {
                                LogUtil.Log("事件总线" + s);
                                if (CollectionUtils.isNotEmpty(fragmentList)) {
                                    // In the single visit-log layout, page 0 is not a
                                    // FollowUpRecordsFragment, so the event has no effect there.
                                    if (fragmentList.get(0) instanceof FollowUpRecordsFragment) {
                                        ((FollowUpRecordsFragment) fragmentList.get(0)).page = 1;
                                        ((FollowUpRecordsFragment) fragmentList.get(0)).getPage(1);
                                        // The reload resets the page to 1 and fetches page 1
                                        // before scrolling to the top. The null check covers a
                                        // fragment whose list view has not been created yet.
                                        if (((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview != null) {
                                            ((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview.smoothScrollToPosition(0);
                                        }
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Bus errors are dropped without logging.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public void initView() {
        // Opens the private preferences file named com.iflytek.setting; no other shown code in
        // this class reads the handle.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting",
                MODE_PRIVATE);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });
        // Tells the kpswitch panel not to size itself from the keyboard height the library
        // records, so it keeps its own layout height.
        panelRoot.setIgnoreRecommendHeight(true);
        // Lets the library track keyboard visibility for panelRoot, which it needs to swap the
        // panel and keyboard without a layout jump; the listener only logs.
        KeyboardUtil.attach(this, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                Log.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });

        // Ties the plus icon and sendEdt to panelRoot so tapping the icon toggles between the
        // extra-actions panel and the soft keyboard.
        KPSwitchConflictUtil.attach(panelRoot, plusIv, sendEdt, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean switchToPanel) {
                LogUtil.Log("键盘---" + (panelRoot.getVisibility() != View.VISIBLE) + "===" + switchToPanel);
                // Any panel or keyboard switch first leaves voice mode: the voice icon and text
                // field return, the record button hides, and startRecord is cleared.
                voiceRecord.setImageResource(R.drawable.keyboard_voice_icon);
                voiceTV.setVisibility(View.GONE);
                sendEdt.setVisibility(View.VISIBLE);
                startRecord = false;
                // Focus is dropped when the panel opens so the keyboard does not come back, and it
                // is requested when switching back so typing resumes in sendEdt.
                if (switchToPanel) {
                    sendEdt.clearFocus();
                } else {
                    sendEdt.requestFocus();
                }
            }
        });

        // Without extras, channelUserId, salesclerkId and customerServiceType stay null, flag
        // stays 0, state stays null and isHistory stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channelUserId = bundle.getString("channelUserId");
            salesclerkId = bundle.getString("salesclerkId");

            customerServiceType = bundle.getString("customerServiceType");
            isHistory = bundle.getBoolean("isHistory", false);
            flag = bundle.getInt("flag", 0);
            // The default of 1 applies only when extras exist; otherwise this Integer field
            // remains null and is passed on as null.
            state = bundle.getInt("state", 1);
            LogUtil.Log("测试传递至" + isHistory + "==" + channelUserId + "==" + customerServiceType);
        }
        // The title TextView lives inside the TopLayout include, so it is looked up there rather
        // than bound by ButterKnife.
        title = topLayout.findViewById(R.id.title);
        title.setText("客户详情");
        title.setVisibility(View.VISIBLE);
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        // Must run after the extras are read, because initFragment chooses pages from
        // channelUserId, salesclerkId, customerServiceType, flag and isHistory.
        initFragment();

    }

    /**
     * Passed unchanged into FollowUpRecordsFragment.state in every branch that creates the
     * follow-up tab.
     */
    public Integer state;

    /**
     * Rebuilds the pager from new fragment instances on each call; it runs from initView and again
     * after a successful registration. Example: isVisitor 0, flag 0, customerServiceType "1" and
     * salesclerkId equal to the logged-in id gives three pages (follow-up, visits, profile) and
     * shows setNoteName.
     */
    public void initFragment() {
        // The same list object is kept and emptied instead of being replaced, so anything already
        // holding this list sees the new pages.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        // Values are handed to the fragments by assigning their public fields before they are
        // attached, not through argument bundles.
        FollowUpRecordsFragment followUpRecordsFragment = new FollowUpRecordsFragment();
        VisitorLogsFragment visitorLogsFragment = new VisitorLogsFragment();
        ClientInfoFragment clientInfoFragment = new ClientInfoFragment();

        // Branch order matters: isVisitor 1 is checked first, then isVisitor 0 with flag other
        // than 3, then flag 3. Any other isVisitor value with flag not 3 adds no pages at all.
        if (Constant.isVisitor == 1) {
            // 没有在备案之前，此时只有拜访日志
            if (StringUtils.isBlank(customerServiceType)) {
                // Not yet registered: the visit log is the only page and gets both ids.
                fragmentList.add(visitorLogsFragment);
                visitorLogsFragment.salesclerkId = salesclerkId;
                visitorLogsFragment.channelUserId = channelUserId;
            } else {
                // salesclerkId是自己,一定要非空判断
                if (StringUtils.isNotBlank(salesclerkId) && salesclerkId.equals(Constant.salesclerkInfoVO.getId())) {
                    // Owning clerk: follow-up, visits and profile pages in that order, the order
                    // the tab labels and the get(2) casts elsewhere depend on.
                    visitorLogsFragment.channelUserId = channelUserId;
                    visitorLogsFragment.salesclerkId = salesclerkId;
                    followUpRecordsFragment.isHistory = isHistory;
                    followUpRecordsFragment.channelUserId = channelUserId;
                    followUpRecordsFragment.state = state;
                    clientInfoFragment.channelUserId = channelUserId;
                    fragmentList.add(followUpRecordsFragment);
                    fragmentList.add(visitorLogsFragment);
                    fragmentList.add(clientInfoFragment);
                    //备注名这个业务需求
                    setNoteName.setVisibility(View.VISIBLE);
                } else {
                    // Another clerk's customer: follow-up and visit pages only, with no profile
                    // tab and no note-name button.
                    followUpRecordsFragment.channelUserId = channelUserId;
                    followUpRecordsFragment.isHistory = isHistory;
                    followUpRecordsFragment.state = state;
                    visitorLogsFragment.salesclerkId = salesclerkId;
                    fragmentList.add(followUpRecordsFragment);
                    fragmentList.add(visitorLogsFragment);
                }
            }
        } else if (Constant.isVisitor == 0 && flag != 3) {
            // 在备案之前，只有拜访日志
            if (StringUtils.isBlank(customerServiceType)) {
                fragmentList.add(visitorLogsFragment);
                //传值channelUserId,salesclerkId给拜访日志fragment
                visitorLogsFragment.salesclerkId = salesclerkId;
                visitorLogsFragment.channelUserId = channelUserId;
            } else {
                // Registered: follow-up and visit pages are always added, and the profile page is
                // appended only for the owning clerk.
                clientInfoFragment.channelUserId = channelUserId;
                visitorLogsFragment.channelUserId = channelUserId;
                visitorLogsFragment.salesclerkId = salesclerkId;
                followUpRecordsFragment.channelUserId = channelUserId;
                followUpRecordsFragment.isHistory = isHistory;
                followUpRecordsFragment.state = state;
                fragmentList.add(followUpRecordsFragment);
                fragmentList.add(visitorLogsFragment);
                //在备案之后，存在跟进记录和详细资料
                if (StringUtils.isNotBlank(salesclerkId)) {
                    // The null check on Constant.salesclerkInfoVO guards the owner test in this
                    // branch.
                    if (Constant.salesclerkInfoVO != null && salesclerkId.equals(Constant.salesclerkInfoVO.getId())) {
                        fragmentList.add(clientInfoFragment);
                        //备注名这个业务需求
                        setNoteName.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (flag == 3) {
            // 没有在备案之前，此时只有拜访日志
            if (StringUtils.isBlank(customerServiceType)) {
                fragmentList.add(visitorLogsFragment);
                visitorLogsFragment.salesclerkId = salesclerkId;
                visitorLogsFragment.channelUserId = channelUserId;
            } else {
                // salesclerkId是自己
                if (StringUtils.isNotBlank(salesclerkId) && salesclerkId.equals(Constant.salesclerkInfoVO.getId())) {
                    visitorLogsFragment.channelUserId = channelUserId;
                    visitorLogsFragment.salesclerkId = salesclerkId;
                    followUpRecordsFragment.isHistory = isHistory;
                    followUpRecordsFragment.channelUserId = channelUserId;
                    followUpRecordsFragment.state = state;
                    clientInfoFragment.channelUserId = channelUserId;
                    fragmentList.add(followUpRecordsFragment);
                    fragmentList.add(visitorLogsFragment);
                    fragmentList.add(clientInfoFragment);
                    //备注名这个业务需求
                    setNoteName.setVisibility(View.VISIBLE);
                } else {
                    // Non-owner layout of two pages, same as in the first branch.
                    followUpRecordsFragment.channelUserId = channelUserId;
                    followUpRecordsFragment.isHistory = isHistory;
                    visitorLogsFragment.salesclerkId = salesclerkId;
                    followUpRecordsFragment.state = state;
                    fragmentList.add(followUpRecordsFragment);
                    fragmentList.add(visitorLogsFragment);
                }
            }
        }
        // A fresh adapter is set on each call, so the pager drops its old pages and shows the
        // rebuilt list.
        manager = getSupportFragmentManager();
        adapter = new MyClientFragmentAdapter(manager, fragmentList);
        // Swiping is turned off so pages change only through tabs, where the listener also updates
        // the bottom bar. An offscreen limit of 3 keeps every one of the at most three pages
        // alive.
        myViewPager.setAdapter(adapter);
        //是否可以滑动
        myViewPager.setScanScroll(false);
        //设置缓存的界面数目
        myViewPager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page; the loops below then replace each tab's view with a
        // custom label layout.
        tabLayout.setupWithViewPager(myViewPager);
        //动态设置选中的
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            // Single-page layout (visit log only): the bottom input bar is hidden. startServer is
            // shown when salesclerkId is non-blank and the customer is either unregistered or
            // opened from history.
            if (fragmentList.size() == 1) {
                // With one page this loop runs once, for index 0.
                for (int i = 0; i < fragmentList.size(); i++) {
                    final XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (StringUtils.isNotBlank(salesclerkId)) {
                        if (StringUtils.isBlank(customerServiceType)) {
                            startServer.setVisibility(View.VISIBLE);
                        } else if (isHistory) {
                            startServer.setVisibility(View.VISIBLE);
                        }
                    }
                    kpSwichRoot.setVisibility(View.GONE);
                    if (i == 0) {
                        // 第一次渲染tabLayout时，设置第一个加载的Tablayout加载的view
                        tab.setCustomView(R.layout.item_tablayout_product_top);
                        // Marks the first tab's custom view selected so it is styled as selected
                        // before any tab event fires.
                        tab.getCustomView().setSelected(true);//第一个tab被选中
                        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                        textView.setTextSize(16);
                        textView.setText("访问记录");
                    }
                }
            } else {
                // Multi-page layout: labels are assigned by index (0 follow-up records, 1 visit
                // records, 2 profile), so they match only because of the order initFragment adds
                // the pages.
                for (int i = 0; i < fragmentList.size(); i++) {
                    final XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (StringUtils.isNotBlank(salesclerkId)) {
                        // Example: isVisitor 0, flag 0, isHistory false leaves startServer
                        // untouched here; with isHistory true it becomes visible.
                        if (Constant.isVisitor == 1 || flag == 3) {
                            if (StringUtils.isBlank(customerServiceType)) {
                                startServer.setVisibility(View.VISIBLE);
                            } else if (isHistory) {
                                startServer.setVisibility(View.VISIBLE);
                            }
                        } else if (isHistory) {
                            startServer.setVisibility(View.VISIBLE);
                        }
                    }
                    // The text and voice input bar is offered only when not viewing history.
                    if (isHistory) {
                        kpSwichRoot.setVisibility(View.GONE);
                    } else {
                        kpSwichRoot.setVisibility(View.VISIBLE);
                    }
                    if (i == 0) {
                        // 第一次渲染tabLayout时，设置第一个加载的Tablayout加载的view
                        tab.setCustomView(R.layout.item_tablayout_product_top);
                        tab.getCustomView().setSelected(true);//第一个tab被选中
                        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                        textView.setTextSize(16);
                        textView.setText("跟进记录");
                    } else if (i == 1) {
                        tab.setCustomView(R.layout.item_tablayout_product_top);
                        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                        textView.setTextSize(16);
                        textView.setText("访问记录");
                    } else if (i == 2) {
                        tab.setCustomView(R.layout.item_tablayout_product_top);
                        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                        textView.setTextSize(16);
                        textView.setText("详细资料");
                    }
                }
            }
        }

        // Each tab switch moves the pager and then sets the bottom bar, startServer and
        // editProfile for that page. fragmentList.size() is read at selection time, so the rules
        // follow the latest rebuild.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                myViewPager.setCurrentItem(tab.getPosition());
                // Single-page layout: the visit-log page never shows the input bar or edit button.
                if (fragmentList.size() == 1) {
                    if (tab.getPosition() == 0) {
                        kpSwichRoot.setVisibility(View.GONE);
                        editProfile.setVisibility(View.GONE);
                        if (StringUtils.isNotBlank(salesclerkId)) {
                            if (StringUtils.isBlank(customerServiceType)) {
                                startServer.setVisibility(View.VISIBLE);
                            } else if (isHistory) {
                                startServer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    switch (tab.getPosition()) {
                        case 0:
                            // Follow-up page: the input bar shows unless in history, and
                            // startServer shows only in history.
                            if (isHistory) {
                                kpSwichRoot.setVisibility(View.GONE);
                            } else {
                                kpSwichRoot.setVisibility(View.VISIBLE);
                            }
                            if (!isHistory) {
                                startServer.setVisibility(View.GONE);
                            } else {
                                startServer.setVisibility(View.VISIBLE);
                            }
                            editProfile.setVisibility(View.GONE);
                            break;
                        case 1:
                            // Visit page: the input bar is hidden, and startServer follows the
                            // same rule as the single-page layout.
                            kpSwichRoot.setVisibility(View.GONE);
                            editProfile.setVisibility(View.GONE);
                            if (StringUtils.isNotBlank(salesclerkId)) {
                                if (StringUtils.isBlank(customerServiceType)) {
                                    startServer.setVisibility(View.VISIBLE);
                                } else if (isHistory) {
                                    startServer.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case 2:
                            // Profile page: only the edit button is shown; the input bar and
                            // startServer are hidden.
                            kpSwichRoot.setVisibility(View.GONE);
                            startServer.setVisibility(View.GONE);
                            editProfile.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void initViewEvent() {

        // Registration runs in two steps. First verifyCustomerService reports on this customer. If
        // isService() is true, a form collects phone, region and address and sends addService type
        // 1. Otherwise a prompt names the store and clerk already serving the customer and offers
        // addService type 2 to join.
        startServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                params.put("channelUserId", channelUserId);
                LogUtil.Log("验证该客户是否被报备参数" + Constant.storeID + "====" + channelUserId);
                RetrofitUtil.getInstance().verifyCustomerService(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        // A response without data does nothing and no popup appears.
                        if (stringBaseResponse.getData() != null) {
                            JSONObject jsonObject = stringBaseResponse.getData();
                            LogUtil.Log("验证该客户是否被报备" + jsonObject);
                            final VerifyCustomerServiceVO verifyCustomerServiceVO = JSONObject.toJavaObject(jsonObject, VerifyCustomerServiceVO.class);
                            if (verifyCustomerServiceVO != null) {
                                if (verifyCustomerServiceVO.isService()) {
                                    // Inflated with no parent because the PopupWindow supplies its
                                    // own container.
                                    View view = LayoutInflater.from(ClientInfoActivity.this).inflate(R.layout.layout_popwindow_startserver, null);
                                    // The last argument makes the popup focusable so its EditTexts
                                    // can take the keyboard.
                                    final PopupWindow popupWindow = new PopupWindow(view,
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                    // The popup requests the input method and resizes with it, so
                                    // the keyboard pushes the form up rather than covering the
                                    // fields.
                                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    //设置点击外部是否可以隐藏popupwindow
                                    popupWindow.setOutsideTouchable(false);
                                    //设置菜单显示的位置,放在底部
                                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                    // Both popup layouts use the id smallRoutine for their confirm
                                    // button.
                                    SuperTextView start = view.findViewById(R.id.smallRoutine);
                                    TextView cancel = view.findViewById(R.id.cancel);
                                    final EditText phoneNumber = view.findViewById(R.id.phoneNumber);
                                    final EditText address = view.findViewById(R.id.address);
                                    RelativeLayout cityLayout = view.findViewById(R.id.cityLayout);
                                    final TextView cityTextView = view.findViewById(R.id.cityTextView);
                                    // The prefilled region is joined with spaces, while a region
                                    // chosen in the picker is shown joined without spaces.
                                    cityTextView.setText(verifyCustomerServiceVO.getProvince() + " " + verifyCustomerServiceVO.getCity() + " " + verifyCustomerServiceVO.getDistrict());
                                    // The region from the response is copied into the activity
                                    // fields so the user can submit without reopening the picker.
                                    province = verifyCustomerServiceVO.getProvince();
                                    city = verifyCustomerServiceVO.getCity();
                                    district = verifyCustomerServiceVO.getDistrict();
                                    if (StringUtils.isNotBlank(verifyCustomerServiceVO.getPhoneNumber())) {
                                        phoneNumber.setText(verifyCustomerServiceVO.getPhoneNumber());
                                    }
                                    if (StringUtils.isNotBlank(verifyCustomerServiceVO.getAddress())) {
                                        address.setText(verifyCustomerServiceVO.getAddress());
                                    }
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow.dismiss();
                                        }
                                    });

                                    // The callback parameters hide the activity's province, city
                                    // and district fields, hence the explicit
                                    // ClientInfoActivity.this writes.
                                    cityLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new City_selet_dialog(ClientInfoActivity.this, new City_selet_dialog.LeaveMyDialogListener() {
                                                @Override
                                                public void refreshDialog(String province, String city, String district) {
                                                    cityTextView.setText(province + city + district);
                                                    ClientInfoActivity.this.province = province;
                                                    ClientInfoActivity.this.city = city;
                                                    ClientInfoActivity.this.district = district;
                                                }
                                            });
                                        }
                                    });
                                    // Validation runs in order: phone non-blank, phone passes
                                    // RegexpUtils.isMobileNO, province non-blank, address
                                    // non-blank. Example: a blank phone shows the phone toast; a
                                    // valid phone with no province shows the region toast. A
                                    // non-blank number that fails the pattern shows no toast.
                                    start.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("storeId", Constant.storeID);
                                            params.put("channelUserId", channelUserId);
                                            // type 1 means a new registration with full contact
                                            // details, and country is always sent as a fixed
                                            // value.
                                            params.put("type", 1);
                                            params.put("country", "中国");
                                            if (StringUtils.isNotBlank(phoneNumber.getText().toString())) {
                                                if (RegexpUtils.isMobileNO(phoneNumber.getText().toString())) {
                                                    params.put("phoneNumber", phoneNumber.getText().toString());
                                                    // Only province is tested; city and district are
                                                    // sent as stored, even if empty.
                                                    if (StringUtils.isNotBlank(province)) {
                                                        params.put("province", province);
                                                        params.put("city", city);
                                                        params.put("district", district);
                                                        if (StringUtils.isNotBlank(address.getText().toString())) {
                                                            params.put("address", address.getText().toString());
                                                            RetrofitUtil.getInstance().addService(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                                @Override
                                                                public void onComplete() {
                                                                    super.onComplete();
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    // On failure only the keyboard is hidden and the
                                                                    // popup stays open so the user can retry.
                                                                    super.onError(e);
                                                                    //隐藏键盘
                                                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                                }

                                                                @Override
                                                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                                    // After success the screen switches to the
                                                                    // registered state: startServer hides and
                                                                    // customerServiceType becomes "1", which
                                                                    // initFragment reads to build the follow-up tabs.
                                                                    startServer.setVisibility(View.GONE);
                                                                    customerServiceType = "1";
                                                                    if (fragmentList.get(0) instanceof VisitorLogsFragment) {
                                                                        LogUtil.Log("删除fragment");
                                                                        // Detaches the old visit-log page from the current
                                                                        // adapter before initFragment clears the list and
                                                                        // installs a new adapter.
                                                                        adapter.remove(fragmentList.get(0));
                                                                    }
                                                                    //传递值
                                                                    initFragment();
                                                                    // Index 1 is the visit-record tab in the rebuilt
                                                                    // multi-page layout.
                                                                    myViewPager.setCurrentItem(1);
                                                                    //发送刷新请求
                                                                    RxBusUtil.getDefault().post("refresh");
                                                                    //隐藏键盘
                                                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                                    popupWindow.dismiss();
                                                                    AlertDialog.Builder builder = new AlertDialog.Builder(ClientInfoActivity.this);
                                                                    builder.setTitle("提示");
                                                                    // The message tells the clerk that a follow-up
                                                                    // record is required within Constant.expirationTime
                                                                    // days or the customer is released.
                                                                    builder.setMessage("客户报备成功，每" + Constant.expirationTime + "天内必须有跟进记录否则客户将被自动释放");
                                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    });
                                                                    builder.show();
                                                                }
                                                            });
                                                        } else {
                                                            ToastUtil.showToast(ClientInfoActivity.this, "请填写详细地址", 1000);
                                                        }
                                                    } else {
                                                        ToastUtil.showToast(ClientInfoActivity.this, "请选择省市区", 1000);
                                                    }
                                                }
                                            } else {
                                                ToastUtil.showToast(ClientInfoActivity.this, "请输入手机号", 1000);
                                            }
                                        }
                                    });
                                } else {
                                    // Join prompt for a customer already registered elsewhere; it
                                    // is focusable and bottom-anchored like the form popup.
                                    View view = LayoutInflater.from(ClientInfoActivity.this).inflate(R.layout.layout_popwindow_takepartinstartserver, null);
                                    final PopupWindow popupWindow = new PopupWindow(view,
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    //设置点击外部是否可以隐藏popupwindow
                                    popupWindow.setOutsideTouchable(false);
                                    //设置菜单显示的位置,放在底部
                                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                    TextView server = view.findViewById(R.id.server);
                                    SuperTextView participant = view.findViewById(R.id.smallRoutine);
                                    // The message is built as HTML, with grey text around the
                                    // store and clerk names, which are inserted from the verify
                                    // response in yellow.
                                    SuperTextView nonparticipation = view.findViewById(R.id.nonparticipation);
                                    //黄色 #FDD610  灰色999999
                                    server.setText(Html.fromHtml("<font color='#999999'>该客户已经被</font> <font color='#FDD610'>" + verifyCustomerServiceVO.getStoreName() + "店铺的" + verifyCustomerServiceVO.getSalesclerkName() + "</font><font color='#999999'>备案服务,<br>您是否愿意参与共同服务该客户?</font>"));
                                    nonparticipation.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow.dismiss();
                                        }
                                    });

                                    // A join sends only store, customer and type 2; no contact
                                    // details are collected.
                                    participant.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("storeId", Constant.storeID);
                                            params.put("channelUserId", channelUserId);
                                            params.put("type", 2);
                                            RetrofitUtil.getInstance().addService(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onComplete() {
                                                    super.onComplete();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    LogUtil.Log("开启服务，并报备客户参与" + e);
                                                    //隐藏键盘
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                }

                                                @Override
                                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                    // Success runs the same sequence as a type 1
                                                    // registration, with a different confirmation
                                                    // message.
                                                    LogUtil.Log("开启服务，并报备客户" + jsonObjectBaseResponse.getData());
                                                    startServer.setVisibility(View.GONE);
                                                    customerServiceType = "1";
                                                    if (fragmentList.get(0) instanceof VisitorLogsFragment) {
                                                        LogUtil.Log("删除fragment");
                                                        adapter.remove(fragmentList.get(0));
                                                    }
                                                    //传递值
                                                    initFragment();
                                                    myViewPager.setCurrentItem(1);
                                                    //发送刷新请求
                                                    RxBusUtil.getDefault().post("refresh");
                                                    //隐藏键盘
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                    popupWindow.dismiss();
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(ClientInfoActivity.this);
                                                    builder.setTitle("提示");
                                                    builder.setMessage("参与服务成功，您跟进的记录将提供给客户主负责人");
                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        });
        // Only the owning clerk can edit, which is also the only layout that has a page at index
        // 2. The current ClientInfoFragment data goes into a bundle and EditProfileActivity opens
        // with request code 10.
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(salesclerkId)) {
                    if (Constant.salesclerkInfoVO != null && salesclerkId.equals(Constant.salesclerkInfoVO.getId())) {
                        ClientInfoFragment clientInfoFragment = (ClientInfoFragment) fragmentList.get(2);
                        // The fragment receives the id from the latest initData before its fields
                        // are copied into the bundle.
                        clientInfoFragment.id = id;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("clientInfoShowVOList", (Serializable) clientInfoFragment.clientInfoShowVOList);
                        bundle.putString("channelUserId", clientInfoFragment.channelUserId);
                        bundle.putString("province", clientInfoFragment.province);
                        bundle.putString("city", clientInfoFragment.city);
                        bundle.putString("district", clientInfoFragment.district);
                        bundle.putString("id", clientInfoFragment.id);
                        gotoActivityForResult(EditProfileActivity.class, bundle, 10);
                    }
                }
            }
        });
        // The map screen receives the whole ClientInfoVO; the address check tests only that city
        // is non-blank.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clientInfoVO != null && StringUtils.isNotBlank(clientInfoVO.getCity())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("clientInfoVO", clientInfoVO);
                    gotoActivity(BaiduMapActivity.class, bundle);
                } else {
                    ToastUtil.showToast(ClientInfoActivity.this, "抱歉，该客户还没录入地址", 1000);
                }

            }
        });
        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call,
        // so no call permission is requested.
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                if (StringUtils.isNotBlank(phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(ClientInfoActivity.this, "抱歉，该客户还没录入电话号码", 1000);
                }
            }
        });
        // Looks up the chat sessions filtered to this customer and opens the first one in
        // ChatWindowActivity. An empty list shows a toast saying the customer must start the chat
        // from the mini-program store.
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送消息
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                params.put("searchByChannelUserId", channelUserId);
                LogUtil.Log("客户详情聊天参数" + Constant.storeID + "==" + channelUserId);
                RetrofitUtil.getInstance().getSalesclerkSessionList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                        LogUtil.Log("客户详情聊天" + jsonObject);
                        // A response whose data lacks a list key does nothing at all.
                        if (jsonObject.containsKey("list")) {
                            JSONArray list = jsonObject.getJSONArray("list");
                            mDataList = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(list)) {
                                for (int i = 0; i < list.size(); i++) {
                                    SessionListVO.ListBean listBean = JSONObject.toJavaObject((JSONObject) list.get(i), SessionListVO.ListBean.class);
                                    mDataList.add(listBean);
                                }
                                Bundle bundle = new Bundle();
                                // Only the first session returned is opened.
                                bundle.putSerializable("ListBean", mDataList.get(0));
                                gotoActivity(ChatWindowActivity.class, bundle);
                            } else {
                                ToastUtil.showToast(ClientInfoActivity.this, "您还没有跟该客户聊过天，需要客户在小程序商城主动发起聊天。", 2000);
                            }
                        }
                    }
                });
            }
        });
        setNoteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be dismissed by tapping outside, and its input is prefilled
                // with the current note name, or left empty before initData has loaded.
                new MaterialDialog.Builder(ClientInfoActivity.this)
                        .title("设置备注名")
                        .titleGravity(GravityEnum.CENTER)
                        .widgetColor(Color.parseColor("#F2F2F2"))
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .input("请输入备注名", clientInfoVO == null ? null : clientInfoVO.getNoteName(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, final CharSequence input) {
                                // Input that fails RegexpUtils.checkEditViewCanNodate closes the
                                // dialog without a request or message.
                                if (RegexpUtils.checkEditViewCanNodate(input.toString())) {
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("storeId", Constant.storeID);
                                    param.put("channelUserId", channelUserId);
                                    param.put("noteName", input.toString());
                                    param.put("customerInfoId", id);
                                    RetrofitUtil.getInstance().updateCustomerInfo(param, new BaseSubscriber<BaseResponse<HashMap<String, String>>>() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            LogUtil.Log("修改客户信息" + e);
                                        }

                                        @Override
                                        public void onNext(BaseResponse<HashMap<String, String>> hashMapBaseResponse) {
                                            LogUtil.Log("修改客户信息" + hashMapBaseResponse.getData());
                                            // A successful update reloads the whole header through
                                            // initData, which shows the new note name.
                                            initData();
                                        }
                                    });

                                }
                            }
                        }).show();
            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager receives a one-element URL list starting at index 0.
                if (avatarUrl != null) {
                    Intent intent = new Intent(ClientInfoActivity.this, ImagePagerActivity.class);
                    ArrayList<String> urlList = new ArrayList<String>();
                    urlList.add(avatarUrl);
                    intent.putExtra("image_urls", urlList);
                    intent.putExtra("image_index", 0);
                    // The scale-up starts at the avatar's centre from zero size; for a 120 by 120
                    // view it grows from point (60, 60).
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(headImg, headImg
                                    .getWidth() / 2,
                            headImg.getHeight() / 2, 0, 0);

                    startActivity(intent, options.toBundle());
                }
            }
        });
        // throttleFirst keeps the first click in each one-second window and drops the rest, so
        // quick repeat taps open the screen once.
        RxView.clicks(visitLayout)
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
                        // The location screen opens only when both location permissions are
                        // granted; a denial shows a toast.
                        RxPermissions.getInstance(ClientInfoActivity.this)
                                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            Bundle bundle = new Bundle();
                                            // The id is stored with putSerializable rather than
                                            // putString.
                                            bundle.putSerializable("channelUserId", channelUserId);
                                            bundle.putInt("type", 1);
                                            bundle.putString("title", "拜访打卡");
                                            gotoActivity(LocationBaiduActivity.class, bundle);
                                            // Hides the panel and keyboard after launching so they
                                            // are closed when the user returns.
                                            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                                        } else {
                                            ToastUtil.showToast(getApplicationContext(), "权限已被关闭,请打开权限后使用相关功能", 1000);
                                            LogUtil.Log("权限已拒绝");
                                        }
                                    }
                                });
                    }
                });
        // The three entry buttons differ only in the type (2, 3 or 4) and title sent to
        // IssueInformationActivity, which identify the kind of record.
        RxView.clicks(onlineReturnVisitLayout)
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
                        bundle.putString("channelUserId", channelUserId);
                        bundle.putInt("type", 2);
                        bundle.putString("title", "线上回访");
                        gotoActivity(IssueInformationActivity.class, bundle);
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    }
                });
        // Type 3 is the picture-and-text record, opened through the same throttled pattern.
        RxView.clicks(imagetextLayout)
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
                        bundle.putString("channelUserId", channelUserId);
                        bundle.putInt("type", 3);
                        bundle.putString("title", "图文记录");
                        gotoActivity(IssueInformationActivity.class, bundle);
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    }
                });
        // This field is bound to the voiContentLayout view and opens type 4, the work summary.
        RxView.clicks(workSummaryLayout)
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
                        bundle.putString("channelUserId", channelUserId);
                        bundle.putInt("type", 4);
                        bundle.putString("title", "工作总结");
                        gotoActivity(IssueInformationActivity.class, bundle);
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    }
                });
        // Toggles between text and voice input. Leaving voice mode restores the text field and
        // opens the keyboard. Entering it requires microphone and storage permissions; if any is
        // denied the bar stays in text mode without a message.
        voiceRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startRecord) {
                    voiceRecord.setImageResource(R.drawable.keyboard_voice_icon);
                    voiceTV.setVisibility(View.GONE);
                    sendEdt.setVisibility(View.VISIBLE);
                    startRecord = false;
                    KPSwitchConflictUtil.showKeyboard(panelRoot, sendEdt);
                    LogUtil.Log("展示键盘");
                } else {
                    RxPermissions.getInstance(getApplicationContext())
                            .request(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        voiceRecord.setImageResource(R.drawable.keyboard_text_icon);
                                        voiceTV.setVisibility(View.VISIBLE);
                                        sendEdt.setVisibility(View.GONE);
                                        // Panel and keyboard are closed so the hold-to-record
                                        // button has the bar to itself.
                                        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                                        startRecord = true;
                                    }
                                }
                            });
                }

            }
        });
        // Posting a voice entry takes two requests. The recorded file is uploaded first, then the
        // entry is posted with the uploaded file's id and the recognized text, because the entry
        // refers to the file by that id.
        voiceTV.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd(String recordPath, final String voiceText) {
                LogUtil.Log("获取文件地址" + recordPath + "===" + voiceText);
                File voiceFile = new File(recordPath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile);
                // The multipart field is named file and uses the recording's own file name.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", voiceFile.getName(), requestFile);
                RetrofitUtil.getInstance().fileUpLoad(filePart, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        if (jsonObjectBaseResponse.getData() != null) {
                            final JSONObject jsonObject = jsonObjectBaseResponse.getData();
                            Map<String, Object> param = new HashMap<>();
                            param.put("storeId", Constant.storeID);
                            param.put("channelUserId", channelUserId);
                            param.put("type", 0);
                            // fastjson's getLongValue gives 0 when the response has no id.
                            param.put("voiceFileId", jsonObject.getLongValue("id"));
                            param.put("voiceText", voiceText);
                            RetrofitUtil.getInstance().addCustomerServiceServiceDetail(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                    //添加成功   //跟进记录
                                    LogUtil.Log("增加跟进记录" + jsonObjectBaseResponse.getData());

                                    // A successful post reloads the follow-up list from page 1 and
                                    // scrolls it to the top; in the visit-log-only layout nothing
                                    // is refreshed.
                                    if (fragmentList.get(0) instanceof FollowUpRecordsFragment) {
                                        ((FollowUpRecordsFragment) fragmentList.get(0)).page = 1;
                                        ((FollowUpRecordsFragment) fragmentList.get(0)).getPage(1);
                                        if (((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview != null) {
                                            ((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview.smoothScrollToPosition(0);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        // Handles only the keyboard's send action, which is consumed. Any other action returns the
        // local flag, false, so the system handles it.
        sendEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 处理事件
                    if (StringUtils.isNotEmpty(sendEdt.getText().toString().replace(" ", ""))) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("storeId", Constant.storeID);
                        param.put("channelUserId", channelUserId);
                        param.put("type", 0);
                        param.put("content", sendEdt.getText().toString());
                        RetrofitUtil.getInstance().addCustomerServiceServiceDetail(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                // The field is cleared only after the server accepts the entry, so
                                // a failed send keeps the text.
                                sendEdt.setText("");
                                //添加成功   //跟进记录
                                if (fragmentList.get(0) instanceof FollowUpRecordsFragment) {
                                    ((FollowUpRecordsFragment) fragmentList.get(0)).page = 1;
                                    ((FollowUpRecordsFragment) fragmentList.get(0)).getPage(1);
                                    ((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview.smoothScrollToPosition(0);
                                }
                                // Closes panel and keyboard once the entry is posted.
                                KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                            }
                        });
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "不能发送空消息", 1000);
                    }
                    return true;
                }
                return flag;
            }
        });
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the current text as a type 0 follow-up entry with no emptiness check, then
                // clears the field and reloads the follow-up list on success.
                Map<String, Object> param = new HashMap<>();
                param.put("storeId", Constant.storeID);
                param.put("channelUserId", channelUserId);
                param.put("type", 0);
                param.put("content", sendEdt.getText().toString());
                RetrofitUtil.getInstance().addCustomerServiceServiceDetail(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        sendEdt.setText("");
                        //添加成功   //跟进记录
                        if (fragmentList.get(0) instanceof FollowUpRecordsFragment) {
                            ((FollowUpRecordsFragment) fragmentList.get(0)).page = 1;
                            ((FollowUpRecordsFragment) fragmentList.get(0)).getPage(1);
                            if (((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview != null) {
                                ((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview.smoothScrollToPosition(0);
                            }
                        }
                    }
                });
            }
        });
        photoalbumSwitchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs camera and storage permissions. It opens the Boxing single-image picker
                // with a camera tile, and the result returns through REQUEST_CODE_CHOOSE to
                // compressBitmap.
                RxPermissions.getInstance(getApplicationContext())
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                                            .needCamera(R.drawable.bga_pp_ic_camera)
                                            .withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
                                    Boxing.of(singleImgConfig).withIntent(ClientInfoActivity.this, BoxingActivity.class).start(ClientInfoActivity.this, REQUEST_CODE_CHOOSE);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Inserting an empty image row gets a content Uri for the camera to write the full-size photo
     * to; the Uri is kept in photoUri for onActivityResult.
     */
    public void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the Boxing picker with cropping; the crop is written to the picker's cache directory
     * as a file named by the current time in milliseconds with a .png suffix.
     */
    public void showAlbumAction() {
        final String dir = BoxingFileHelper.getCacheDir(this);
        final Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(dir)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        BoxingCropOption cropOption = new BoxingCropOption(destUri);
        final BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(cropOption)
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }


    /**
     * Handles three results: picker images (request code 2), camera photos (request code 1), and
     * profile edits, recognised by result code 10 rather than by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(medias)) {
                // Only the first chosen media is compressed and uploaded.
                compressBitmap(medias.get(0).getPath());
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                @SuppressWarnings("deprecation")
                Cursor cursor = managedQuery(photoUri, projection, null, null, null);
                if (cursor != null) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // The inserted row holds a single image, so the first row is the one read.
                    cursor.moveToFirst();
                    compressBitmap(cursor.getString(column_index));
                }
            } catch (Exception e) {
                LogUtil.Log("OnActivityResult-- ", e + "");
                e.printStackTrace();
            }
        } else if (resultCode == 10 && StringUtils.isNotBlank(salesclerkId)) {
            if (Constant.salesclerkInfoVO != null && salesclerkId.equals(Constant.salesclerkInfoVO.getId())) {
                ClientInfoFragment clientInfoFragment = (ClientInfoFragment) fragmentList.get(2);
                if (CollectionUtils.isNotEmpty(clientInfoFragment.clientInfoShowVOList)) {
                    // The old list is emptied before the field is pointed at the list returned by
                    // EditProfileActivity.
                    clientInfoFragment.clientInfoShowVOList.clear();
                }
                clientInfoFragment.clientInfoShowVOList = (List) data.getSerializableExtra("clientInfoShowVOList");
                LogUtil.Log("刷新页面" + clientInfoFragment.clientInfoShowVOList.size());
                if (CollectionUtils.isNotEmpty(clientInfoFragment.clientInfoShowVOList)) {
                    // The adapter is given the new list only when it has entries.
                    clientInfoFragment.mAdapter.replaceData(clientInfoFragment.clientInfoShowVOList);
                    LogUtil.Log("刷新页面");
                }
            }
        }
    }

    /**
     * Compresses the image on an io thread and uploads it, then posts a type 0 entry with
     * imgFileIds set to the uploaded id and reloads the follow-up tab. A compression error is only
     * printed, so nothing is uploaded.
     */
    private void compressBitmap(final String nowPath) {
        new Compressor(this)
                .compressToFileAsFlowable(new File(nowPath))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // 压缩完成
                        LogUtil.Log("测试压缩" + file.getAbsolutePath());
                        // The compressed file, not the original, is uploaded under the multipart
                        // field file.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        RetrofitUtil.getInstance().fileUpLoad(filePart, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                if (jsonObjectBaseResponse.getData() != null) {
                                    final JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("storeId", Constant.storeID);
                                    param.put("channelUserId", channelUserId);
                                    param.put("type", 0);
                                    // A single uploaded id is sent under imgFileIds.
                                    param.put("imgFileIds", jsonObject.getLongValue("id"));
                                    RetrofitUtil.getInstance().addCustomerServiceServiceDetail(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                            //添加成功   //跟进记录
                                            LogUtil.Log("增加跟进记录" + jsonObjectBaseResponse.getData());
                                            if (fragmentList.get(0) instanceof FollowUpRecordsFragment) {
                                                ((FollowUpRecordsFragment) fragmentList.get(0)).page = 1;
                                                ((FollowUpRecordsFragment) fragmentList.get(0)).getPage(1);
                                                ((FollowUpRecordsFragment) fragmentList.get(0)).productRecycleview.smoothScrollToPosition(0);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
        ;
    }

    private String getPath() {
        // Builds a Luban/image folder path on external storage and creates it if needed. mkdirs
        // returns false when the folder already exists, so the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Loads the customer header through getCustomerDetailInfo. It also runs again after a note
     * name is saved, so every view it sets must be overwritten, not appended to.
     */
    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        params.put("channelUserId", channelUserId);
        LogUtil.Log("获取客户信息" + Constant.storeID + "===" + channelUserId);
        RetrofitUtil.getInstance().getCustomerDetailInfo(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("获取客户信息" + e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse.getData() != null) {
                    LogUtil.Log("获取客户信息" + jsonObjectBaseResponse.getData());
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    clientInfoVO = JSONObject.toJavaObject(jsonObject, ClientInfoVO.class);
                    if (clientInfoVO != null) {
                        // The note name is shown first and replaced by the WeChat nickname below
                        // when it is blank.
                        name.setText(clientInfoVO.getNoteName());
                        if (StringUtils.isNotBlank(clientInfoVO.getWxNickName())) {
                            // A missing nickname shows a placeholder after the WeChat-name label
                            // instead of an empty value.
                            WXName.setText("微信名：" + clientInfoVO.getWxNickName());
                        } else {
                            WXName.setText("微信名：[暂无]");
                        }
                        if (StringUtils.isBlank(clientInfoVO.getNoteName())) {
                            name.setText(clientInfoVO.getWxNickName());
                        }
                        // These fields drive the dial button, the note-name update and the profile
                        // edit bundle.
                        phoneNumber = clientInfoVO.getPhoneNumber();
                        id = clientInfoVO.getId();
                        //编辑本人的详细资料--备注名业务需求
                        if (StringUtils.isNotBlank(salesclerkId)) {
                            if (salesclerkId.equals(Constant.salesclerkInfoVO.getId())) {
                                if (fragmentList.size() >= 2) {
                                    ((ClientInfoFragment) fragmentList.get(2)).id = id;
                                }
                            }
                        }
                        avatarUrl = clientInfoVO.getAvatarUrl();
                        // Glide loads the avatar with a default head image as placeholder and on
                        // error; without a URL it shows that default directly.
                        if (avatarUrl != null) {
                            Glide.with(getApplicationContext()).load(avatarUrl)
                                    .dontAnimate()
                                    .placeholder(R.drawable.loginhead)
                                    .error(R.drawable.loginhead)
                                    .into(headImg);
                        } else {
                            Glide.with(getApplicationContext()).load(R.drawable.loginhead)
                                    .dontAnimate().into(headImg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loading indicators are not shown on this screen; both progress hooks are empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        // Layout that holds the views bound by ButterKnife in onCreate.
        return R.layout.activity_client_info;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after the base onCreate. AndroidBug5497Workaround then lets the content
        // area resize when the soft keyboard opens.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this screen after it is destroyed.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        ReleasePlayer();
    }

    /**
     * Releases the audio player of the follow-up page, when page 0 is that fragment. It stops,
     * resets and then releases the player, and clears the reference so the fragment cannot use the
     * released player.
     */
    private void ReleasePlayer() {
        if (fragmentList.get(0) instanceof FollowUpRecordsFragment) {
            if (((FollowUpRecordsFragment) fragmentList.get(0)).mPlayer != null) {
                // 释放资源
                ((FollowUpRecordsFragment) fragmentList.get(0)).mPlayer.stop(); // 停止音频的播放
                ((FollowUpRecordsFragment) fragmentList.get(0)).mPlayer.reset(); // 恢复成未初始化的状态
                ((FollowUpRecordsFragment) fragmentList.get(0)).mPlayer.release(); // 释放资源
                ((FollowUpRecordsFragment) fragmentList.get(0)).mPlayer = null;
            }
        }
    }


}
