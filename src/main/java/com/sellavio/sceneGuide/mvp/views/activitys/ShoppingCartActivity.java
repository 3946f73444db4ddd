/*
 * Shows the user's shopping cart as a grouped list: a header row per seller followed by that
 * seller's products, then a greyed-out section of invalid products, with per-row and per-seller
 * selection, quantity steppers, deletion and checkout. getSampleData fetches the valid cart and
 * then the invalid cart in two chained requests, builds mySectionList, and wraps each entry in a
 * MyMultipleItem for SectionAdapter. The adapter and the activity therefore share the same
 * MyProductSection objects and their selected flags. The select-all state compares
 * temporarymySectionList, the fully selected seller headers, against temporaryproductVOList, which
 * holds one product per seller. Every notifyDataSetChanged fires a registered observer that
 * recomputes the select-all button and the total, and deletions and the "refreshShoppingCart" bus
 * message reload the whole list from the server.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem;
import com.sellavio.sceneGuide.ui.entities.MyProductSection;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.text.DecimalFormat;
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
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;//recyclerView
    @BindView(R.id.allPriceText)
    TextView allPriceText;//总价

    @BindView(R.id.topLayout)
    TopLayout topLayout;//标题布局
    TextView title;//标题
    /**
     * Ordered rows of the list: each seller header is followed by that seller's products, then
     * come the invalid-products header and its rows. Adapter items wrap these same objects, so a
     * flag set from a row click is what the price, delete and checkout loops here read.
     */
    List<MyProductSection> mySectionList = new ArrayList<>();
    private SectionAdapter adapter;
    /**
     * Holds the first cart product seen for each distinct customerID, so its size is the number of
     * seller groups; it is the count that temporarymySectionList must reach for select-all to show
     * as on.
     */
    List<ProductVO> temporaryproductVOList = new ArrayList<>();//临时商品列表
    /**
     * Valid cart products parsed from the first request, in server order; cleared at the start of
     * every reload.
     */
    private List<ProductVO> shoppingCartVOList = new ArrayList<>();//购物车列表
    /**
     * Products parsed from the invalid-items request; used only to append the greyed-out section
     * at the end of mySectionList.
     */
    private List<ProductVO> effectivenessshoppingCartVOList = new ArrayList<>();//失效购物车列表
    @BindView(R.id.emptyView)
    View emptyView;//空布局
    @BindView(R.id.selectButton)
    ImageView selectButton;//全选按钮
    /**
     * Seller headers currently counted as fully selected. When its size equals
     * temporaryproductVOList's size and both are non-empty, the select-all button shows as
     * selected; for example, 3 sellers with 3 headers here means all selected.
     */
    List<MyProductSection> temporarymySectionList = new ArrayList<>();//临时展示列表
    /**
     * Mirrors the select-all button image; recomputed from the two list sizes on each header bind
     * and each adapter change, and reset to false after every reload.
     */
    private boolean isAllchoose = false;//是否全选
    /**
     * Set to 1 before every reload; getSampleData asks for one page of Integer.MAX_VALUE items, so
     * the whole cart comes back in a single response.
     */
    private int page = 1;
    @BindView(R.id.deleteProduct)
    TextView deleteProduct;//删除商品按钮
    @BindView(R.id.purchaseProducts)
    TextView purchaseProducts;//进货结算
    /**
     * Created once in onResume and released in onDestroy; it listens for String messages on the
     * app-wide bus.
     */
    Subscription rxSubscription;//购物车刷新接口

    /**
     * No progress indicator is shown on this screen, so both progress hooks are left empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null check stops repeated onResume calls from stacking extra subscriptions; the
        // single subscription lives until onDestroy.
        if (rxSubscription == null) {
            // Results are delivered on the main thread because the handler updates views directly.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {

                        @Override
                        public void call(String message) {
                            // Only this exact message triggers a reload. Other strings on the bus
                            // are ignored, including "refreshShopping", which this screen posts
                            // after its own edits.
                            if ("refreshShoppingCart".equals(message)) {
                                page = 1;
                                getSampleData(page);
                                // The reload empties every selection list, so the select-all
                                // button and the total are reset to match an empty selection.
                                if (isAllchoose) {
                                    selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                                    isAllchoose = false;
                                }
                                // The "0.00" pattern always keeps two decimals, so 0 renders as
                                // 0.00 and 3.5 as 3.50.
                                DecimalFormat df = new DecimalFormat("0.00");
                                allPriceText.setText("合计：¥ " + df.format(0));
                                SpannableStringBuilder style = new SpannableStringBuilder(allPriceText.getText().toString());
                                // The first three characters, the 合计： label, are coloured black;
                                // everything after, the currency sign and amount, is coloured
                                // orange.
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlack)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep)), 3, allPriceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                allPriceText.setText(style);
                            }
                        }

                    }, new Action1<Throwable>() {
                        // Errors on the bus stream are consumed here with no action.
                        @Override
                        public void call(Throwable throwable) {
                        }

                    });
        }
    }

    @Override
    public void initView() {
        // The title view sits inside TopLayout, so it is looked up there rather than bound with
        // ButterKnife.
        title = topLayout.findViewById(R.id.title);
        title.setText("进货清单");
        title.setVisibility(View.VISIBLE);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getApplicationContext(), R.color.mainDivideColor)));

        // Swipe menus are built by swipeMenuCreator and their taps go to mMenuItemClickListener;
        // both are field initialisers, so they already exist when initView runs.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        List<MyMultipleItem> data = new ArrayList<>();
        adapter = new SectionAdapter(data);
        // onChanged fires on every notifyDataSetChanged, so any selection or count change
        // re-evaluates the select-all button and the total without each click handler doing it
        // itself.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshSelectAllAndPrice();
            }
        });

        recyclerView.setAdapter(adapter);


        // Applies the two-colour style to whatever text the layout gives allPriceText before any
        // cart data arrives.
        SpannableStringBuilder style = new SpannableStringBuilder(allPriceText.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlack)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep)), 3, allPriceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allPriceText.setText(style);
    }

    /**
     * Renders two kinds of row from MyMultipleItem: type 1 is a seller header or the
     * invalid-section header, and type 2 is a product. Click handlers are attached at bind time,
     * capture the bound item, and write selection state straight into the shared MyProductSection
     * objects.
     */
    public class SectionAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        public SectionAdapter(List<MyMultipleItem> data) {
            super(data);
            // These type numbers must match the ones used when getSampleData builds the item list:
            // 1 for headers, 2 for products.
            addItemType(1, R.layout.expandlistviewparentitem);
            addItemType(2, R.layout.expandlistviewchilditem);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyMultipleItem item) {
            switch (helper.getItemViewType()) {
                case 1:
                    // The header text is the seller nickname, the logged-in user's nickname, or
                    // the invalid-section title, as set in getSampleData.
                    helper.setText(R.id.sectionhead, item.getMyProductSection().header);

                    // Toggles a whole seller group. The header's flag flips, the header is added
                    // to or removed from temporarymySectionList, and every product row whose
                    // customerID equals the header's customerID takes the same flag.
                    helper.setOnClickListener(R.id.selectButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // getData() is the adapter's list, whose items wrap the same
                            // MyProductSection objects as mySectionList, so the flags set here are
                            // the ones calculatePriceMethod later reads.
                            if (CollectionUtils.isNotEmpty(getData())) {
                                if (item.getMyProductSection().isSelected()) {
                                    item.getMyProductSection().setSelected(false);
                                    temporarymySectionList.remove(item.getMyProductSection());
                                    for (int i = 0; i < getData().size(); i++) {
                                        // Header rows carry no productVO, so this check limits the
                                        // customerID match to product rows.
                                        if (getData().get(i).getMyProductSection().getProductVO() != null) {
                                            if (getData().get(i).getMyProductSection().getProductVO().getCustomerID().longValue() == item.getMyProductSection().getCustomerID().longValue()) {
                                                getData().get(i).getMyProductSection().setSelected(false);
                                            }
                                        }
                                    }

                                } else {

                                    item.getMyProductSection().setSelected(true);
                                    temporarymySectionList.add(item.getMyProductSection());
                                    for (int i = 0; i < getData().size(); i++) {
                                        if (getData().get(i).getMyProductSection().getProductVO() != null) {
                                            if (getData().get(i).getMyProductSection().getProductVO().getCustomerID().longValue() == item.getMyProductSection().getCustomerID().longValue()) {
                                                getData().get(i).getMyProductSection().setSelected(true);
                                            }
                                        }
                                    }

                                }
                                // Rebinds every row and fires the observer, which refreshes the
                                // select-all state and the total.
                                notifyDataSetChanged();
                            }
                        }
                    });


                    View selectButton = helper.getView(R.id.selectButton);
                    ImageView customerIcon = helper.getView(R.id.customerIcon);

                    // The invalid-products header offers no group selection and no seller icon.
                    if (item.getMyProductSection().isLoseeffectiveness()) {//商品失效
                        selectButton.setVisibility(View.GONE);
                        customerIcon.setVisibility(View.GONE);
                    } else {
                        selectButton.setVisibility(View.VISIBLE);
                        customerIcon.setVisibility(View.VISIBLE);
                    }


                    // The image is set in both branches because recycled row views keep whatever
                    // image the previous row left.
                    if (item.getMyProductSection().isSelected()) {
                        helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
                    } else {
                        helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);
                    }


                    LogUtil.Log("测试选中效果------" + temporarymySectionList.size() + "===" + temporaryproductVOList.size());
                    // Same rule as refreshSelectAllAndPrice: the button shows as selected only
                    // when every seller header is in temporarymySectionList.
                    if (CollectionUtils.isNotEmpty(temporarymySectionList) && CollectionUtils.isNotEmpty(temporaryproductVOList) && temporarymySectionList.size() == temporaryproductVOList.size()) {
                        ShoppingCartActivity.this.selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
                        isAllchoose = true;
                    } else {
                        ShoppingCartActivity.this.selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                        isAllchoose = false;
                    }
                    // The total is recalculated on every header bind, and the adapter observer also
                    // refreshes it on any notifyDataSetChanged after a selection change.
                    calculatePriceMethod();

                    break;
                case 2:
                    // The image is requested in its 300_300 size variant, with a placeholder while
                    // loading and a fallback image on error; dontAnimate skips the transition when
                    // recycled rows are rebound.
                    if (item.getMyProductSection().getProductVO() != null) {
                        Glide.with(mContext).load(item.getMyProductSection().getProductVO().getImageURL("300_300")).dontAnimate().
                                placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.productIv));
                        // Appending an empty string turns the count and the name into text; a null
                        // name appears as the word null.
                        helper.setText(R.id.counts, item.getMyProductSection().getProductVO().getBuyCount() + "");
                        helper.setText(R.id.productTitle, item.getMyProductSection().getProductVO().getProductName() + "");
                        DecimalFormat df = new DecimalFormat("0.00");


                        // priceMode "1" shows the member price and "2" the supply price, the same
                        // choice calculatePriceMethod makes. A blank or other mode leaves the
                        // price view untouched.
                        if (StringUtils.isNotBlank(item.getMyProductSection().getProductVO().getPriceMode())) {
                            if ("1".equals(item.getMyProductSection().getProductVO().getPriceMode())) {
                                helper.setText(R.id.price, "会员价: ¥ " + df.format(item.getMyProductSection().getProductVO().getMemberPrice()));
                            } else if ("2".equals(item.getMyProductSection().getProductVO().getPriceMode())) {
                                helper.setText(R.id.price, "供货价: ¥ " + df.format(item.getMyProductSection().getProductVO().getSupplyPrice()));
                            }
                        }

                    }

                    helper.setOnClickListener(R.id.rootView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            // productID is a string that may carry a decimal part: "1024.0" is cut
                            // at the dot and passed as 1024L, while "1024" is parsed as it is.
                            if (item.getMyProductSection().getProductVO().getProductID().contains(".")) {
                                bundle.putLong("productID", Long.valueOf(item.getMyProductSection().getProductVO().getProductID().substring(0, item.getMyProductSection().getProductVO().getProductID().indexOf("."))));
                                gotoActivity(ProductMjDetailActivity.class, bundle);
                            } else {
                                bundle.putLong("productID", Long.valueOf(item.getMyProductSection().getProductVO().getProductID()));
                                gotoActivity(ProductMjDetailActivity.class, bundle);
                            }


                        }
                    });


                    helper.setOnClickListener(R.id.reduceCount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // At a count of 1 the decrement is refused with a toast, but the
                            // update request below is still sent with the unchanged count of 1.
                            if (item.getMyProductSection().getProductVO().getBuyCount() == 1) {
                                toast("受不了,宝贝不能再减少了哦");
                            } else {
                                // The local count changes before the request so that the request
                                // body carries the new value.
                                item.getMyProductSection().getProductVO().setBuyCount(item.getMyProductSection().getProductVO().getBuyCount() - 1);
                            }

                            // The body carries the cart entry id and the new absolute count, not a
                            // change amount.
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("id", item.getMyProductSection().getProductVO().getId());
                            map.put("count", item.getMyProductSection().getProductVO().getBuyCount());

                            RetrofitUtil.getInstance().updateShoppingCartList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                    // "refreshShopping" is for other subscribers; this screen's
                                    // own listener reacts only to "refreshShoppingCart".
                                    // notifyDataSetChanged redraws the count and, through the
                                    // observer, recomputes the total.
                                    RxBusUtil.getDefault().post("refreshShopping");
                                    notifyDataSetChanged();
                                }
                            });

                        }
                    });


                    helper.setOnClickListener(R.id.addCount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // No upper limit is checked; the incremented count is sent as it is.
                            item.getMyProductSection().getProductVO().setBuyCount(item.getMyProductSection().getProductVO().getBuyCount() + 1);


                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("id", item.getMyProductSection().getProductVO().getId());
                            map.put("count", item.getMyProductSection().getProductVO().getBuyCount());

                            RetrofitUtil.getInstance().updateShoppingCartList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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

                                    RxBusUtil.getDefault().post("refreshShopping");
                                    notifyDataSetChanged();

                                }
                            });


                        }
                    });


                    helper.setOnClickListener(R.id.selectButton, new View.OnClickListener() {//子view的点击选中按钮
                        @Override
                        public void onClick(View v) {

                            // Flips this product's own flag, then rebuilds temporarymySectionList
                            // from scratch by re-checking every valid seller header against its
                            // products.
                            if (item.getMyProductSection().isSelected()) {


                                item.getMyProductSection().setSelected(false);

                            } else {

                                item.getMyProductSection().setSelected(true);

                            }

                            // Rebuilding rather than patching lets a header enter or leave the
                            // selected set according to its whole group after any single row
                            // changes.
                            temporarymySectionList.clear();

                            for (int i = 0; i < mySectionList.size(); i++) {

                                if (mySectionList.get(i).isHeader) {


                                    if (!mySectionList.get(i).isLoseeffectiveness()) {
                                        // flag becomes true if any valid product of this seller is
                                        // unselected. For example, a seller with two products and
                                        // only one ticked gives flag true, so the header is
                                        // unticked and left out of the set.
                                        boolean flag = false;

                                        for (int j = 0; j < getData().size(); j++) {

                                            if (getData().get(j).getMyProductSection().getProductVO() != null) {

                                                if (!getData().get(j).getMyProductSection().isLoseeffectiveness()) {

                                                    if (getData().get(j).getMyProductSection().getProductVO().getCustomerID().longValue() == mySectionList.get(i).getCustomerID().longValue()) {

                                                        if (!getData().get(j).getMyProductSection().isSelected()) {
                                                            flag = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (!flag) {
                                            LogUtil.Log("测试选中效果全部选中");
                                            mySectionList.get(i).setSelected(true);
                                            temporarymySectionList.add(mySectionList.get(i));
                                        }else {
                                            LogUtil.Log("测试选中效果有未选中");
                                            mySectionList.get(i).setSelected(false);
                                        }
                                    }


                                }


                            }


                            notifyDataSetChanged();

                        }
                    });

                    View selectButton2 = helper.getView(R.id.selectButton);
                    ImageView productIv = helper.getView(R.id.productIv);
                    RelativeLayout rootView = helper.getView(R.id.rootView);
                    ImageView reduceCount = helper.getView(R.id.reduceCount);
                    ImageView addCount = helper.getView(R.id.addCount);

                    // Invalid rows keep the space of their select control (INVISIBLE) but hide it,
                    // show a grey image, and disable the row click and both steppers.
                    if (item.getMyProductSection().isLoseeffectiveness()) {

                        selectButton2.setVisibility(View.INVISIBLE);
                        // 置灰
                        ColorMatrix matrix=new ColorMatrix();
                        // Saturation 0 removes all colour, turning the product image to greyscale.
                        matrix.setSaturation(0);
                        ColorMatrixColorFilter filter=new ColorMatrixColorFilter(matrix);



                        productIv.setColorFilter(filter);

                        rootView.setEnabled(false);

                        reduceCount.setEnabled(false);
                        addCount.setEnabled(false);

                    } else {
                        // Every property changed for invalid rows is restored here because row
                        // views are recycled between invalid and valid products.
                        selectButton2.setVisibility(View.VISIBLE);

                        productIv.setColorFilter(null);

                        rootView.setEnabled(true);

                        reduceCount.setEnabled(true);
                        addCount.setEnabled(true);

                    }


                    if (item.getMyProductSection().isSelected()) {
                        helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
                    } else {
                        helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);

                    }

                    break;
            }
        }
    }

    /**
     * 初始化-关联数据
     */
    public void getSampleData(int page) {
        // All lists are emptied before the request, so until the response arrives they are empty
        // while the adapter still shows the previous rows.
        temporaryproductVOList.clear();
        mySectionList.clear();
        shoppingCartVOList.clear();
        effectivenessshoppingCartVOList.clear();
        temporarymySectionList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", Integer.MAX_VALUE);
        map.put("pageNumber", page);
        RetrofitUtil.getInstance().getShoppingCartList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                    LogUtil.printJson("购物车列表", jsonObjectBaseResponse.getData().toJSONString(), null);

                    // Expects the valid items under productShoppingCartList; fastjson maps each
                    // entry to a ProductVO.
                    JSONArray jsonArray = jsonObjectBaseResponse.getData().getJSONArray("productShoppingCartList");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ProductVO taskVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ProductVO.class);
                        shoppingCartVOList.add(taskVO);
                    }
                    final List<MyMultipleItem> data = new ArrayList<>();


                    if (CollectionUtils.isNotEmpty(shoppingCartVOList)) {


                        // 过滤重复数据
                        for (int i = 0; i < shoppingCartVOList.size(); i++) {
                            // Keeps only the first product for each customerID: a product is added
                            // only when no kept product has the same customerID. For example,
                            // sellers A, A, B in server order yield [A, B].
                            ProductVO productVO = shoppingCartVOList.get(i);

                            if (CollectionUtils.isNotEmpty(temporaryproductVOList)) {
                                boolean flag = false;

                                for (ProductVO productVO1 : temporaryproductVOList) {
                                    if (productVO1 != null) {
                                        if (productVO1.getCustomerID().longValue() == shoppingCartVOList.get(i).getCustomerID().longValue()) {
                                            flag = true;
                                        }
                                    }
                                }
                                if (!flag) {
                                    temporaryproductVOList.add(shoppingCartVOList.get(i));
                                }
                            } else {
                                temporaryproductVOList.add(productVO);
                            }


                        }

                        if (CollectionUtils.isNotEmpty(temporaryproductVOList)) {


                            for (int j = 0; j < temporaryproductVOList.size(); j++) {

                                // 卖家名称
                                if (temporaryproductVOList.get(j).getCustomerID() > 0) {
                                    // A positive customerID gives a header titled with the
                                    // seller's nickname. Otherwise the logged-in user's nickname
                                    // from GlobalValue.userVO is used, and no header is added if
                                    // that nickname is missing.
                                    mySectionList.add(new MyProductSection(true, temporaryproductVOList.get(j).getCustomerNickName(), temporaryproductVOList.get(j).getCustomerID()));
                                } else if ((GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getNickName()))) {
                                    mySectionList.add(new MyProductSection(true, GlobalValue.userVO.getNickName(), temporaryproductVOList.get(j).getCustomerID()));
                                }

                                // 该卖家的商品列表
                                ProductVO productVO1 = temporaryproductVOList.get(j);
                                // Collects every product of this seller in server order, so each
                                // seller's items form one block under its header even if the
                                // server interleaves sellers.
                                for (int i = 0; i < shoppingCartVOList.size(); i++) {
                                    ProductVO productVO2 = shoppingCartVOList.get(i);
                                    if (productVO1.getCustomerID().longValue() == productVO2.getCustomerID().longValue()) {
                                        MyProductSection myProductSection = new MyProductSection(productVO2);
                                        mySectionList.add(myProductSection);
                                    }
                                }
                            }
                        }


                    }


                    // The invalid list is requested only after the valid list arrives, and the
                    // adapter is replaced only inside this inner callback, so the screen changes
                    // only when both requests succeed.
                    RetrofitUtil.getInstance().getShoppingCartList(new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse2) {

                            if (jsonObjectBaseResponse2.getData() != null) {
                                LogUtil.printJson("购物车失效列表", jsonObjectBaseResponse2.getData().toJSONString(), null);

                                // Expects the invalid items under the
                                // InvalidproductShoppingCartList key.
                                JSONArray jsonArray = jsonObjectBaseResponse2.getData().getJSONArray("InvalidproductShoppingCartList");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    ProductVO taskVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ProductVO.class);
                                    effectivenessshoppingCartVOList.add(taskVO);
                                }

                                if (CollectionUtils.isNotEmpty(effectivenessshoppingCartVOList)) {

                                    // The invalid section header uses customerID 0 and is marked
                                    // invalid, so the header bind hides its controls and the
                                    // select-all loop leaves it out of temporarymySectionList.
                                    MyProductSection myProductSection = new MyProductSection(true, "失效商品列表", 0L);
                                    myProductSection.setLoseeffectiveness(true);
                                    mySectionList.add(myProductSection);
                                    if (CollectionUtils.isNotEmpty(effectivenessshoppingCartVOList)) {

                                        for (int i = 0; i < effectivenessshoppingCartVOList.size(); i++) {

                                            ProductVO productVO2 = effectivenessshoppingCartVOList.get(i);
                                            MyProductSection myProductSection2 = new MyProductSection(productVO2);
                                            // Each invalid product is marked, so its row binds
                                            // greyed out and the price, delete and checkout loops
                                            // skip it.
                                            myProductSection2.setLoseeffectiveness(true);
                                            mySectionList.add(myProductSection2);

                                        }

                                    }

                                }
                                // The empty view appears only when neither request produced any
                                // row.
                                if (CollectionUtils.isNotEmpty(mySectionList)) {
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }

                                // Wraps each row in mySectionList order, using type 1 for headers
                                // and type 2 for products to match SectionAdapter's layouts.
                                for (int i = 0; i < mySectionList.size(); i++) {

                                    if (mySectionList.get(i).isHeader) {
                                        data.add(new MyMultipleItem(1, mySectionList.get(i)));
                                    } else {
                                        data.add(new MyMultipleItem(2, mySectionList.get(i)));
                                    }


                                }


                                LogUtil.Log("测试数据=====" + data.size());

                                // Hands the rebuilt rows to the adapter, which redraws the whole
                                // list from them.
                                adapter.replaceData(data);

                            }

                        }
                    });

                }
            }
        });
    }


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int itemPosition) {

            if (itemPosition == 2) {
                // The delete button is 80dp wide, converted to pixels for the current screen
                // density, and fills the row's height.
                int width = DensityUtil.convertDIP2PX(getApplicationContext(), 80);
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                        .setBackground(R.color.colorOrangeDeep)
                        .setText("删除").setTextColor(getResources().getColor(R.color.colorWhite))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。

            }
        }
    };

    /**
     * Called from the adapter observer; applies the same all-selected rule as the header bind,
     * then recomputes the total.
     */
    private void refreshSelectAllAndPrice() {
        if (CollectionUtils.isNotEmpty(temporarymySectionList) && CollectionUtils.isNotEmpty(temporaryproductVOList) && temporarymySectionList.size() == temporaryproductVOList.size()) {
            selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
            isAllchoose = true;
        } else {
            selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
            isAllchoose = false;
        }
        calculatePriceMethod();
    }

    /**
     * 计算总消费价格
     */
    private void calculatePriceMethod() {
        // Sums price times buyCount over selected, valid product rows. For example, member price
        // 12.5 with count 2 plus supply price 3 with count 1 gives 28.00. Headers, invalid rows
        // and rows with a blank or unknown priceMode add nothing.
        double sumPrice = 0;


        DecimalFormat df = new DecimalFormat("0.00");


        if (CollectionUtils.isNotEmpty(mySectionList)) {
            for (int i = 0; i < mySectionList.size(); i++) {

                if (mySectionList.get(i).getProductVO() != null) {
                    if (!mySectionList.get(i).isLoseeffectiveness()) {
                        if (mySectionList.get(i).isSelected()) {
                            if (StringUtils.isNotBlank(mySectionList.get(i).getProductVO().getPriceMode())) {

                                if ("1".equals(mySectionList.get(i).getProductVO().getPriceMode())) {

                                    sumPrice += (mySectionList.get(i).getProductVO().getMemberPrice().doubleValue() * mySectionList.get(i).getProductVO().getBuyCount());
                                } else if ("2".equals(mySectionList.get(i).getProductVO().getPriceMode())) {
                                    sumPrice += (mySectionList.get(i).getProductVO().getSupplyPrice().doubleValue() * mySectionList.get(i).getProductVO().getBuyCount());
                                }
                            }
                        }
                    }
                }
            }

            // When mySectionList is empty the text is not replaced, and only the colour styling
            // below is re-applied to the current text.
            allPriceText.setText("合计：¥ " + df.format(sumPrice));
        }
        SpannableStringBuilder style = new SpannableStringBuilder(allPriceText.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlack)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep)), 3, allPriceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allPriceText.setText(style); // 消费总额

    }


    @Override
    public int initLayout() {
        return R.layout.activity_shopping_cart;
    }


    /**
     * This screen injects nothing from the app component.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {


    }

    @Override
    public void initViewEvent() {

        // The branch follows isAllchoose rather than the rows' current flags, so one tap selects
        // everything and the next tap clears everything.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllchoose) {

                    // Clearing empties the selected-header set and resets the flag of every row,
                    // headers included.
                    temporarymySectionList.clear();

                    if (CollectionUtils.isNotEmpty(mySectionList)) {
                        for (int i = 0; i < mySectionList.size(); i++) {

                            mySectionList.get(i).setSelected(false);
                            adapter.notifyDataSetChanged();

                        }
                    }

                } else {


                    if (CollectionUtils.isNotEmpty(mySectionList)) {
                        for (int i = 0; i < mySectionList.size(); i++) {

                            // Only valid seller headers join temporarymySectionList, so its size
                            // can match temporaryproductVOList. Every row's flag is set, invalid
                            // ones included, but the price, delete and checkout loops filter
                            // invalid rows out.
                            if (mySectionList.get(i).isHeader) {
                                if (!mySectionList.get(i).isLoseeffectiveness()) {//未失效
                                    temporarymySectionList.add(mySectionList.get(i));
                                }
                            }
                            mySectionList.get(i).setSelected(true);
                            // Each notify fires the observer, which re-reads the two list sizes to
                            // update the button and the total.
                            adapter.notifyDataSetChanged();
                        }
                    }


                }

            }
        });

        deleteProduct.setOnClickListener(new View.OnClickListener() {//删除商品逻辑
            @Override
            public void onClick(View v) {

                if (CollectionUtils.isNotEmpty(mySectionList)) {
                    // Collects the ids of selected, valid product rows into one comma-separated
                    // string, such as "11,12", for a single delete request.
                    String ids = "";
                    for (int i = 0; i < mySectionList.size(); i++) {
                        if (mySectionList.get(i).getProductVO() != null) {
                            if (!mySectionList.get(i).isLoseeffectiveness()) {
                                if (mySectionList.get(i).isSelected()) {
                                    if (i == mySectionList.size() - 1) {
                                        ids += mySectionList.get(i).getProductVO().getId();
                                    } else {
                                        ids += mySectionList.get(i).getProductVO().getId() + ",";
                                    }
                                }
                            }
                        }
                    }

                    LogUtil.Log("测试删除商品" + ids);
                    Map<String, Object> map = new HashMap<>();
                    // Nothing is sent when no valid product is selected; the toast asks the user
                    // to choose one.
                    if (StringUtils.isNotEmpty(ids)) {
                        map.put("ids", ids);

                        RetrofitUtil.getInstance().deleteShoppingCartList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse2) {
                                LogUtil.Log("测试删除商品完成");
                                // After a delete the cart is reloaded from the server and other
                                // screens are told through "refreshShopping". The reload empties
                                // the selection lists, so select-all and the total are reset to
                                // match.
                                page = 1;
                                getSampleData(page);
                                RxBusUtil.getDefault().post("refreshShopping");

                                if (isAllchoose) {
                                    selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                                    isAllchoose = false;
                                }
                                DecimalFormat df = new DecimalFormat("0.00");
                                allPriceText.setText("合计：¥ " + df.format(0));
                                SpannableStringBuilder style = new SpannableStringBuilder(allPriceText.getText().toString());
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlack)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep)), 3, allPriceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                allPriceText.setText(style);
                            }
                        });

                    } else {
                        ToastUtil.showToast(getApplicationContext(), "请选择要删除的商品", 1000);
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择要删除的商品", 1000);
                }

            }
        });

        // 进货清单结算
        // 点击进货清单按钮
        RxView.clicks(purchaseProducts).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() { // 一秒内不允许重复提交

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {

                if (CollectionUtils.isNotEmpty(mySectionList)) {

                    // Uses the same filter as the price and delete loops: rows with a productVO
                    // that are not invalid and are selected, in list order.
                    List<ProductVO> prodcutVOs = new ArrayList<>();

                    for (int i = 0; i < mySectionList.size(); i++) {
                        if (mySectionList.get(i).getProductVO() != null) {
                            if (!mySectionList.get(i).isLoseeffectiveness()) {
                                if (mySectionList.get(i).isSelected()) {

                                    prodcutVOs.add(mySectionList.get(i).getProductVO());
                                }
                            }
                        }
                    }

                    if (CollectionUtils.isNotEmpty(prodcutVOs)) {
                        Bundle b = new Bundle();
                        // The list goes into the Bundle under "productList" as a Serializable
                        // ArrayList for OrderSubmitActivity to read.
                        b.putSerializable("productList", (Serializable) prodcutVOs);
                        gotoActivity(OrderSubmitActivity.class, b);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "请选择要进货的商品", 1000);
                    }


                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择要进货的商品", 1000);
                }

            }
        });


    }

    @Override
    public void initData() {
        // The first load of the cart; the same call reloads it after deletes and on the refresh
        // message.
        page = 1;
        getSampleData(page);
    }


    /**
     * Handles taps on the swipe delete button by deleting that single cart entry and then
     * reloading the cart.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {

            // The menu is closed first so the row slides back before the list is reloaded.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // Only taps on the right-hand menu are handled, the only side swipeMenuCreator fills.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {

                Map<String, Object> map = new HashMap<String, Object>();

                // position indexes the adapter's data. For a product row the request carries its
                // single cart id under "ids", the same key the bulk delete uses for its
                // comma-separated list.
                if (adapter.getData().get(position) != null && adapter.getData().get(position).getMyProductSection() != null) {

                    if (adapter.getData().get(position).getMyProductSection().getProductVO() != null) {
                        map.put("ids", adapter.getData().get(position).getMyProductSection().getProductVO().getId());
                    }

                }

                RetrofitUtil.getInstance().deleteShoppingCartList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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

                        // Same reload and reset as after a bulk delete: page 1 is fetched again,
                        // other screens are notified, and select-all and the total go back to
                        // empty.
                        page = 1;
                        getSampleData(page);
                        RxBusUtil.getDefault().post("refreshShopping");

                        if (isAllchoose) {
                            selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                            isAllchoose = false;
                        }
                        DecimalFormat df = new DecimalFormat("0.00");
                        allPriceText.setText("合计：¥ " + df.format(0));
                        SpannableStringBuilder style = new SpannableStringBuilder(allPriceText.getText().toString());
                        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlack)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep)), 3, allPriceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        allPriceText.setText(style);
                    }
                });

            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the @BindView fields stay null until this call
        // completes.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in onResume so the destroyed activity no longer
        // reloads on refresh messages.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
