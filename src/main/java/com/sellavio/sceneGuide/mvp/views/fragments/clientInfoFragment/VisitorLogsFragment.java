/*
 * Hosts three child pages, for visits, cart and orders, in a pager that is linked to a tab strip
 * with custom tab views. Loading follows the same once-per-view lazy pattern as the sibling
 * fragments: onViewCreated marks the view and calls lazyLoad, which runs loadData only while the
 * fragment is visible. channelUserId and salesclerkId must be assigned before loadData runs,
 * because loadData copies them into the children. Tab clicks switch pages through a listener.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/*
 * 客户详情  tablayout + viewpager
 * */
public class VisitorLogsFragment extends BaseFragment {

    public boolean isViewCreated; //视图是否已创建

    /**
     * This value is copied into all three children when loadData runs. A change made after loading
     * does not reach them.
     */
    public String channelUserId; //用户id
    /**
     * This value reaches only the visits child.
     */
    public String salesclerkId;  //报备营业员Id

    @BindView(R.id.tabLayout)
    public XTabLayout tabLayout;
    @BindView(R.id.myViewPager)
    public MyViewPager myViewPager;

    /**
     * The list order defines both the pager positions and the tab indexes that the labelling loop
     * relies on.
     */
    private List<Fragment> fragmentList;
    private MyFragmentAdapter adapter;

    private Unbinder bind;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_visitorlogsfragment, null);
        bind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Clearing both flags after the load stops a second call from rebuilding the children
        // until both flags are true again.
        if (isViewCreated && isVisible) {
            loadData();
            this.isViewCreated = false;
            this.isVisible = false;
        }
    }


    /**
     * 装载数据
     */
    public void loadData() {
        //添加默认的状态
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        //设置tab切换时的颜色
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.luminousYellow));
        // 绑定viewpager
        fragmentList = new ArrayList<>();
        // The order visit, cart, orders must match the casts below and the labels at indexes 0, 1
        // and 2.
        fragmentList.add(new VisitFragment());           //访问
        fragmentList.add(new ShopingCartFragment());     //购物车
        fragmentList.add(new ClientIndentFragment());    //订单

        // The casts depend on the insertion order above, and a reordered list would throw
        // ClassCastException here.
        VisitFragment part1Fragment = (VisitFragment) fragmentList.get(0);
        part1Fragment.channelUserId = channelUserId;
        part1Fragment.salesclerkId = salesclerkId;

        ShopingCartFragment part2Fragment = (ShopingCartFragment) fragmentList.get(1);
        part2Fragment.channelUserId = channelUserId;


        ClientIndentFragment part3Fragment = (ClientIndentFragment) fragmentList.get(2);
        part3Fragment.channelUserId = channelUserId;

        //初始化view适配器
        adapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);

        // The adapter gets the child fragment manager, so the pages are owned by this fragment and
        // not by the activity.
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);
        // The tabs that getTabAt returns in the loop below are the ones set up here from the
        // pager.
        tabLayout.setupWithViewPager(myViewPager);

        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (int i = 0; i < fragmentList.size(); i++) {
                XTabLayout.Tab tabView = tabLayout.getTabAt(i);

                // Only the first tab's custom view is marked selected up front, matching the
                // pager's starting page. All three tabs use the same layout and differ only in
                // their label.
                if (i == 0) {
                    tabView.setCustomView(R.layout.item_tablayout_product_top);
                    tabView.getCustomView().setSelected(true);
                    TextView tabTextView = (TextView) tabView.getCustomView().findViewById(R.id.tab_text);
                    tabTextView.setText("访问");
                } else if (i == 1) {
                    tabView.setCustomView(R.layout.item_tablayout_product_top);
                    TextView tabTextView = (TextView) tabView.getCustomView().findViewById(R.id.tab_text);
                    tabTextView.setText("购物车");
                } else if (i == 2) {
                    tabView.setCustomView(R.layout.item_tablayout_product_top);
                    TextView tabTextView = (TextView) tabView.getCustomView().findViewById(R.id.tab_text);
                    tabTextView.setText("订单");
                }

            }
        }

        // Selecting a tab moves the pager directly to the same index.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                myViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the lazy-load flags as the sibling fragment does, so a recreated view
        // reloads only once it is visible again.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object data) {

    }
}
