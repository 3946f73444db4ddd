/*
 * Tabbed screen with two tabs, each backed by a ModuleTypeFragment in a view pager. initView reads
 * the page id from the "id" extra, builds the pager and labels the tabs with custom views;
 * initViewEvent reacts to tab changes by passing the chosen position to the first fragment and
 * reloading it. Only that first fragment receives pageId and the position.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.sellavio.sceneGuide.R;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.shopDecorationFragment.ModuleTypeFragment;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ModuleTypeActivity extends BaseActivity {

    /**
     * Filled by ModuleTypeActivity_ViewBinding, which assigns these fields directly, so they must
     * not be private.
     */
    @BindView(com.sellavio.sceneGuide.R.id.top_layout)
    TopLayout topLayout;

    @BindView(com.sellavio.sceneGuide.R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(com.sellavio.sceneGuide.R.id.myViewpager)
    MyViewPager myViewPager;

    private TextView title;


    private MyFragmentAdapter adapter;
    private List<Fragment> fragmentList;

    /**
     * Page id from the "id" extra; null when the activity has no extras.
     */
    public String pageId;

    /**
     * Position of the most recently selected tab, 0 or 1.
     */
    public int currentPostion;

    @Override
    public int initLayout() {
        return com.sellavio.sceneGuide.R.layout.activity_module_type;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageId = bundle.getString("id");
            LogUtil.Log("获取pageId==="+pageId);
        }

        // The title view lives inside the top layout, so it is looked up there.
        title = topLayout.findViewById(R.id.title);
        title.setText("模块");
        title.setVisibility(View.VISIBLE);

        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        fragmentList = new ArrayList<>();
        // Two instances of the same fragment class; only the one at index 0 gets pageId,
        // currentPostion and the reload calls.
        fragmentList.add(new ModuleTypeFragment());
        fragmentList.add(new ModuleTypeFragment());

        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new MyFragmentAdapter(fragmentManager, fragmentList);
        myViewPager.setAdapter(adapter);

        myViewPager.setScanScroll(false);
        tabLayout.setupWithViewPager(myViewPager);

        ((ModuleTypeFragment) fragmentList.get(0)).pageId = pageId;

        // Tabs are read after setupWithViewPager, which builds one tab per adapter page, so
        // getTabAt finds a tab for each fragment.
        int count = fragmentList.size();
        TextView tabName;
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (int i = 0; i < count; i++) {
                XTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (i ==0) {
                    // The first tab is marked selected to match the pager's starting page 0; both
                    // tabs share one layout and text size 16.
                    tab.setCustomView(com.sellavio.sceneGuide.R.layout.item_tablayout_purchaseindent);
                    tab.getCustomView().setSelected(true);
                    tabName = tab.getCustomView().findViewById(com.sellavio.sceneGuide.R.id.tab_text);
                    tabName.setText("图文类");
                    tabName.setTextSize(16);

                } else if (i ==1) {
                    tab.setCustomView(com.sellavio.sceneGuide.R.layout.item_tablayout_purchaseindent);
                    tabName = tab.getCustomView().findViewById(com.sellavio.sceneGuide.R.id.tab_text);
                    tabName.setText("商品类");
                    tabName.setTextSize(16);
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // Every selection reloads the fragment at index 0 with the new position, whichever tab was
        // picked.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                currentPostion = tab.getPosition();

                ModuleTypeFragment fragment = (ModuleTypeFragment) fragmentList.get(0);
                fragment.currentPostion = currentPostion;
                fragment.initData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * No component injection is done for this activity.
     */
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
