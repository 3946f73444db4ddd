/*
 * Hosts two scheme-list pages in a tabbed pager and lets the user pick schemes and submit them to
 * the store in one request. initView builds the pager, the two custom tabs and a four-column row
 * of sort labels. initViewEvent wires the select-all button, the throttled submit button and the
 * keyboard search action. The field isPublic tracks the visible page: 0 is the public fragment and
 * 1 is the store fragment. Every handler uses it to choose which fragment's adapter,
 * temporaryList, isAllChoose and page fields to read or change. A successful submit posts a
 * refresh event on the Rx bus and closes the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.SchemeMineStoreFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.SchemePublicMjFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeMineStoreAndMj;
import com.sellavio.sceneGuide.ui.entities.StringVO;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class SchemeManagerActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    @BindView(R.id.tabLayoutTop)
    XTabLayout tabLayoutTop;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;
    private FragmentManager manager;
    /**
     * Page order matters: index 0 is the public fragment and index 1 the store fragment, and
     * isPublic, the tab labels and the page listener all rely on that order.
     */
    private List<Fragment> fragmentList;
    private MyFragmentAdapter adapter;
    private SchemePublicMjFragment schemePublicMjFragment;
    private SchemeMineStoreFragment schemeMineStoreFragment;
    @BindView(R.id.selectButton)
    public ImageView selectButton;
    @BindView(R.id.mineProxy)
    TextView mineProxy;
    @BindView(R.id.searchBarVisable)
    public EditText searchBarVisable;
    private QuickAdapter mAdapter;
    /**
     * Backing list for the sort row; each StringVO carries its label plus the selected and
     * ascending flags that QuickAdapter.convert reads.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    /**
     * Filled by the Dagger component in setupActivityComponent; shown only around the
     * public-library submit request.
     */
    @Inject
    public LoadingDialogFragment loadingDialogFragment;
    /**
     * Index of the visible page, kept in step by onPageSelected; starts at 0 to match
     * setCurrentItem(0).
     */
    private int isPublic = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_scheme_append;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component from the app-wide component and an ActivityModule bound to
        // this activity, then injects this activity's @Inject fields such as
        // loadingDialogFragment.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's window; any code that reads topLayout,
        // tabLayoutTop or the other bound views before this call sees null.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The title view lives inside TopLayout, so it is found by id there rather than bound as a
        // field.
        title = topLayout.findViewById(butterknife.R.id.title);
        title.setText("添加方案");
        title.setVisibility(View.VISIBLE);
        tabLayoutTop.setTabGravity(XTabLayout.GRAVITY_FILL);
        fragmentList = new ArrayList<>();
        schemePublicMjFragment = new SchemePublicMjFragment();
        schemeMineStoreFragment = new SchemeMineStoreFragment();
        fragmentList.add(schemePublicMjFragment);
        fragmentList.add(schemeMineStoreFragment);
        manager = getSupportFragmentManager();
        adapter = new MyFragmentAdapter(manager, fragmentList);
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);
        myViewPager.setCurrentItem(0);
        // Keeps isPublic equal to the page index and redraws the newly shown fragment's list, so
        // selection changes made by the select-all button appear.
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    isPublic = 0;
                    schemePublicMjFragment.mAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    isPublic = 1;
                    schemeMineStoreFragment.mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setupWithViewPager creates one tab per adapter page, so the loop below can fetch tabs 0
        // and 1 by index.
        tabLayoutTop.setupWithViewPager(myViewPager);
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (int i = 0; i < fragmentList.size(); i++) {
                XTabLayout.Tab tabAt = tabLayoutTop.getTabAt(i);
                if (i == 0) {
                    tabAt.setCustomView(R.layout.item_tablayout_product_top);
                    // Marks the first tab's custom view selected up front to match the page made
                    // current above.
                    tabAt.getCustomView().setSelected(true);
                    TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.tab_text);
                    textView.setText("公共方案库");
                } else if (i == 1) {
                    tabAt.setCustomView(R.layout.item_tablayout_product_top);
                    TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.tab_text);
                    textView.setText("店员方案");
                }
            }
        }
        // The four sort labels, in the order the click handler checks positions: 0 is the category
        // label and 1 to 3 are the sortable ones.
        StringVO stringVO1 = new StringVO();
        stringVO1.setString("分类");
        listData.add(stringVO1);
        StringVO stringVO2 = new StringVO();
        stringVO2.setString("创建时间");
        listData.add(stringVO2);
        StringVO stringVO3 = new StringVO();
        stringVO3.setString("销量");
        listData.add(stringVO3);
        StringVO stringVO4 = new StringVO();
        stringVO4.setString("市场价");
        listData.add(stringVO4);
        mAdapter = new QuickAdapter();
        // The first label starts selected, so one label is highlighted from the start.
        listData.get(0).setSelected(true);
        mAdapter.replaceData(listData);
        // Single-select with a direction toggle: the tapped label becomes the only selected one,
        // and if it is at position 1, 2 or 3 its ascending flag flips while the other sortable
        // labels are reset to descending. Example: if position 2 starts descending, two taps show
        // ascending and then descending; tapping position 3 next leaves 2 descending and flips 3.
        // Tapping position 0 resets all three to descending.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (StringVO item : listData) {
                    item.setSelected(false);
                }
                listData.get(position).setSelected(true);
                if (position == 1) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                        } else {
                            listData.get(position).setAscending(true);
                        }
                    }
                } else {
                    listData.get(1).setAscending(false);
                }
                if (position == 2) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                        } else {
                            listData.get(position).setAscending(true);
                        }
                    }
                } else {
                    listData.get(2).setAscending(false);
                }
                if (position == 3) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                        } else {
                            listData.get(position).setAscending(true);
                        }
                    }
                } else {
                    listData.get(3).setAscending(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Four columns, so the four labels sit in one row.
        myRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        myRecycleview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // Toggles select-all on the visible page. temporaryList is cleared first, so after
        // deselecting it is empty and after selecting it holds exactly the items in the adapter.
        // With an empty adapter the list is still cleared but isAllChoose keeps its value.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPublic == 0) {
                    schemePublicMjFragment.temporaryList.clear();
                    if (schemePublicMjFragment.isAllChoose) {
                        if (CollectionUtils.isNotEmpty(schemePublicMjFragment.mAdapter.getData())) {
                            for (SchemeMineStoreAndMj item : schemePublicMjFragment.mAdapter.getData()) {
                                item.setSelected(false);
                            }
                            schemePublicMjFragment.isAllChoose = false;
                        }
                    } else {
                        if (CollectionUtils.isNotEmpty(schemePublicMjFragment.mAdapter.getData())) {
                            for (SchemeMineStoreAndMj item : schemePublicMjFragment.mAdapter.getData()) {
                                item.setSelected(true);
                                schemePublicMjFragment.temporaryList.add(item);
                            }
                            schemePublicMjFragment.isAllChoose = true;
                        }
                    }
                    schemePublicMjFragment.mAdapter.notifyDataSetChanged();
                } else if (isPublic == 1) {
                    schemeMineStoreFragment.temporaryList.clear();
                    if (schemeMineStoreFragment.isAllChoose) {
                        if (CollectionUtils.isNotEmpty(schemeMineStoreFragment.mAdapter.getData())) {
                            for (SchemeMineStoreAndMj item : schemeMineStoreFragment.mAdapter.getData()) {
                                item.setSelected(false);
                            }
                            schemeMineStoreFragment.isAllChoose = false;
                        }
                    } else {
                        if (CollectionUtils.isNotEmpty(schemeMineStoreFragment.mAdapter.getData())) {
                            for (SchemeMineStoreAndMj item : schemeMineStoreFragment.mAdapter.getData()) {
                                item.setSelected(true);
                                schemeMineStoreFragment.temporaryList.add(item);
                            }
                            schemeMineStoreFragment.isAllChoose = true;
                        }
                    }
                    schemeMineStoreFragment.mAdapter.notifyDataSetChanged();
                }
            }
        });
        //防止重复点击
        RxView.clicks(mineProxy).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs for the first click in each one-second window; throttleFirst drops the
                    // later clicks inside that second.
                    @Override
                    public void onNext(Object aVoid) {
                        // Accounts whose phone number equals Constant.FASTEXPERIENCE_TELEPHONE are
                        // stopped here with a toast before any request is built.
                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                            return;
                        }
                        if (isPublic == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("storeId", Constant.storeID);
                            // Selected ids are joined with commas; for example, items with ids 5
                            // and 8 give "5,8". Items whose id is null are not appended.
                            String idsList = "";
                            if (CollectionUtils.isNotEmpty(schemePublicMjFragment.temporaryList)) {
                                for (int i = 0; i < schemePublicMjFragment.temporaryList.size(); i++) {
                                    SchemeMineStoreAndMj schemeMineStoreAndMj = schemePublicMjFragment.temporaryList.get(i);
                                    if (schemeMineStoreAndMj.getId() != null) {
                                        if (i == schemePublicMjFragment.temporaryList.size() - 1) {
                                            idsList += schemeMineStoreAndMj.getId();
                                        } else {
                                            idsList += schemeMineStoreAndMj.getId() + ",";
                                        }
                                    }
                                }
                                map.put("mjWorksIds", idsList);
                                // The loading dialog is shown before the request and dismissed in
                                // onError or onNext. Each of those checks first that the dialog
                                // exists and is showing.
                                loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                                RetrofitUtil.getInstance().saveSchemeFromMj(map, new BaseSubscriber<BaseResponse<Object>>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                            // dismissAllowingStateLoss lets the dismiss go through
                                            // even if the activity has already saved its state
                                            // when the response arrives.
                                            loadingDialogFragment.dismissAllowingStateLoss();
                                        }
                                    }

                                    @Override
                                    public void onNext(BaseResponse<Object> baseResponse) {
                                        if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                            loadingDialogFragment.dismissAllowingStateLoss();
                                        }
                                        ToastUtil.showToast(getApplicationContext(), "代理成功，请到‘方案管理 - 未上架’查看。", 1000);
                                        // Subscribers listening on the Rx bus for
                                        // "refreshSchemeData" can reload their lists; the activity
                                        // then closes.
                                        RxBusUtil.getDefault().post("refreshSchemeData");
                                        finishActivity();
                                    }
                                });
                            } else {
                                // Nothing is sent when no scheme is picked; the user gets a prompt
                                // instead.
                                ToastUtil.showToast(getApplicationContext(), "请选择需要代理的方案", 1000);
                            }
                        } else if (isPublic == 1) {
                            // Same flow for the store page, but the ids go under
                            // salesclerkWorksIds and the request runs without the loading dialog.
                            Map<String, Object> map = new HashMap<>();
                            map.put("storeId", Constant.storeID);
                            String idsList = "";
                            if (CollectionUtils.isNotEmpty(schemeMineStoreFragment.temporaryList)) {
                                for (int i = 0; i < schemeMineStoreFragment.temporaryList.size(); i++) {
                                    SchemeMineStoreAndMj schemeMineStoreAndMj = schemeMineStoreFragment.temporaryList.get(i);
                                    if (schemeMineStoreAndMj.getId() != null) {
                                        if (i == schemeMineStoreFragment.temporaryList.size() - 1) {
                                            idsList += schemeMineStoreAndMj.getId();
                                        } else {
                                            idsList += schemeMineStoreAndMj.getId() + ",";
                                        }
                                    }
                                }
                                map.put("salesclerkWorksIds", idsList);
                                RetrofitUtil.getInstance().saveSchemeFromMineStore(map, new BaseSubscriber<BaseResponse<Object>>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(BaseResponse<Object> baseResponse) {
                                        ToastUtil.showToast(getApplicationContext(), "代理成功，请到‘方案管理 - 未上架’查看。", 1000);
                                        RxBusUtil.getDefault().post("refreshSchemeData");
                                        finishActivity();
                                    }
                                });
                            } else {
                                ToastUtil.showToast(getApplicationContext(), "请选择需要代理的方案", 1000);
                            }
                        }
                    }
                });
        // Handles only the keyboard search action. When the space-stripped query passes
        // RegexpUtils.checkEditViewCanNodate, the visible fragment reloads page 1 and its page
        // counter is set to 1. The keyboard is hidden either way, and returning true consumes the
        // action. Other actions return false so the default handling runs.
        searchBarVisable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (RegexpUtils.checkEditViewCanNodate(searchBarVisable.getText().toString().replace(" ", ""))) {
                            if (isPublic == 0) {
                                schemePublicMjFragment.getPage(1);
                                schemePublicMjFragment.page = 1;
                            } else if (isPublic == 1) {
                                schemeMineStoreFragment.getPage(1);
                                schemeMineStoreFragment.page = 1;
                            }
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchBarVisable.getWindowToken(), 0);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Draws one sort label. The category label hides its arrow. A selected label is orange, with
     * an up or down arrow chosen by its ascending flag. An unselected label is black and shows the
     * ascending arrow.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_sorting);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringVO item) {
            helper.setText(R.id.sortingText, item.getString());
            if ("分类".equals(item.getString())) {
                helper.getView(R.id.filtration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.filtration).setVisibility(View.VISIBLE);
            }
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
}
