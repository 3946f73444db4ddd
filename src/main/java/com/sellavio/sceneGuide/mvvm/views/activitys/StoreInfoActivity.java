/*
 * Shows the store info screen, loading the shop banner drawable into the navigationBg view with
 * Glide when data is initialised.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityStoreInfoBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreInfoViewModel;

public class StoreInfoActivity extends BaseDatadingActivity<ActivityStoreInfoBinding, StoreInfoViewModel> {
    @Override
    public void initData() {
        // Uses the application context, so the load is not bound to this activity's lifecycle, and
        // dontAnimate turns off any transition.
        Glide.with(getApplicationContext()).load(R.drawable.shop_main_banner).dontAnimate().into(binding.navigationBg);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_store_info;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
