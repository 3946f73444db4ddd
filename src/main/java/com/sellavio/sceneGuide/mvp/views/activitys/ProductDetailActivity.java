/*
 * Shows a store product's current detail. initView reads the passed ProductManagerVO and shows its
 * name at once; initData then asks the server for this store's copy of the product and overwrites
 * name, price, description and image from the reply. initData depends on product having been set
 * by initView, and a missing product or blank id sends no request, leaving only the passed name on
 * screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductManagerVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;

import org.apache.commons.lang.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Detail of a store product that was scanned during a reception (extra "product"): image, name,
 * price and description as the store holds them now.
 */
public class ProductDetailActivity extends BaseActivity {

    private ProductManagerVO product;

    @Override
    public int initLayout() {
        return R.layout.activity_product_detail_reception;
    }

    @Override
    public void initView() {
        TopLayout topLayout = findViewById(R.id.topLayout);
        TextView title = topLayout.findViewById(R.id.title);
        title.setText("商品详情");
        title.setVisibility(View.VISIBLE);
        product = (ProductManagerVO) getIntent().getSerializableExtra("product");
        // Shown before the request returns, so the name row is not empty while loading.
        if (product != null) {
            ((TextView) findViewById(R.id.productName)).setText(StringUtils.defaultString(product.getName()));
        }
    }

    @Override
    public void initViewEvent() {
    }

    @Override
    public void initData() {
        if (product == null || StringUtils.isBlank(product.getId())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        // The product's id is sent as the store product id, together with the current store id
        // from Constant.
        params.put("storeProductId", product.getId());
        RetrofitUtil.getInstance().getStoreProductDetail(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // A reply without data leaves every field as initView set it.
                if (response.getData() == null) {
                    return;
                }
                // The data object itself is mapped to ProductNewVO; a null name clears the text to
                // empty.
                ProductNewVO vo = JSONObject.toJavaObject(response.getData(), ProductNewVO.class);
                ((TextView) findViewById(R.id.productName)).setText(StringUtils.defaultString(vo.getName()));
                // A null price leaves the price text untouched; otherwise it gets two decimals and
                // a yuan sign, e.g. 12.5 becomes "￥12.50".
                if (vo.getPrice() != null) {
                    ((TextView) findViewById(R.id.productPrice)).setText("￥" + new DecimalFormat("0.00").format(vo.getPrice()));
                }
                ProductNewVO.SgpProductBean sgpProduct = vo.getSgpProduct();
                // Description and image both come from sgpProduct, so without it only the name and
                // price change.
                if (sgpProduct != null) {
                    ((TextView) findViewById(R.id.productDescription)).setText(StringUtils.defaultString(sgpProduct.getDescription()));
                    if (sgpProduct.getImageFile() != null) {
                        // The image url is built from the file's key and suffix plus the "500_500"
                        // argument; the placeholder shows while loading and the no-data image on
                        // failure.
                        Glide.with(ProductDetailActivity.this)
                                .load(FileUtil.getFileURL(sgpProduct.getImageFile().getFileKey(), sgpProduct.getImageFile().getFileSuffix(), "500_500"))
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into((ImageView) findViewById(R.id.productIv));
                    }
                }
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
}
