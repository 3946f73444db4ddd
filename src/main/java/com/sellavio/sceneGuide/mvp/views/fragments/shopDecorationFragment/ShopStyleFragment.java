package com.sellavio.sceneGuide.mvp.views.fragments.shopDecorationFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sellavio.sceneGuide.R;

/**
 * One page of ShopStyleActivity's pager: the preview picture of one store style.
 */
public class ShopStyleFragment extends Fragment {

    private static final String IMAGE_RES = "imageRes";

    public static ShopStyleFragment newInstance(Integer imageRes) {
        ShopStyleFragment fragment = new ShopStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IMAGE_RES, imageRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_style, container, false);
        if (getArguments() != null) {
            ((ImageView) view.findViewById(R.id.styleImage)).setImageResource(getArguments().getInt(IMAGE_RES));
        }
        return view;
    }
}
