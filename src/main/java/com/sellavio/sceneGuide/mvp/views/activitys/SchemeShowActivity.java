/*
 * Runs the scheme management screen. Top tabs sit over a view pager that cannot be swiped. Its
 * first page is the listed-schemes fragment, and a second unlisted-schemes fragment is added only
 * for store managers. A bottom tab bar opens the add, batch, sort and category screens. A
 * two-option sort grid sets the public orderBy field, and a category popup sets worksCategoryId.
 * After each such change, and after a "refreshSchemeData" string on the RxBus, every existing
 * fragment is sent back to page 1 by calling getPage(1) and then resetting its page counter.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.androidkun.xtablayout.XTabLayout.Tab;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SingleSelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.SchemeGroundingFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.SchemeUndercarriageFragment;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.RefreshClassifyVO;
import com.sellavio.sceneGuide.ui.entities.StringVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.github.onlynight.library.lsearchview.LSearchView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//方案管理展示
public class SchemeShowActivity extends BaseActivity implements SingleSelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through the generated binding
     * class, and they stay null until that bind has run.
     */
    @BindView(R.id.tabLayoutTop)
    public XTabLayout tabLayoutTop;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;
    @BindView(R.id.tabLayoutBottom)
    XTabLayout tabLayoutBottom;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.singleClassify)
    TextView singleClassify;//作品分类
    @BindView(R.id.shadowView) //底部分类阴影
            RelativeLayout shadowView;
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    private ImageView searchButton;
    private LSearchView lSearchView;

    /**
     * Created on the first click of the category label and reused on later clicks; its own
     * rxSubscription is released in onDestroy.
     */
    private SingleSelectionCustomSchemeClassifyDialogFragment singleSelectionCustomSchemeClassifyDialogFragment;//单选分类选择弹框

    /**
     * Holds the listed fragment at index 0 and, for managers only, the unlisted fragment at index
     * 1; each index matches its top tab position.
     */
    public List<Fragment> fragmentList;
    private SchemeGroundingFragment schemeGroundingFragment;//上架
    private SchemeUndercarriageFragment schemeUndercarriageFragment;//下架

    private MyFragmentAdapter adapter;
    private FragmentManager manager;

    /**
     * Sort options for the grid: index 0 is creation time and index 1 is market price. The click
     * handler refers to these two positions directly, so their order matters.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    private QuickAdapter mAdapter;//排序adapter

    //判断当前页面是出售中还是未上架
    public boolean isShelf = true;//默认出售中

    public ClassifyVO firstClassifyVO;//一级分类
    public ClassifyVO secondClassifyVO;//二级分类
    //作品分类id
    public String worksCategoryId;
    //排序规则；

    public String orderBy;

    private TextView title;

    /**
     * Created in the first onResume and kept across later resumes; the null check there stops a
     * second bus subscriber being added on every resume.
     */
    Subscription rxSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        if (rxSubscription == null) {
            // Events are delivered on the main thread because the handler calls into the
            // fragments.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Only this exact string triggers a reload; any other String posted on
                            // the bus is ignored.
                            if ("refreshSchemeData".equals(s)) {//刷新数据
                                LogUtil.Log("事件总线" + s);
                                if (schemeGroundingFragment != null) {
                                    // getPage(1) is called first and the page counter is set to 1
                                    // afterwards, so later paging continues from the first page.
                                    schemeGroundingFragment.getPage(1);
                                    schemeGroundingFragment.page = 1;
                                }
                                if (schemeUndercarriageFragment != null) {
                                    schemeUndercarriageFragment.getPage(1);
                                    schemeUndercarriageFragment.page = 1;
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are swallowed here, but under RxJava an error still ends this
                        // subscription, and no further bus events reach this handler.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_schemeshow;
    }

    @Override
    public void initView() {
        // Title, search icon and search view are all looked up inside the custom top bar; the
        // search view starts invisible until the icon reveals it with an animation.
        title = topLayout.findViewById(R.id.title);
        title.setText("方案管理");
        title.setVisibility(View.VISIBLE);
        searchButton = topLayout.findViewById(R.id.search_menu);
        searchButton.setVisibility(View.VISIBLE);
        lSearchView = topLayout.findViewById(R.id.search_view);
        lSearchView.setVisibility(View.INVISIBLE);

        //输入框可以回车，回车键文字改为搜索
        lSearchView.getSearchEdit().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Single-line text with IME_ACTION_SEARCH makes the keyboard show a search key, which
        // fires onEditorAction.
        lSearchView.getSearchEdit().setInputType(InputType.TYPE_CLASS_TEXT);
        lSearchView.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {//输入键盘键
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Spaces are removed both for the check and for the text that is passed on, so
                    // "a b" is sent as "ab". Navigation happens only when RegexpUtils.isEmoji
                    // returns true, and the keyboard is hidden either way.
                    if (RegexpUtils.isEmoji(lSearchView.getSearchEdit().getText().toString().replace(" ", ""))) {
                        //如果是search，执行搜索的动作
                        Bundle bundle = new Bundle();
                        bundle.putString("searchText", v.getText().toString().replace(" ", ""));
                        gotoActivity(SchemeSearchActivity.class, bundle);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(lSearchView.getWindowToken(), 0);   //隐藏输入法
                    return true;
                }
                return false;
            }
        });
        lSearchView.getSearchButton().setOnClickListener(new View.OnClickListener() {// 输入框的搜索按钮
            @Override
            public void onClick(View v) {
                // Unlike the keyboard path, this checks and passes on the text unchanged, spaces
                // included.
                if (RegexpUtils.isEmoji(lSearchView.getSearchEdit().getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchText", lSearchView.getSearchEdit().getText().toString());
                    gotoActivity(SchemeSearchActivity.class, bundle);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(lSearchView.getWindowToken(), 0);   //隐藏输入法
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在拉伸中弹出输入框
                lSearchView.showWithAnim();
            }
        });

        tabLayoutTop.setTabGravity(XTabLayout.GRAVITY_FILL);
        fragmentList = new ArrayList<>();
        schemeGroundingFragment = new SchemeGroundingFragment();
        fragmentList.add(schemeGroundingFragment);
        // When storeInformation is null, only the listed fragment is added and the bottom bar
        // stays visible; managers also get the unlisted fragment, and other users lose the bottom
        // bar.
        if (Constant.storeInformation != null) {
            if (Constant.storeInformation.isIsStoreManager()) {//当前用户是否是管理员
                schemeUndercarriageFragment = new SchemeUndercarriageFragment();
                fragmentList.add(schemeUndercarriageFragment);
            } else {
                //商家雇员
                tabLayoutBottom.setVisibility(View.GONE);
            }
        }
        manager = getSupportFragmentManager();
        adapter = new MyFragmentAdapter(manager, fragmentList);
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);// 不可以滑动
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // returns a tab for each fragment index.
        tabLayoutTop.setupWithViewPager(myViewPager);
        // Custom views replace the default tab content, and their counts start at zero. The first
        // tab's view is marked selected by hand so that it appears selected from the start.
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (int i = 0; i < fragmentList.size(); i++) {
                Tab tab = tabLayoutTop.getTabAt(i);
                if (i == 0) {
                    tab.setCustomView(R.layout.item_tablayout_product_top);
                    tab.getCustomView().setSelected(true);//第一个tab被选中
                    TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                    textView.setText("出售中(0)");
                } else if (i == 1) {
                    tab.setCustomView(R.layout.item_tablayout_product_top);
                    TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                    textView.setText("未上架(0)");
                }
            }
        }
        // Switching pages sets isShelf (true on page 0, false on page 1) and posts a
        // RefreshClassifyVO with delete "0" on the RxBus for either page.
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    isShelf = true;
                    //通知刷新分类数据
                    RefreshClassifyVO refreshClassifyVO1 = new RefreshClassifyVO();
                    refreshClassifyVO1.setDelete("0");
                    RxBusUtil.getDefault().post(refreshClassifyVO1);
                } else if (i == 1) {
                    isShelf = false;

                    RefreshClassifyVO refreshClassifyVO1 = new RefreshClassifyVO();
                    refreshClassifyVO1.setDelete("0");
                    RxBusUtil.getDefault().post(refreshClassifyVO1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        //方案底部
        tabLayoutBottom.setTabGravity(XTabLayout.GRAVITY_FILL);
        // Four bottom tabs are built here; each tab's index decides its action in the listener
        // below.
        int TabCount = 4;
        for (int i = 0; i < TabCount; i++) {
            View view = View.inflate(this, R.layout.item_tablayout_product_bottom, null);
            if (i == 0) {
                TextView textView = view.findViewById(R.id.tab_text);
                textView.setText("添加方案");
                // The first tab is added already selected, before the listener is attached, so
                // setup does not navigate. Because it is then selected, tapping it fires
                // onTabReselected instead of onTabSelected.
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view), true);
            } else if (i == 1) {
                TextView textView = view.findViewById(R.id.tab_text);
                textView.setText("批量管理");
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view));
            } else if (i == 2) {
                TextView textView = view.findViewById(R.id.tab_text);
                textView.setText("排序设置");
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view));
            } else if (i == 3) {
                TextView textView = view.findViewById(R.id.tab_text);
                textView.setText("分类管理");
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view));
            }
        }
        // Both callbacks run the same switch, so tapping the tab that is already selected still
        // opens its screen.
        tabLayoutBottom.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                int tabIndex = tab.getPosition();
                switch (tabIndex) {
                    case 0:
                        //添加方案
                        gotoActivity(SchemeManagerActivity.class);
                        break;
                    case 1:
                        // Passes the current top tab index as "tabTopIndex": 0 for listed and 1
                        // for unlisted. Both branches store the same value.
                        Bundle bundle = new Bundle();
                        if (tabLayoutTop.getSelectedTabPosition() == 0) {
                            bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());
                        } else {
                            bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());
                        }
                        //批量操作
                        gotoActivity(SchemeBatchProcessActivity.class, bundle);
                        break;
                    case 2:
                        //方案排序
                        gotoActivity(SchemeSortActivity.class);
                        break;
                    case 3:
                        //分类管理
                        gotoActivity(SchemeClassifyManageActivity.class);
                        break;

                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            // Mirrors onTabSelected for taps on the tab that is already selected.
            @Override
            public void onTabReselected(Tab tab) {
                int tabIndex = tab.getPosition();
                switch (tabIndex) {
                    case 0:
                        //添加方案
                        gotoActivity(SchemeManagerActivity.class);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        if (tabLayoutTop.getSelectedTabPosition() == 0) {
                            bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());
                        } else {
                            bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());
                        }
                        //批量操作
                        gotoActivity(SchemeBatchProcessActivity.class, bundle);
                        break;
                    case 2:
                        //方案排序
                        gotoActivity(SchemeSortActivity.class);
                        break;
                    case 3:
                        //分类管理
                        gotoActivity(SchemeClassifyManageActivity.class);
                        break;
                }
            }
        });

        StringVO stringVO = new StringVO();
        stringVO.setString("创建时间");
        listData.add(stringVO);

        StringVO stringVO2 = new StringVO();
        stringVO2.setString("市场价");
        listData.add(stringVO2);

        mAdapter = new QuickAdapter();
        mAdapter.replaceData(listData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection, selects the clicked option, and flips its direction.
                // Example: the first tap on creation time finds ascending false, sets it true, and
                // gives "create_time asc"; a second tap gives "create_time desc". Tapping market
                // price resets creation time's ascending flag to false, so the next tap on
                // creation time starts at asc again.
                for (StringVO vo : listData) {
                    vo.setSelected(false);
                }
                listData.get(position).setSelected(true);
                if (position == 0) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "create_time desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "create_time asc";
                        }
                    }
                } else {
                    listData.get(0).setAscending(false);
                }
                if (position == 1) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "pre_market_price desc";
                        } else {
                            listData.get(position).setAscending(true);
                            //市场价应该默认是升序排序
                            orderBy = "pre_market_price  asc";
                        }
                    }
                } else {
                    listData.get(1).setAscending(false);
                }
                //刷新数據
                mAdapter.notifyDataSetChanged();
                // After the new orderBy is set, both fragments reload from page 1.
                if (schemeGroundingFragment != null) {
                    schemeGroundingFragment.getPage(1);
                    schemeGroundingFragment.page = 1;
                }
                if (schemeUndercarriageFragment != null) {
                    schemeUndercarriageFragment.getPage(1);
                    schemeUndercarriageFragment.page = 1;
                }

            }
        });

        // Two-column grid, so the two sort options sit side by side in one row.
        myRecycleview.setLayoutManager(new GridLayoutManager(this, 2));
        myRecycleview.setAdapter(mAdapter);
    }

    /**
     * Renders a StringVO as a sort cell. A selected cell has orange text and an up or down arrow
     * for its direction; an unselected cell has black text and the ascending icon.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_sorting);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringVO vo) {
            helper.setText(R.id.sortingText, vo.getString());
            // An item labelled with this exact string has its filter icon hidden; every other item
            // shows the icon.
            if ("分类".equals(vo.getString())) {
                helper.getView(R.id.filtration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.filtration).setVisibility(View.VISIBLE);
            }
            if (vo.isSelected()) {
                helper.setTextColor(R.id.sortingText, getResources().getColor(R.color.colorOrangeShallow));
                if (vo.isAscending()) {
                    helper.setImageResource(R.id.filtration, R.drawable.image_ascend);
                } else {
                    helper.setImageResource(R.id.filtration, R.drawable.image_decline);
                }
            } else {
                helper.setTextColor(R.id.sortingText, getResources().getColor(R.color.colorBlack));
                helper.setImageResource(R.id.filtration, R.drawable.image_ascend);
            }

        }
    }

    @Override
    public void initData() {

    }

    /**
     * throttleFirst drops any further clicks within one second of an accepted one, so a double tap
     * does not open the popup twice.
     */
    @Override
    public void initViewEvent() {
        //点击作品分類
        RxView.clicks(singleClassify)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                LogUtil.Log("测试弹框");
                // Only the dialog fragment's popupWindowSort is shown here, as a dropdown under
                // the label; the fragment itself is never added through a FragmentManager in this
                // code.
                if (singleSelectionCustomSchemeClassifyDialogFragment == null) {
                    singleSelectionCustomSchemeClassifyDialogFragment = new SingleSelectionCustomSchemeClassifyDialogFragment(SchemeShowActivity.this);
                    singleSelectionCustomSchemeClassifyDialogFragment.myDialogFragment_Listener(SchemeShowActivity.this);
                }
                singleSelectionCustomSchemeClassifyDialogFragment.popupWindowSort.showAsDropDown(singleClassify);
                // The shadow is shown while the popup is open, and the dismiss listener hides it
                // again; the listener is set again on every click.
                shadowView.setVisibility(View.VISIBLE);
                singleSelectionCustomSchemeClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shadowView.setVisibility(View.GONE);
                    }
                });
            }
        });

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
     * Callback from the category popup. A null value is ignored. Otherwise the id is stored as
     * worksCategoryId, the label shows the name (the + "" turns a null name into "null"), and both
     * fragments reload from page 1.
     */
    @Override
    public void selectedClassifyVOList(ClassifyVO vo) {//刷新数据
        if (vo != null) {
            LogUtil.Log("测试返回值fenlei" + vo);
            worksCategoryId = vo.getId();
            singleClassify.setText(vo.getName() + "");
            if (schemeGroundingFragment != null) {
                schemeGroundingFragment.getPage(1);
                schemeGroundingFragment.page = 1;
            }
            if (schemeUndercarriageFragment != null) {
                schemeUndercarriageFragment.getPage(1);
                schemeUndercarriageFragment.page = 1;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rxSubscription is used without a null check, so this relies on onResume having created
        // it earlier.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // Releases the popup's own bus subscription if the popup was ever created and the
        // subscription is still active.
        if (singleSelectionCustomSchemeClassifyDialogFragment != null && singleSelectionCustomSchemeClassifyDialogFragment.rxSubscription != null && !singleSelectionCustomSchemeClassifyDialogFragment.rxSubscription.isUnsubscribed()) {
            singleSelectionCustomSchemeClassifyDialogFragment.rxSubscription.unsubscribe();
        }
    }
}
