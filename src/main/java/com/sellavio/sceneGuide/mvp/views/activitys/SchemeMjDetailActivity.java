/*
 * Shows the detail screen of one scheme, fetched by an id passed in the intent extras. initView
 * reads planeWorksId and sets up the two-column product grid, initViewEvent attaches throttled
 * click handlers, and initData fills the header from Constant.storeInformation and then requests
 * the detail with that id. The response is parsed into planeWorksVO, which the handlers and the
 * grid share: its product list feeds QuickAdapter, and the item click reuses those positions to
 * open ProductMjDetailActivity. initView must have run before the response arrives, since onNext
 * writes into mAdapter and initData sends whatever id initView stored.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ShowImageDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import rx.Observer;

/**
 * 描述：搭配详情
 */


public class SchemeMjDetailActivity extends BaseActivity {

    @BindView(R.id.userSculpture)
    ImageView userSculpture;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.createSchemeLayout)
    TextView createSchemeLayout;


    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;

    @BindView(R.id.marketPrice)
    TextView marketPrice;

    @BindView(R.id.collocateName)
    TextView collocateName;

    private TextView title;

    @BindView(R.id.collocateTime)
    TextView collocateTime;

    @BindView(R.id.collocateIv)
    ImageView collocateIv;


    @BindView(R.id.spaceName)
    TextView spaceName;


    @BindView(R.id.styleName)
    TextView styleName;

    @BindView(R.id.shareButton)
    ImageView shareButton;

    protected List<String> mDataList;
    private QuickAdapter mAdapter;
    /**
     * Scheme id taken from the "planeWorksId" extra. It stays 0 when there are no extras or the
     * key is absent, and it is sent as the "id" request parameter in initData.
     */
    private long planeWorksId;
    /**
     * Null until initData parses the detail response. Both click handlers check it before reading,
     * so taps before the response arrives do nothing.
     */
    public PlaneWorksVO planeWorksVO;

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private ShowImageDialogFragment showImageDialogFragment;

    @Override
    public void initView() {
        // title is not a bound field, so it is looked up inside the top bar view here; topLayout
        // must already be bound for this lookup to work.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("方案详情");
        title.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            planeWorksId = extras.getLong("planeWorksId", 0);
        }
        LogUtil.Log("方案id" + planeWorksId);

        myRecyclerview.setFocusable(false);
        // Two columns with vertical scrolling switched off, so the grid never scrolls on its own
        // and lays products out in row pairs: 5 products take 3 rows, the last with one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRecyclerview.setLayoutManager(gridLayoutManager);

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        // The adapter shows this view while it holds no items, both before the detail response
        // arrives and when the product list comes back empty.
        mAdapter.setEmptyView(inflate);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same product list that initData hands to the adapter, so
                // the clicked cell maps to its product id. The null and empty checks stop a tap
                // from reading a list that is not there.
                if (SchemeMjDetailActivity.this.planeWorksVO != null && CollectionUtils.isNotEmpty(SchemeMjDetailActivity.this.planeWorksVO.getProductList())) {
                    bundle.putLong("productID", SchemeMjDetailActivity.this.planeWorksVO.getProductList().get(position).getId());
                    gotoActivity(ProductMjDetailActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the @BindView fields are null until this
        // line.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent mAppComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_mjscheme_detail;
    }

    /**
     * Each click stream uses throttleFirst with one second: the first tap passes and further taps
     * in the following second are dropped. Taps at 0 ms, 400 ms and 1200 ms therefore open two
     * screens, not three. The empty onError bodies swallow any stream error.
     */
    @Override
    public void initViewEvent() {
        //发起搭配
        RxView.clicks(createSchemeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                gotoActivity(SelectMarkingsActivity.class);
            }
        });

        RxView.clicks(collocateIv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Opens the image viewer only when both the image name and the suffix are
                        // non-empty. The viewer gets a one-element URL list at the 500_500 size
                        // and starts at index 0.
                        if (SchemeMjDetailActivity.this.planeWorksVO != null && StringUtils.isNotEmpty(SchemeMjDetailActivity.this.planeWorksVO.getCollocationImageName()) && StringUtils.isNotEmpty(SchemeMjDetailActivity.this.planeWorksVO.getCollocationImageSuffix())) {
                            Intent intent = new Intent(SchemeMjDetailActivity.this, ImagePagerActivity.class);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(FileUtil.getFileURL(SchemeMjDetailActivity.this.planeWorksVO.getCollocationImageName(), SchemeMjDetailActivity.this.planeWorksVO.getCollocationImageSuffix(), "500_500"));
                            intent.putExtra("image_urls", list);
                            intent.putExtra("image_index", 0);

                            // The viewer scales up from the centre of collocateIv, starting from a
                            // 0 by 0 size; for example, a 300 by 200 px view starts the animation
                            // at (150, 100).
                            ActivityOptionsCompat options = ActivityOptionsCompat
                                    .makeScaleUpAnimation(collocateIv, collocateIv.getWidth() / 2,
                                            collocateIv.getHeight() / 2, 0, 0);
                            startActivity(intent, options.toBundle());
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // The store's name and avatar are shown first as defaults. The creator's nickname and
        // avatar from the response replace them only when they are non-empty.
        if (Constant.storeInformation != null) {
            if (Constant.storeInformation.getMjFile() != null) {
                x.image().bind(userSculpture, Constant.storeInformation.getMjFile().getExt_100_100_url(), new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build());
            }
            userName.setText(Constant.storeInformation.getName() + "");
        }
        Map<String, Object> parmasMap = new HashMap<>();
        // Sends the id stored by initView, which is 0 when the extra was missing.
        parmasMap.put("id", planeWorksId);
        RetrofitUtil.getInstance().getMjSchemeDetail(parmasMap, new BaseSubscriber<BaseResponse<JSONObject>>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                // A null data payload leaves every view as it is and planeWorksVO unchanged.
                JSONObject jsonObject = baseResponse.getData();
                if (jsonObject != null) {

                    planeWorksVO = JSONObject.toJavaObject(jsonObject, PlaneWorksVO.class);
                    String fileURL = FileUtil.getFileURL(planeWorksVO.getCollocationImageName(), planeWorksVO.getCollocationImageSuffix(), "500_500");
                    // Glide is given the application context. While loading it shows the
                    // placeholder drawable, and on failure it shows the no-data drawable.
                    if (StringUtils.isNotEmpty(fileURL))
                        Glide.with(getApplicationContext()).load(fileURL).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(collocateIv);

                    if (planeWorksVO.getCreateUserVO() != null) {
                        if (StringUtils.isNotEmpty(planeWorksVO.getCreateUserVO().getNickName())) {
                            userName.setText(planeWorksVO.getCreateUserVO().getNickName());
                        }
                        if (StringUtils.isNotEmpty(planeWorksVO.getCreateUserVO().getUserAvatarURL())) {
                            x.image().bind(userSculpture, planeWorksVO.getCreateUserVO().getUserAvatarURL(), new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build());
                        }
                    }
                    // The pattern 0.00 always prints two decimals: 1280 becomes 1280.00 and 12.5
                    // becomes 12.50.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    marketPrice.setText(decimalFormat.format(planeWorksVO.getPreMarketPrice()));
                    collocateName.setText(planeWorksVO.getName());
                    // The created time passes through three DateUtil calls. It is first
                    // reformatted, then turned into a timestamp with pattern yyyy-MM-dd HH:mm:ss,
                    // then printed with MM-dd HH:mm, and finally 发布 is appended.
                    collocateTime.setText(DateUtil.getDateDetail(DateUtil.getTimeStamp(DateUtil.getFormatDateString3(planeWorksVO.getCreatedDateTime()), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + "发布");
                    // The space name keeps whatever the layout holds when the response has none.
                    if (StringUtils.isNotEmpty(planeWorksVO.getSpaceTypeName())) {
                        spaceName.setText(planeWorksVO.getSpaceTypeName());
                    }
                    List<PlaneWorksVO.ProductListBean> productList = planeWorksVO.getProductList();
                    // Replaces the grid's rows with this scheme's products; the item click handler
                    // indexes these same positions.
                    mAdapter.replaceData(productList);
                }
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
     * Binds one grid cell per product from item_collocate_detail. The class is static, so it holds
     * no reference to the activity and uses the adapter's own mContext for Glide.
     */
    public static class QuickAdapter extends BaseQuickAdapter<PlaneWorksVO.ProductListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_collocate_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlaneWorksVO.ProductListBean item) {
            String fileURL = FileUtil.getFileURL(item.getImageName(), item.getImageSuffix(), "500_500");
            Glide.with(mContext).load(fileURL).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.collocateIv));
            helper.setText(R.id.productName, item.getName());
            DecimalFormat df = new DecimalFormat("0.00");
            // The price gets a ￥ prefix and two decimals, so 99 shows as ￥99.00.
            helper.setText(R.id.productPrice, "￥" + df.format(item.getPrice()));
        }
    }
}
