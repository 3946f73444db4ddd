/*
 * Order-management screen: a tab strip linked to a pager that holds one IndentFragment, plus a
 * back button and a search icon. initView builds the page list and adapter and links the tabs to
 * the pager. initViewEvent wires the two buttons. Both methods read view fields that
 * IndentActivity_ViewBinding fills, so they only work after binding has run.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.fragments.indentFragment.IndentFragment;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * class：订单管理
 */
public class IndentActivity extends BaseActivity {
    @BindView(R.id.backButton)
    LinearLayout backButton;
    @BindView(R.id.tabLayout)
    XTabLayout         tabLayout;
    @BindView(R.id.viewpager)
    MyViewPager        myViewPager;
    @BindView(R.id.searchBar)
    ImageView          searchBar;

    /**
     * Pages shown by the pager, in tab order; only one fragment is added, so the strip holds a
     * single tab.
     */
    private List<Fragment>      fragmentList;
    private MyFragmentAdapter   adapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        // Fill gravity stretches the tabs to share the full strip width instead of sizing each to
        // its label.
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        fragmentList = new ArrayList<>();
        fragmentList.add(new IndentFragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter gets the support fragment manager, so the pages' fragments are managed by
        // this activity.
        adapter = new MyFragmentAdapter(fragmentManager, fragmentList);
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);
     // 禁止左右滑动
        tabLayout.setupWithViewPager(myViewPager);  // 把ViewPager和TabLayout绑定在一起实现联动
    }

    @Override
    public void initData() {}

    @Override
    public void initViewEvent() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide-in-left/slide-out-right pair runs after finish so the exit animates as
                // moving back.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchIndentActivity with no extras; this screen stays on the back stack.
                gotoActivity(SearchIndentActivity.class);

            }
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_indent;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
