/*
 * Pages through a list of images full screen and keeps a "current/total" counter in step with the
 * visible page. initView copies the urls out of the intent into the urls list, sets the adapter
 * and jumps to the start page. The adapter and the indicator both read that same list, so it has
 * to be filled before the adapter is set.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image pager. Extras: "image_urls" (a list of urls or local paths) and "image_index"
 * (the page to open on). The indicator shows "current/total"; tapping an image closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {

    HackyViewPager mPager;
    TextView indicator;

    /**
     * Filled once in initView; getCount and the indicator both take their size from here.
     */
    private final List<String> urls = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        Object extra = getIntent().getSerializableExtra("image_urls");
        // An extra that is not a List leaves urls empty, which gives zero pages and a blank
        // indicator; null entries become empty strings.
        if (extra instanceof List) {
            for (Object url : (List<?>) extra) {
                urls.add(url == null ? "" : url.toString());
            }
        }
        mPager.setAdapter(new ImagePagerAdapter());
        int index = getIntent().getIntExtra("image_index", 0);
        // An index outside the list falls back to the first page, e.g. index 5 with 3 urls opens
        // page 0, shown as "1/3".
        if (index < 0 || index >= urls.size()) {
            index = 0;
        }
        mPager.setCurrentItem(index);
        showIndicator(index);
    }

    @Override
    public void initViewEvent() {
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private void showIndicator(int position) {
        // Positions are 0-based, so position 0 of 4 shows as "1/4".
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so a page matches only the view it
            // created.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finishActivity());
            Glide.with(ImagePagerActivity.this)
                    .load(urls.get(position))
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view made in instantiateItem, since the page key is that same view.
            container.removeView((View) object);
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
