/*
 * Shows the detail page of one product and lets the user add it to the store's cart or ask to sell
 * it as agent. initView reads the product id from the launching intent and shows the bottom bar
 * only for store managers. initViewEvent wires the back button and two click streams, each
 * throttled to one second. initData fetches the product and fills the image carousel, prices,
 * description and parameters. The id is used by every request, and the thumbnail list is read by
 * position by the carousel adapter, the page counter and the zoom handler.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductParamVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.ThumbVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.HtmlUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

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
 * 魔镜商品详情
 */
public class ProductMjDetailActivity extends BaseActivity {

    @BindView(R.id.specificationsName)
    TextView specificationsName;
    @BindView(R.id.optionTitleName)
    TextView optionTitleName;
    @BindView(R.id.myProxy)
    TextView myProxy;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.dimensionName)
    TextView dimensionName;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.marketPriceTitle)
    TextView marketPriceTitle;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.albumTag)
    SuperTextView albumTag;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.brandName)
    TextView brandName;
    @BindView(R.id.factoryPrice)
    TextView factoryPrice;
    @BindView(R.id.marketPrice)
    TextView marketPrice;
    @BindView(R.id.supplyPrice)
    TextView supplyPrice;
    @BindView(R.id.addShoppingCart)
    TextView addShoppingCart;
    @BindView(R.id.mininPrice)
    TextView mininPrice;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    private AdapterViewpager adapterViewpager;//图片轮播数据适配器
    /**
     * Filled by initData in the same order as the carousel's image views; the adapter, the page
     * counter and the zoom click all index into it by page position.
     */
    private List<ThumbVO> list = new ArrayList<>();//轮播图片的集合数据
    /**
     * Stays 0 when the intent carries no extras or no "productID" key, and that 0 is then sent in
     * every request.
     */
    private long productID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; every view field used below is null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_product_detail_mj;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // productID must be set here before initData or either click handler builds its
            // request, since all of them read it.
            productID = bundle.getLong("productID", 0);
        }
        // When no store information is loaded, the bottom bar keeps whatever visibility the layout
        // gives it.
        if (Constant.storeInformation != null) {
            if (Constant.storeInformation.isIsStoreManager()) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViewEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap sends one cart request; the empty onError means a failure in the click stream is
        // ignored.
        RxView.clicks(addShoppingCart).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Builds a cart request for the user's circle whose productJSON is a one-element
                // array holding this product's id as a string and a quantity of 1.0.
                Map<String, Object> params = new HashMap<>();
                params.put("circleID", GlobalValue.userVO.getClosedCircleID());
                List<ProductVO> shoppingCar = new ArrayList<>();
                Gson gs = new Gson();
                ProductVO productVO = new ProductVO();
                productVO.setProductID(String.valueOf(productID));
                productVO.setProductCount(1.0f);
                shoppingCar.add(productVO);
                params.put("productJSON", gs.toJson(shoppingCar));
                RetrofitUtil.getInstance().addProductShoppingCart(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.Log("加入场景店购物车" + e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        //提示
                        ToastUtil.showToast(getApplicationContext(), "成功加入场景店购物车", 1000);
                        // Broadcasts "refreshShopping" on the event bus so other screens showing
                        // the cart can reload it.
                        RxBusUtil.getDefault().post("refreshShopping");

                    }
                });
            }
        });

        RxView.clicks(myProxy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                //我来代理
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                // Sends a single id as the id list, so a request covers only this product.
                params.put("mjProductIds", String.valueOf(productID));
                RetrofitUtil.getInstance().saveFromMj(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        // A non-empty saveMjProductIds means the product was taken on now; an
                        // empty value means it was already taken on. If the data or that key is
                        // missing, nothing is shown.
                        if (response.getData() != null) {
                            JSONObject jsonObject = response.getData();
                            if (jsonObject.containsKey("saveMjProductIds")) {
                                if (StringUtils.isNotEmpty(jsonObject.getString("saveMjProductIds"))) {//成功代理
                                    ToastUtil.showToast(getApplicationContext(), "代理成功，请到‘商品管理-未上架’查看", 1000);
                                    // Two events let the shopping and product-manager screens
                                    // reload, since the product now appears among the store's
                                    // unlisted items.
                                    RxBusUtil.getDefault().post("refreshShoppingData");
                                    RxBusUtil.getDefault().post("refreshManagerProduct");
                                    // Re-fetches the detail so the button text and enabled state
                                    // follow the import flag the server now reports.
                                    initData();
                                } else {//所选商品已代理
                                    ToastUtil.showToast(getApplicationContext(), "所选商品已代理", 1000);
                                }
                            }

                        }

                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        // The server looks the product up by this id for the current store.
        params.put("id", productID);
        RetrofitUtil.getInstance().getProductMjDetail(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                // Returns before touching any view when the response has no data or no
                // productCircleDetail, so the screen keeps its layout defaults.
                if (response.getData() == null || response.getData().getJSONObject("productCircleDetail") == null) {
                    return;
                }
                LogUtil.Log("测试魔镜商品详情" + response.getData().toJSONString());
                JSONObject dataObject = response.getData();
                JSONObject productJSON = dataObject.getJSONObject("productCircleDetail");
                ProductVO product = JSONObject.toJavaObject(productJSON, ProductVO.class);//商品详情
                // Flags "0" and "2" both leave the button active in orange, while "1" greys it out
                // and disables it; an empty or other flag leaves the button as it is.
                if (StringUtils.isNotEmpty(product.getSgpProductImportFlag())) {
                    if (product.getSgpProductImportFlag().equals("0")) {
                        myProxy.setText("我来代理销售");
                        myProxy.setEnabled(true);
                        myProxy.setBackgroundColor(getResources().getColor(R.color.colorOrangeShallow));
                        myProxy.setTextColor(getResources().getColor(R.color.white));
                    } else if (product.getSgpProductImportFlag().equals("1")) {
                        myProxy.setText("已代理");
                        myProxy.setEnabled(false);
                        myProxy.setBackgroundColor(getResources().getColor(R.color.grayColor));
                        myProxy.setTextColor(getResources().getColor(R.color.colorGray));
                    } else if (product.getSgpProductImportFlag().equals("2")) {
                        myProxy.setText("我来代理销售");
                        myProxy.setEnabled(true);
                        myProxy.setBackgroundColor(getResources().getColor(R.color.colorOrangeShallow));
                        myProxy.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // The thumbnails arrive as a JSON string. When the parsed array is null or empty,
                // the carousel gets no pages and the tag below reads "1/0".
                String json = product.getThumbList();
                JSONArray imagesArray = JSONArray.parseArray(json);
                List<ImageView> viewPaperList = new ArrayList<>();
                // 重新加载时先清空旧的轮播图片
                list.clear();
                if (CollectionUtils.isNotEmpty(imagesArray)) {
                    for (int i = 0; i < imagesArray.size(); i++) {
                        JSONObject jsonObject = (JSONObject) imagesArray.get(i);
                        ThumbVO thumbVO = JSONObject.toJavaObject(jsonObject, ThumbVO.class);
                        list.add(thumbVO);
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // Copies the loop index into a final local so each image's click handler
                        // opens the viewer at its own position.
                        final int finalI = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ProductMjDetailActivity.this, ImagePagerActivity.class);
                                // Builds full-size URLs (no size argument) from the list at click
                                // time, so the viewer shows every thumbnail of the latest load,
                                // starting at the tapped one.
                                ArrayList<String> imageUrls = new ArrayList<>();
                                if (CollectionUtils.isNotEmpty(list)) {
                                    for (int i = 0; i < list.size(); i++) {
                                        String fileURL = FileUtil.getFileURL(list.get(i).getImageName(),
                                                list.get(i).getImageSuffix(), null);
                                        imageUrls.add(fileURL);
                                    }
                                }
                                intent.putExtra("image_urls", imageUrls);
                                intent.putExtra("image_index", finalI);
                                // Scales the viewer up from the centre of the tapped image,
                                // starting from zero size.
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(imageView, imageView.getWidth() / 2, imageView.getHeight() / 2, 0, 0);
                                startActivity(intent, options.toBundle());
                            }
                        });
                        // Views are added in the same order as list, so page i shows thumbnail i;
                        // the adapter relies on this pairing.
                        viewPaperList.add(imageView);
                    }
                }
                //配置适配器
                adapterViewpager = new AdapterViewpager(viewPaperList);
                myViewPager.setAdapter(adapterViewpager);
                myViewPager.setScanScroll(true);
                // The counter starts at the first page; selecting position 2 of 5 pages later
                // shows "3/5".
                albumTag.setText("1/" + list.size());
                myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        albumTag.setText(position + 1 + "/" + list.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Formats amounts with exactly two decimals, e.g. 12.5 becomes "12.50" and 3
                // becomes "3.00".
                DecimalFormat df = new DecimalFormat("0.00");
                if (StringUtils.isNotBlank(product.getPriceMode())) {
                    // Mode "1" shows the price and member price and hides the factory and minimum
                    // prices. Mode "2" shows supply, suggested, factory and minimum prices. Any
                    // other mode leaves the price views unchanged.
                    if ("1".equals(product.getPriceMode())) {
                        marketPrice.setText(df.format(product.getPrice()));
                        supplyPrice.setText("优惠价 " + df.format(product.getMemberPrice()));
                        mininPrice.setVisibility(View.GONE);
                        factoryPrice.setVisibility(View.GONE);
                    } else if ("2".equals(product.getPriceMode())) {
                        // The suggested price falls back to the plain price when the platform
                        // price is not positive, e.g. platform 0 and price 199 show
                        // "建议销售价：199.00".
                        if (product.getPlatformSalesPrice().doubleValue() > 0) {
                            supplyPrice.setText("建议销售价：" + df.format(product.getPlatformSalesPrice()));
                        } else {
                            supplyPrice.setText("建议销售价：" + df.format(product.getPrice()));
                        }
                        factoryPrice.setText("工厂指导价（划线价）： " + df.format(product.getPrice()));
                        marketPriceTitle.setText("供货价：");
                        // A missing supply price leaves the field empty instead of formatting
                        // null.
                        marketPrice.setText(product.getSupplyPrice() != null ? df.format(product.getSupplyPrice()) : "");
                        mininPrice.setText("最低销售价 " + df.format(product.getMinSalePrice()));
                    }
                }
                productName.setText(product.getName());
                // Blank brand or part-number values leave those views with their layout text
                // rather than clearing them.
                if (StringUtils.isNotBlank(product.getBrandName())) {
                    brandName.setText(product.getBrandName());
                }
                if (StringUtils.isNotEmpty(product.getPartNumber())) {
                    versionName.setText(product.getPartNumber());
                }

                if (StringUtils.isNotBlank(product.getDescription())) {
                    // The description is passed through HtmlUtil first, and only a non-blank
                    // result is loaded, as UTF-8 HTML.
                    String htmlData = HtmlUtil.getHTMLData(product.getDescription());
                    if (StringUtils.isNotBlank(htmlData)) {
                        try {
                            webView.loadData(htmlData, "text/html; charset=UTF-8", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Each loop scans every parameter without stopping, so when several entries share
                // the name "规格" or "颜色" the last one's value is shown.
                for (int i = 0; i < product.getProductParamList().size(); i++) {
                    if ("规格".equals(product.getProductParamList().get(i).getParamName())) {
                        // The empty-string prefix turns the value into text for setText.
                        specificationsName.setText("" + product.getProductParamList().get(i).getParamValue());
                    }
                }
                for (int i = 0; i < product.getProductParamList().size(); i++) {
                    if ("颜色".equals(product.getProductParamList().get(i).getParamName())) {
                        optionTitleName.setText("" + product.getProductParamList().get(i).getParamValue());
                    }
                }

            }
        });

    }


    /**
     * 适配器
     */
    public class AdapterViewpager extends PagerAdapter {
        /**
         * Pre-built image views, one per page, created by initData; the adapter only adds and
         * removes them.
         */
        private List<ImageView> mViewList;//图片集合

        public AdapterViewpager(List<ImageView> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            // The page count equals the number of image views, which initData keeps equal to the
            // thumbnail list's size.
            return mViewList.size();//页卡数
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Requests the 500_500 size of the thumbnail at the same position in the outer list.
            // Glide shows the placeholder while loading and the no-data drawable if loading fails.
            String fileURL = FileUtil.getFileURL(list.get(position).getImageName(),
                    list.get(position).getImageSuffix(), "500_500");
            Glide.with(getApplicationContext()).load(fileURL).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(mViewList.get(position));
            // Adds the pre-built view for this position and returns the view itself as the page
            // key.
            container.addView(mViewList.get(position));//添加页卡
            return mViewList.get(position);// 返回该对象
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same pre-built view, which stays in mViewList and is added again when
            // the page comes back.
            container.removeView(mViewList.get(position));//删除页卡
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page matches its key only when they are the same object, because instantiateItem
            // returns the view itself.
            return arg0 == arg1;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
