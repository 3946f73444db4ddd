/*
 * Builds the store's product management screen, with a tabbed pager of product list fragments, a
 * sort bar, a category picker, a search box and a badge showing a changed-message count. The
 * fragment fields are filled in initView, and the sort, category and event-bus handlers call
 * getPage(1) on each fragment to reload it. The fragments list holds an on-sale page for every
 * user and an unlisted page only for store managers. The public fields orderBy and worksCategoryId
 * hold the current sort and category choices. onResume subscribes to the app event bus and
 * onDestroy unsubscribes, and initData fetches the message count from the server.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SingleSelectionCustomProductClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.ProductGroundingFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.ProductUndercarriageFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.StringVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.github.onlynight.library.lsearchview.LSearchView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
 *
 * 商品管理界面
 */
public class ProductShowActivity extends BaseActivity implements SingleSelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener {


    private TextView title;
    private ImageView searchButton;
    /**
     * Backing list for the pager adapter, which holds one or two pages. Index 0 is the on-sale
     * fragment and index 1, present only for store managers, is the unlisted fragment, so top tab
     * positions match these indexes.
     */
    public List<Fragment> fragmentList;//碎片
    @BindView(R.id.topLayout)
    TopLayout topLayout;//顶部
    @BindView(R.id.tabLayout_top)
    public XTabLayout tabLayoutTop;//顶部tab
    @BindView(R.id.tabLayout_bottom)
    XTabLayout tabLayoutBottom;//底部tab
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;//viewPager
    @BindView(R.id.my_recycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.singleClassify)
    TextView singleClassify;
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;
    /**
     * Created lazily on the first tap of the category label and then reused. Its popupWindowSort
     * and rxSubscription fields are reached directly from this activity.
     */
    private SingleSelectionCustomProductClassifyDialogFragment singleSelectionCustomProductClassifyDialogFragment;
    private MyFragmentAdapter adapter;
    private FragmentManager manager;
    /**
     * Event-bus subscription created in the first onResume and released in onDestroy.
     */
    Subscription rxSubscription;
    /**
     * Search box inside the top bar. It starts invisible and is revealed by the search icon.
     */
    private LSearchView lSearchView;

