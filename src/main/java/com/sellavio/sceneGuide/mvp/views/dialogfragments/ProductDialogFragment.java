/*
 * Shows a full-screen product picker that loads a store's products page by page into a five-column
 * grid, lets the user tick up to five usable products, and hands the ticked list to a registered
 * listener on confirm. Pull-to-refresh, a search and a category picked in ClassifyPopWindow all
 * restart from page 1 through getPage, which builds the request from the search box, the chosen
 * category and the host activity's sort order. productNewVOS keeps the selection across reloads:
 * getPage re-marks fetched items whose id is in it, and the adapter reads it for the count label.
 * The listener has to be registered through myDialogFragment_Listener(...) before confirm is
 * tapped, because the click handler calls it without a null check.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.ClassifyPopWindow;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

/**
 * Describer:添加商品弹框
 */
public class ProductDialogFragment extends DialogFragment implements ClassifyPopWindow.MyDialogFragment_Listener {

    /**
     * Inflated once and kept for the fragment's life, so the grid, selection and listeners survive
     * when the dialog's view is recreated.
     */
    public View rootView;
    ImageView backButton;
    TextView classifyText;
    TextView filterText;
    XTabLayout tabLayoutTop;
    MyViewPager productViewpager;

    private TextView selectNumber;
    private LinearLayout confirmMatch;

    /**
     * Category filter set by the classify popup callback; while it is null or empty, getPage sends
     * no categoryId.
     */
    public String worksCategoryId;
    /**
     * Page last requested; 1 means a fresh list, and load-more advances it before the request is
     * sent.
     */
    private int page = 1;
    /**
     * Products the user has ticked, in tap order; this same list object is handed to the listener
     * on confirm.
     */
    private List<ProductNewVO> productNewVOS = new ArrayList<>();
    EditText searchBarVisable;
    RelativeLayout shadowView;
    private ClassifyPopWindow classifyPopWindow;
    //列表
    private RecyclerView myRecyclerview;
    private QuickAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Callback that receives the ticked products when the confirm button is pressed.
     */
    public interface MyDialogFragment_Listener {
        void selectedProductVOList(List<ProductNewVO> productVOS);
    }

    private MyDialogFragment_Listener myDialogFragment_Listener;


