/*
 * Hosts the order screen: OrderprocessingFragment, IndentDoneFragment, IndentCloseFragment and
 * RefundOrAftersaleFragment are paged in a MyViewPager under an XTabLayout. onViewCreated marks
 * the view as created and calls lazyLoad. lazyLoad builds the pages and tabs through loadData only
 * when the inherited isVisible is also set, then clears both flags so they are built once per
 * view. onDestroyView clears the flags and unbinds the views.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * 商品订单-订单
 */

public class IndentFragment extends BaseFragment {
    private Unbinder bind;
    public int currentPostion;

    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;

    private List<Fragment> fragmentList;
    private MyFragmentAdapter adapter;
    public boolean isViewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_indentfragment, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View content, Bundle savedInstanceState) {
        super.onViewCreated(content, savedInstanceState);
        isViewCreated = true;
        // lazyLoad runs before initUIEvent, so the tabs may already exist when any event setup is
        // added there.
        lazyLoad();
        initUIEvent();
    }

    public void initUIEvent() {

    }

    @Override
    protected void lazyLoad() {
        if (!isViewCreated || !isVisible) return;
        loadData();
        isViewCreated = false;
        isVisible = false;
    }

    public void loadData() {
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        fragmentList = new ArrayList<>();
        fragmentList.add(new OrderprocessingFragment());
        fragmentList.add(new IndentDoneFragment());
        fragmentList.add(new IndentCloseFragment());
        fragmentList.add(new RefundOrAftersaleFragment());
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        adapter = new MyFragmentAdapter(this.getChildFragmentManager(), fragmentList);
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);
        // setupWithViewPager creates one tab per adapter page. The loop below relies on this when
        // it calls getTabAt for each index, so the tabs must be customized after this call.
        tabLayout.setupWithViewPager(myViewPager);
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (int i = 0; i < fragmentList.size(); i++) {
                XTabLayout.Tab tab = tabLayout.getTabAt(i);
                // Tabs 0 to 2 share one custom layout at 16 sp. Tab 0 is marked selected because
                // the pager starts on page 0. Tab 3 uses a different layout and keeps that
                // layout's text size.
                if (i == 0) {
                    tab.setCustomView(R.layout.item_tablayout_product_top);
                    tab.getCustomView().setSelected(true);
                    TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                    title.setText("进行中");
                    title.setTextSize(16);
                } else if (i == 1) {
                    tab.setCustomView(R.layout.item_tablayout_product_top);
                    TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                    title.setText("已完成");
                    title.setTextSize(16);
                } else if (i == 2) {
                    tab.setCustomView(R.layout.item_tablayout_product_top);
                    TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                    title.setText("已关闭");
                    title.setTextSize(16);
                }else if (i == 3) {
                    tab.setCustomView(R.layout.item_tablayout_indent_state_top);
                    TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                    title.setText("退换货");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a recreated view builds its pages again through lazyLoad.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

    @Override
    public void returnData(Object obj) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
