/*
 * Shows one image, from a URL passed in the arguments under the key imageurl, in a cancelable
 * dialog with no title. onCreateView inflates the layout, binds showImage, reads the URL and loads
 * it through Glide. onDestroyView releases the binding.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;

import org.apache.commons.lang.StringUtils;

public class ShowImageDialogFragment extends DialogFragment {
    public View parentView;

    @BindView(ViewIds.showImage)
    ImageView showImage;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        parentView = inflater.inflate(R.layout.layout_showimage, null);
        unbinder = ButterKnife.bind(this, parentView);

        if (getArguments() != null) {
            imageurl = getArguments().getString("imageurl");
        }
        initUI();
        initUIEvent();
        initData();
        return parentView;
    }

    private void initData() {
        // isNotEmpty is false for both null and an empty string, so with no URL the ImageView
        // keeps what the layout gives it. Otherwise Glide shows placeholder_product_later while
        // loading and product_nodata on failure, and skips its fade-in.
        if (StringUtils.isNotEmpty(imageurl)) {
            Glide.with(getActivity()).load(imageurl).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(showImage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initUIEvent() {
    }

    private void initUI() {
    }

    private String imageurl;
}
