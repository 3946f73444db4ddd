/*
 * Banner page holder that shows one image per page, loading each page's URL string into the page's
 * ImageView.
 */
package com.sellavio.sceneGuide.ui.component;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.ImageLoaderUtils;

/**
 * 网络图片加载
 */

public class NetWorkImageHolderView extends Holder<String> {
    private ImageView ivPost;

    public NetWorkImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // Looks up the image view once, when the holder is created, so that each updateUI call can
        // reuse it.
        ivPost = itemView.findViewById(R.id.ivPost);

    }

    @Override
    public void updateUI(String data) {

        // Loads the page's URL with ImageLoaderUtils, using the page view's own Context.
        ImageLoaderUtils.loadImage(itemView.getContext(), ivPost,data);
    }
}
