/*
 * Loads one published work by its id and store, then lays out its author, time, text and a column
 * of tappable images. initView reads the id from the intent and initData sends the request, so the
 * id has to be read first; a blank id sends nothing and the screen keeps its layout defaults. The
 * response's view object comes from the first of three candidate fields that is present. Each
 * image opens ImagePagerActivity on the full list at that image's position.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SquareDynamicView;
import com.sellavio.sceneGuide.ui.entities.WorkEntity;
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * Detail of one work (dynamic) whose id comes under DYNAMICID: author, time, text and images.
 */
public class DynamicDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the work id as a String.
     */
    public static final String DYNAMICID = "dynamicId";

    private String dynamicId;

    @Override
    public int initLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initView() {
        TopLayout topLayout = findViewById(R.id.topLayout);
        TextView title = topLayout.findViewById(R.id.title);
        title.setText("作品详情");
        title.setVisibility(View.VISIBLE);
        dynamicId = getIntent().getStringExtra(DYNAMICID);
    }

    @Override
    public void initViewEvent() {
    }

    @Override
    public void initData() {
        if (StringUtils.isBlank(dynamicId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", dynamicId);
        params.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().DescribeDynamicById(params, new DisposableObserver<WorkEntity<WorkSquareDetailEntity>>() {
            @Override
            public void onNext(WorkEntity<WorkSquareDetailEntity> entity) {
                WorkSquareDetailEntity data = entity.getData();
                if (data == null) {
                    return;
                }
                // Tries squareDynamicView first, then dynamicView, then view; if all three are
                // null nothing is drawn.
                SquareDynamicView view = data.getSquareDynamicView() != null ? data.getSquareDynamicView()
                        : data.getDynamicView() != null ? data.getDynamicView() : data.getView();
                if (view != null) {
                    showDynamic(view);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are handed to EfficacyJsonUtils.catchException, and nothing on screen
                // changes here.
                EfficacyJsonUtils.catchException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showDynamic(SquareDynamicView view) {
        ((TextView) findViewById(R.id.storeUserName)).setText(StringUtils.defaultString(view.getStoreUserNickname()));
        ((TextView) findViewById(R.id.createTime)).setText(StringUtils.defaultString(view.getCreateTime()));
        ((TextView) findViewById(R.id.description)).setText(StringUtils.defaultString(view.getDescription()));
        LinearLayout imageLayout = findViewById(R.id.imageLayout);
        // Cleared first so that a repeat call does not stack new images under earlier ones.
        imageLayout.removeAllViews();
        final ArrayList<String> urls = new ArrayList<>();
        // Resource urls win, and the cover image is used only when that list is empty, so a work
        // with three resources and a cover shows three images.
        if (CollectionUtils.isNotEmpty(view.getResourceUrls())) {
            urls.addAll(view.getResourceUrls());
        } else if (StringUtils.isNotEmpty(view.getCoverImage())) {
            urls.add(view.getCoverImage());
        }
        for (int i = 0; i < urls.size(); i++) {
            // Copied to a final local so that each click listener keeps its own position rather
            // than the loop counter.
            final int index = i;
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Puts 8 dp of space above each image, converted to pixels for this screen's density.
            params.topMargin = DensityUtil.convertDIP2PX(this, 8);
            imageLayout.addView(imageView, params);
            Glide.with(this).load(urls.get(i))
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(imageView);
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(this, ImagePagerActivity.class);
                // The whole list is passed as a Serializable ArrayList, which is the form
                // ImagePagerActivity reads back; tapping the second image opens the pager at index
                // 1.
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", index);
                startActivity(intent);
            });
        }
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
