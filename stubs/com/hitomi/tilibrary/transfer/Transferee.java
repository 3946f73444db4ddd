// Stand-in for Transferee (library not served here): a full-screen dialog that pages through the
// configured images, starting at the tapped one, with an "n/m" index.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Shows the images in a plain full-screen Dialog whose ViewPager pages load through the configured
 * ImageLoader, and tapping a page dismisses it. Unlike Transferee, nothing animates from the
 * tapped thumbnail. There is also no progress indicator, and the long-click listener is never
 * called.
 */
public class Transferee {
    private final Context mContext;
    private TransferConfig mConfig;
    private Dialog mDialog;

    private Transferee(Context context) {
        mContext = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        mConfig = config;
        return this;
    }

    public boolean isShown() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        if (mConfig == null || isShown()) {
            return;
        }
        final List<String> images = mConfig.sourceImageList;
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(mContext);
        final TextView index = new TextView(mContext);
        index.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (mConfig.imageLoader != null) {
                    mConfig.imageLoader.showImage(images.get(position), imageView,
                            mConfig.missPlaceHolder, mConfig.errorPlaceHolder);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + images.size());
            }
        });
        int start = Math.max(0, Math.min(mConfig.nowThumbnailIndex, images.size() - 1));
        pager.setCurrentItem(start);
        index.setText(images.isEmpty() ? "" : (start + 1) + "/" + images.size());
        index.setVisibility(mConfig.showIndex ? View.VISIBLE : View.GONE);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(index, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mDialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(root);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