    public void myDialogFragment_Listener(MyDialogFragment_Listener myDialogFragment_Listener) {
        this.myDialogFragment_Listener = myDialogFragment_Listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title fullscreen theme makes the dialog cover the whole screen instead of floating.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Setup and the first fetch run only on the first inflation; later calls reuse rootView
        // and detach it from its old parent, since a view with a parent cannot be added to another
        // one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialogfragment_product, container, false);
            initUI();
            initUIEvent();
            initData();
        } else {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null)
                p.removeView(rootView);
        }
        // This runs on every call, including reuse, so each view in the tree hides the keyboard
        // when touched.
        setupUI(rootView);
        return rootView;

    }

    private void initData() {
        page = 1;
        getPage(page);

    }


    /**
     * Walks the view tree recursively and puts a keyboard-hiding touch listener on every view
     * except EditTexts, so tapping the search box still opens the keyboard; the listener returns
     * false so the touch is still handled normally.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity(), v);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that view belongs to; activity must be non-null.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    private void initUI() {
        confirmMatch = rootView.findViewById(R.id.confirmMatch);
        backButton = rootView.findViewById(R.id.backButton);
        classifyText = rootView.findViewById(R.id.classifyText);
        filterText = rootView.findViewById(R.id.filterText);
        tabLayoutTop = rootView.findViewById(R.id.tabLayout_top);
        searchBarVisable = rootView.findViewById(R.id.searchBarVisable);
        selectNumber = rootView.findViewById(R.id.selectNumber);
        shadowView = rootView.findViewById(R.id.shadowView);
        myRecyclerview = rootView.findViewById(R.id.myRecyclerview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Five products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        myRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductNewVO productNewVO = mAdapter.getData().get(position);
                // Only products with a non-empty isDeleted flag react; "0" toggles selection,
                // while "1" and "2" show a toast and leave the item unselected.
                if (productNewVO.getSgpProduct() != null && StringUtils.isNotEmpty(productNewVO.getSgpProduct().getIsDeleted())) {
                    if (productNewVO.getSgpProduct().getIsDeleted().equals("0")) {
                        // More than four ticked means five already: a further untick still works,
                        // but ticking a sixth only shows the limit toast; e.g. with five ticked,
                        // tapping an unticked item changes nothing.
                        if (productNewVOS.size() > 4) {
                            if (productNewVO.isSelected()) {
                                productNewVO.setSelected(false);
                                productNewVOS.remove(productNewVO);
                            } else {
                                ToastUtil.showToast(getActivity(), "最多一次性选择五个商品", 1000);
                            }
                        } else {
                            if (productNewVO.isSelected()) {
                                productNewVO.setSelected(false);
                                productNewVOS.remove(productNewVO);
                            } else {
                                productNewVO.setSelected(true);
                                productNewVOS.add(productNewVO);
                            }
                        }
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("1")) {
                        ToastUtil.showToast(getActivity(), "供应商已删除", 1000);
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("2")) {
                        ToastUtil.showToast(getActivity(), "供应商已下架", 1000);
                    }
                }
                // Rebinding every row also refreshes selectNumber, which the adapter sets from
                // productNewVOS during binding.
                mAdapter.notifyDataSetChanged();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is advanced before the request; onError steps it back if that page
                // fails.
                page++;
                getPage(page);
            }
        });

    }

    /**
     * Requests one page of 20 products; the final parameter is the page asked for, while the field
     * may have moved on by the time the response arrives.
     */
    private void getPage(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        LogUtil.Log("测试商品列表-----"+Constant.storeID);
        // Spaces are stripped from the search text, so "red cup" is sent as "redcup".
        map.put("queryStr", searchBarVisable.getText().toString().replace(" ", ""));
        map.put("state", "1");
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("pageNum", page);
        map.put("pageSize", 20);
        // The sort order comes from the host only when it is a ProductShowActivity with a
        // non-empty orderBy; otherwise the key is left out.
        if (getActivity() != null && getActivity() instanceof ProductShowActivity && StringUtils.isNotEmpty(((ProductShowActivity) getActivity()).orderBy)) {
            map.put("orderBy", ((ProductShowActivity) getActivity()).orderBy);
        }
        map.put("enable", 1);
        if (StringUtils.isNotEmpty(worksCategoryId)) {
            map.put("categoryId", worksCategoryId);
        }
        RetrofitUtil.getInstance().getStoreProductList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both indicators are stopped on failure, and a failed later page is retried next time.
                refreshLayout.finishRefresh();
                // A failed later page rolls the counter back only if no newer page was requested
                // since; e.g. page 3 fails while the counter is 3, it becomes 2 and the next
                // load-more asks for 3 again.
                if (page > 1) {
                    if (ProductDialogFragment.this.page == page) {
                        ProductDialogFragment.this.page = page - 1;
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.data != null) {
                    JSONObject jsonObject = response.data;
                    Integer pages = 0;
                    // If the response has no "pages" key, pages stays 0, so any page counts as the
                    // last one.
                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        pages = jsonObject.getInteger("pages");
                    }
                    // Reaching the last page turns load-more off; e.g. with pages = 3, loading
                    // page 3 stops further load-more.
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<ProductNewVO> productVOS = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject json = (JSONObject) jsonArray.get(i);
                            ProductNewVO productVO = JSONObject.toJavaObject(json, ProductNewVO.class);
                            productVOS.add(productVO);
                        }
                    }
                    // Fetched items are fresh objects, so any whose id matches an already ticked
                    // product is marked selected again; this keeps ticks visible after a refresh,
                    // search or category change.
                    if (CollectionUtils.isNotEmpty(productNewVOS) && CollectionUtils.isNotEmpty(productVOS)) {
                        for (int i=0;i<productNewVOS.size();i++){
                            for (int j=0;j<productVOS.size();j++){
                                if (productNewVOS.get(i).getId().equals(productVOS.get(j).getId())){
                                    productVOS.get(j).setSelected(true);
                                }
                            }
                        }
                    }
                    // Page 1 replaces the whole list and turns load-more back on when more pages
                    // exist, undoing an earlier "finished" state.
                    if (page == 1) {
                        mAdapter.replaceData(productVOS);
                        refreshLayout.finishRefresh();
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Later pages are appended to the list already shown.
                        mAdapter.addData(productVOS);
                        refreshLayout.finishLoadmore();
                    }
                }

            }
        });
    }

    private void initUIEvent() {
        // The listener receives productNewVOS itself, so changes it makes to the list affect this
        // fragment's selection.
        confirmMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要返回那个选择的列表
                myDialogFragment_Listener.selectedProductVOList(productNewVOS);
                dismiss();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The keyboard's search action reloads from page 1 with the current text and returns true
        // to consume the action; other actions return false and keep their default handling.
        searchBarVisable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getPage(page);
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchBarVisable.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        //点击分类弹出
        RxView.clicks(classifyText)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟内不响应多次点击
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The back button's on-screen y position sets the popup's vertical
                        // position; its x is fixed at 60dp converted to pixels.
                        int[] location = new int[2];
                        backButton.getLocationOnScreen(location);
                        // The popup is created once and reused, so the category list it holds is
                        // kept between openings.
                        if (classifyPopWindow == null) {
                            classifyPopWindow = new ClassifyPopWindow(getActivity());
                        }
                        LogUtil.Log("测试位置" + location[0] + "=====" + location[1]);
                        classifyPopWindow.popupWindowSort.showAtLocation(classifyText, Gravity.NO_GRAVITY, DensityUtil.convertDIP2PX(getActivity(), 60), location[1]);
                        shadowView.setVisibility(View.VISIBLE);
                        // The listener is registered on every opening so a category choice calls
                        // selectedClassifyVOList on this fragment.
                        classifyPopWindow.myDialogFragment_Listener(ProductDialogFragment.this);
                        // The shadow overlay is shown while the popup is open and hidden again by
                        // this dismiss listener.
                        classifyPopWindow.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });

                    }
                });
    }

    @Override
    public void selectedClassifyVOList(String worksCategoryId) {
        this.worksCategoryId = worksCategoryId;
        LogUtil.Log("输出分类" + worksCategoryId);
        page = 1;
        getPage(page);

    }

    /**
     * Inner, not static, because binding reads the fragment's selection list and count label.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_product_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductNewVO item) {
            helper.setText(R.id.productName, item.getName());
            // Prices are shown with exactly two decimals, e.g. 12.5 becomes "¥12.50".
            helper.setText(R.id.productPrice, "¥" + new DecimalFormat("0.00").format(item.getPrice()));
            if (item.getSgpProduct() != null) {
                if (item.getSgpProduct().getImageFile() != null) {
                    Glide.with(mContext)
                            .load(item.getSgpProduct().getImageFile().getExt_300_300_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into((ImageView) helper.getView(R.id.productIv));
                }
                // The supplier-state badge is hidden for "0" or an empty flag; "1" and "2" keep it
                // visible and set its text.
                SuperTextView superTextView = helper.getView(R.id.offerState);
                superTextView.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(item.getSgpProduct().getIsDeleted())) {
                    if (item.getSgpProduct().getIsDeleted().equals("0")) {
                        superTextView.setVisibility(View.GONE);
                    } else if (item.getSgpProduct().getIsDeleted().equals("1")) {
                        superTextView.setText("供应商已删除");
                    } else if (item.getSgpProduct().getIsDeleted().equals("2")) {
                        superTextView.setText("供应商已下架");
                    }
                } else {
                    superTextView.setVisibility(View.GONE);
                }
            }
            // The count label is set from the selection size whenever any row is bound.
            selectNumber.setText(productNewVOS.size() + "");
            // The check mark follows the item's own selected flag, which click handling and
            // getPage keep in sync with productNewVOS.
            if (item.isSelected()) {
                helper.getView(R.id.checkBox).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.checkBox).setVisibility(View.GONE);
            }

        }
    }



}