    @BindView(R.id.changMessageTv)
    TextView changMessageTv;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check means later resumes, for example on returning from a child screen, reuse
        // the first subscription instead of stacking a new listener each time.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Any String can be posted on the bus. Only this exact event reloads
                            // both product lists and re-queries the message count through
                            // initData.
                            if ("refreshProductData".equals(s)) {
                                LogUtil.Log("事件总线" + s);
                                //刷新出售
                                if (productGroundingFragment != null) {
                                    // Each page is reloaded from page 1, and the fragment's page
                                    // counter is then reset to 1 so that later paging continues
                                    // from there. A fragment that was never created, such as the
                                    // unlisted one for a non-manager, is skipped.
                                    productGroundingFragment.getPage(1);
                                    productGroundingFragment.page = 1;
                                }
                                //刷新未上架
                                if (productUndercarriageFragment != null) {
                                    productUndercarriageFragment.getPage(1);
                                    productUndercarriageFragment.page = 1;
                                }
                                //变更消息数量显示
                                initData();

                            }
                        }
                    }, new Action1<Throwable>() {
                        // An empty error handler still has to be passed, because in RxJava 1 a
                        // subscription with no onError action throws when an error arrives.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }

    }

    @Override
    public void initView() {

        // The title, search icon and search view are found inside the TopLayout itself, not in the
        // activity's content view.
        title = topLayout.findViewById(R.id.title);
        title.setText("商品管理");
        title.setVisibility(View.VISIBLE);

        searchButton = topLayout.findViewById(R.id.searchButton);
        searchButton.setVisibility(View.VISIBLE);

        lSearchView = topLayout.findViewById(R.id.searchView);
        lSearchView.setVisibility(View.INVISIBLE);
        // The keyboard shows a Search action, and a plain single-line text type lets that action
        // fire through the listener below.
        lSearchView.getSearchEdit().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        lSearchView.getSearchEdit().setInputType(InputType.TYPE_CLASS_TEXT);

        lSearchView.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Search action is handled. Returning false for any other action leaves
                // it to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Spaces are stripped before the check and before the text is passed on.
                    // ProductSearchActivity is opened only when RegexpUtils.isEmoji returns true
                    // for that text. In both cases the keyboard is hidden afterwards.
                    if (RegexpUtils.isEmoji(lSearchView.getSearchEdit().getText().toString().replace(" ",""))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("searchText", lSearchView.getSearchEdit().getText().toString().replace(" ",""));
                        gotoActivity(ProductSearchActivity.class, bundle);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(lSearchView.getWindowToken(), 0);
                    // Returning true consumes the Search action, so the edit text does no further
                    // processing of its own.
                    return true;
                }
                return false;
            }
        });

        lSearchView.getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard path, this tap path checks and passes the text as typed,
                // with spaces left in.
                if (RegexpUtils.isEmoji(lSearchView.getSearchEdit().getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchText", lSearchView.getSearchEdit().getText().toString());
                    gotoActivity(ProductSearchActivity.class, bundle);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(lSearchView.getWindowToken(), 0);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon only reveals the search field with an animation. Searching itself
                // happens from the keyboard action or the search view's own button.
                lSearchView.showWithAnim();
            }
        });

        tabLayoutTop.setTabGravity(XTabLayout.GRAVITY_FILL);
        fragmentList = new ArrayList<>();

        productGroundingFragment = new ProductGroundingFragment();
        fragmentList.add(productGroundingFragment);

        // When there is no store information, only the on-sale page is added and the bottom tab
        // bar stays visible. A non-manager gets one page and no bottom tab bar.
        if (Constant.storeInformation != null) {
            boolean isStoreManager = Constant.storeInformation.isIsStoreManager();
            if (isStoreManager) {
                productUndercarriageFragment = new ProductUndercarriageFragment();
                fragmentList.add(productUndercarriageFragment);
            } else {
                tabLayoutBottom.setVisibility(View.GONE);
            }
        }

        manager = getSupportFragmentManager();
        adapter = new MyFragmentAdapter(manager, fragmentList);
        // setScanScroll(false) is a MyViewPager setting, used here with a pager that has at most
        // two pages.
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);
        // A limit of 3 is more than the page count, so both fragments stay alive and their fields
        // keep working when the user switches tabs.
        myViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one top tab per adapter page, so getTabAt(i) below is valid
        // for every index in fragmentList.
        tabLayoutTop.setupWithViewPager(myViewPager);

        //Tab-Top
        if (CollectionUtils.isNotEmpty(fragmentList)) {

            // Each tab gets a custom layout whose counter text starts at zero. The first tab's
            // view is marked selected by hand so that it is highlighted before any tab switch
            // happens.
            for (int i = 0; i < fragmentList.size(); i++) {
                XTabLayout.Tab tabAt = tabLayoutTop.getTabAt(i);
                if (i == 0) {
                    tabAt.setCustomView(R.layout.item_tablayout_product_top);
                    tabAt.getCustomView().setSelected(true);
                    TextView textView = tabAt.getCustomView().findViewById(R.id.tab_text);
                    textView.setText("出售中(0)");
                } else if (i == 1) {
                    tabAt.setCustomView(R.layout.item_tablayout_product_top);
                    TextView textView = tabAt.getCustomView().findViewById(R.id.tab_text);
                    textView.setText("未上架(0)");
                }
            }
        }

        //Tab-Bottom
        tabLayoutBottom.setTabGravity(XTabLayout.GRAVITY_FILL);
        // Four action tabs are built from the same layout with different labels, and the position
        // of each label decides which screen a tap opens.
        for (int i = 0; i < 4; i++) {

            View view = View.inflate(this, R.layout.item_tablayout_product_bottom, null);
            if (i == 0) {
                TextView textView = view.findViewById(R.id.tab_text);
                textView.setText("添加商品");
                // The first tab is added already selected. This happens before the listener is
                // set, so building the tabs opens no screen.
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

        // Each bottom tab works as a button and not as a page switch. Selecting a tab opens its
        // screen, and the tab stays selected afterwards.
        tabLayoutBottom.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int i = tab.getPosition();
                if (i == 0) {
                    //增加商品
                    gotoActivity(ProductManagerActivity.class);

                } else if (i == 1) {

                    Bundle bundle = new Bundle();
                    // Both branches put the currently selected top tab index (0 for on-sale, 1 for
                    // unlisted) under "tabTopIndex", so the batch screen can tell which list it
                    // came from.
                    if (tabLayoutTop.getSelectedTabPosition() == 0) {
                        bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());

                    } else {
                        bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());
                    }
                    //批量管理
                    gotoActivity(ProductBatchProcessActivity.class, bundle);

                } else if (i == 2) {
                    //排序管理
                    gotoActivity(ProductSortActivity.class);

                } else if (i == 3) {
                    //分类设置
                    gotoActivity(ProductClassifyManageActivity.class);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Repeats the selection handling, because tapping the bottom tab that is already
            // selected raises only a reselect event. Without this, for example, a second tap on
            // "添加商品" would do nothing.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

                int i = tab.getPosition();
                if (i == 0) {
                    //增加商品
                    gotoActivity(ProductManagerActivity.class);

                } else if (i == 1) {

                    Bundle bundle = new Bundle();
                    if (tabLayoutTop.getSelectedTabPosition() == 0) {
                        bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());

                    } else {
                        bundle.putInt("tabTopIndex", tabLayoutTop.getSelectedTabPosition());
                    }
                    //批量管理
                    gotoActivity(ProductBatchProcessActivity.class, bundle);

                } else if (i == 2) {
                    //排序管理
                    gotoActivity(ProductSortActivity.class);

                } else if (i == 3) {
                    //分类设置
                    gotoActivity(ProductClassifyManageActivity.class);
                }
            }
        });

        // The sort options go into the bar in a fixed order (creation time, sales, market price),
        // and the click handler relies on that order: positions 0, 1 and 2 map to those sort
        // columns.
        StringVO stringVO = new StringVO();
        stringVO.setString("创建时间");
        listData.add(stringVO);

        StringVO stringVO1 = new StringVO();
        stringVO1.setString("销量");
        listData.add(stringVO1);

        StringVO stringVO2 = new StringVO();
        stringVO2.setString("市场价");
        listData.add(stringVO2);

        // A three-column grid shows all three sort options in a single row.
        mAdapter = new QuickAdapter();
        mAdapter.replaceData(listData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //重置所有的按钮状态
                for (StringVO stringVO : listData) {
                    // Clears the highlight on every option so that only the tapped one stays
                    // selected.
                    stringVO.setSelected(false);
                }
                listData.get(position).setSelected(true);//当前选中项高亮

                //切换排序方向
                if (position == 0) {
                    // The option was selected on the line above, so the tapped item's direction is
                    // always toggled. Example: sales was last reset by a tap on another option, so
                    // its ascending flag is false. The next tap sets it to true and gives
                    // "sgp_store_product.sold_count asc", and a further tap gives "desc".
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
                    // Every option other than the tapped one has its direction reset to
                    // descending, so returning to it later always starts with an ascending sort.
                    listData.get(0).setAscending(false);
                }

                if (position == 1) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "sgp_store_product.sold_count desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "sgp_store_product.sold_count asc";
                        }
                    }
                } else {
                    listData.get(1).setAscending(false);
                }

                if (position == 2) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "price desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "price asc";
                        }
                    }
                } else {
                    listData.get(2).setAscending(false);
                }

                // Redraws all three cells, since the highlight and arrow of every option may have
                // changed.
                mAdapter.notifyDataSetChanged();

                //刷新出售
                if (productGroundingFragment != null) {
                    // Both lists are reloaded from page 1 after orderBy has changed.
                    productGroundingFragment.getPage(1);
                    productGroundingFragment.page = 1;
                }
                //刷新未上架
                if (productUndercarriageFragment != null) {
                    productUndercarriageFragment.getPage(1);
                    productUndercarriageFragment.page = 1;
                }
            }
        });
        myRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        myRecycleview.setAdapter(mAdapter);
    }

    /**
     * Binds one sort option to its cell. The text colour and the arrow image come from the item's
     * selected and ascending flags.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_sorting);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringVO item) {
            helper.setText(R.id.sortingText, item.getString());

            // Any item with the text "分类" has its arrow hidden. None of the three sort labels set
            // in initView matches it, so each of those shows an arrow.
            if ("分类".equals(item.getString())) {
                helper.getView(R.id.filtration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.filtration).setVisibility(View.VISIBLE);
            }

            // A selected item gets the highlight colour and an arrow for its direction. An
            // unselected item is drawn in black with the ascending arrow, whatever its stored
            // direction.
            if (item.isSelected()) {
                helper.setTextColor(R.id.sortingText, getResources().getColor(R.color.colorOrangeShallow));
                if (item.isAscending()) {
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

    private QuickAdapter mAdapter;
    /**
     * Sort option models shared by the adapter and the click handler. The position of each item in
     * this list is its meaning in the handler.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();

    @Override
    public void initViewEvent() {

        // throttleFirst lets through the first tap in each one-second window, so a double tap
        // cannot open the popup twice.
        RxView.clicks(singleClassify)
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

                        LogUtil.Log("测试弹框");
                        // The dialog fragment is built once, with this activity as its listener,
                        // so selectedClassifyVOList receives the user's choice.
                        if (singleSelectionCustomProductClassifyDialogFragment == null) {
                            singleSelectionCustomProductClassifyDialogFragment = new SingleSelectionCustomProductClassifyDialogFragment(ProductShowActivity.this);
                            singleSelectionCustomProductClassifyDialogFragment.myDialogFragment_Listener(ProductShowActivity.this);
                        }
                        // The popup hangs directly below the category label, and the shadow view
                        // dims the screen behind it for as long as it is open.
                        singleSelectionCustomProductClassifyDialogFragment.popupWindowSort.showAsDropDown(singleClassify, 0, 0);

                        shadowView.setVisibility(View.VISIBLE);
                        // The dismiss listener is set again on every tap. Whichever way the popup
                        // closes, the shadow is hidden.
                        singleSelectionCustomProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });

                    }
                });

        // Opens the changed-message screen, using the same one-second tap throttle.
        RxView.clicks(changMessageTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        gotoActivity(ProductChangedMessageActivity.class);
                    }
                });
    }

    @Override
    public void initData() {
        // The count query is scoped to the current store through Constant.storeID. This method
        // runs once at setup and again on every refreshProductData bus event.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("storeId", Constant.storeID);
        // The callback arrives later, so this method returns before the badge is updated.
        RetrofitUtil.getInstance().QueryProjectStateCount(parmas, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> testBaseResponse) {
                // A reply after the screen is closed finds the views unbound and is dropped.
                if (testBaseResponse.getData() != null && changMessageTv != null) {
                    // getIntValue returns 0 when the key is missing, and in that case the badge is
                    // hidden.
                    int mjAndSgpProductInfoSynchronizationRecordCount = testBaseResponse.getData().getIntValue("mjAndSgpProductInfoSynchronizationRecordCount");
                    changMessageTv.setText(mjAndSgpProductInfoSynchronizationRecordCount + "");
                    if (Constant.storeInformation != null) {
                        boolean isStoreManager = Constant.storeInformation.isIsStoreManager();
                        // The badge shows only for a store manager with a count above zero. If
                        // store information is null, the text is updated but visibility is left
                        // unchanged.
                        if (isStoreManager && mjAndSgpProductInfoSynchronizationRecordCount > 0) {
                            changMessageTv.setVisibility(View.VISIBLE);
                        } else {
                            changMessageTv.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_productshow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this call, and the null check on changMessageTv
        // in initData relies on that.
        ButterKnife.bind(this);
    }

    /**
     * Sort clause chosen in the sort bar, for example "price asc". It is null until the user first
     * taps a sort option, and the fragments are reloaded each time it changes.
     */
    public String orderBy;
    /**
     * Id of the category picked in the popup, which stays null until a choice is made.
     */
    public String worksCategoryId;
    public ClassifyVO firstClassifyVO;
    public ClassifyVO secondClassifyVO;
    @Override
    public void selectedClassifyVOList(ClassifyVO selectedClassifyVO) {

        // A null selection changes nothing: the category id, the label text and the lists all stay
        // as they were.
        if (selectedClassifyVO != null) {
            LogUtil.Log("测试返回值fenlei" + selectedClassifyVO.getId());
            worksCategoryId = selectedClassifyVO.getId();

            //刷新出售
            if (productGroundingFragment != null) {
                productGroundingFragment.getPage(1);
                productGroundingFragment.page = 1;
            }
            //刷新未上架
            if (productUndercarriageFragment != null) {
                productUndercarriageFragment.getPage(1);
                productUndercarriageFragment.page = 1;
            }
            // The label text is built by string concatenation, so a null name would show as
            // "null".
            singleClassify.setText("" + selectedClassifyVO.getName());
        }
    }

    /**
     * These fields are set in initView. The unlisted field stays null for a user who is not a
     * store manager, which is why every refresh path checks both fields for null.
     */
    private ProductGroundingFragment productGroundingFragment;
    private ProductUndercarriageFragment productUndercarriageFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in onResume, so that a later refreshProductData event
        // cannot reach this destroyed activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

        if (singleSelectionCustomProductClassifyDialogFragment != null) {
            // Also releases the popup fragment's own subscription, if it was ever created. The
            // null check covers a screen where the category popup was never opened.
            if (singleSelectionCustomProductClassifyDialogFragment.rxSubscription != null && !singleSelectionCustomProductClassifyDialogFragment.rxSubscription.isUnsubscribed()) {
                singleSelectionCustomProductClassifyDialogFragment.rxSubscription.unsubscribe();
            }
        }

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
