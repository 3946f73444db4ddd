/*
 * Shows the purchase orders screen, with a top bar title, a tab strip and a pager holding five
 * PurchaseIndentFragment instances, one per tab. initView builds the fragment list, the adapter
 * and the pager, then links the tab strip to the pager, and only then gives each tab its custom
 * view by index. initViewEvent reacts to tab changes by passing the selected index to the fragment
 * at list index 0, resetting its page to 1 and asking it to load that page.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.fragments.indentFragment.PurchaseIndentFragment;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PurchaseIndentActivity extends BaseActivity {
    private MyFragmentAdapter adapter;
    /**
     * Index of the last tab the user selected; it stays at 0 until a tab is chosen.
     */
    public int currentPostion;
    private List<Fragment> fragmentList;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    private TextView title;
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_purchase_indent;
    }

    @Override
    public void initView() {
        // The title view is looked up inside the bound top bar, so topLayout must already be bound
        // when initView runs.
        this.title = (TextView) this.topLayout.findViewById(R.id.title);
        this.title.setText("采购订单");
        // The title view in the top bar is shown only after its text is set.
        this.title.setVisibility(View.VISIBLE);
        this.tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        this.fragmentList = new ArrayList<>();
        this.fragmentList.add(new PurchaseIndentFragment());
        this.fragmentList.add(new PurchaseIndentFragment());
        this.fragmentList.add(new PurchaseIndentFragment());
        this.fragmentList.add(new PurchaseIndentFragment());
        this.fragmentList.add(new PurchaseIndentFragment());
        this.adapter = new MyFragmentAdapter(getSupportFragmentManager(), this.fragmentList);
        this.myViewPager.setAdapter(this.adapter);
        this.myViewPager.setScanScroll(false);
        // setupWithViewPager builds the tabs from the adapter set just above, so getTabAt in the
        // loop below can find a tab for each of the five fragments.
        this.tabLayout.setupWithViewPager(this.myViewPager);
        if (CollectionUtils.isNotEmpty(this.fragmentList)) {
            // Each of the five indexes gets the same custom tab layout with its own label and 16sp
            // text; an index above 4 would keep the default tab view.
            for (int i = 0; i < this.fragmentList.size(); i++) {
                XTabLayout.Tab tab = this.tabLayout.getTabAt(i);
                if (i == 0) {
                    tab.setCustomView(R.layout.item_tablayout_purchaseindent);
                    // Only the first tab's custom view is marked selected, matching the pager's
                    // initial page 0.
                    tab.getCustomView().setSelected(true);
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    textView.setText("全部");
                    textView.setTextSize(16.0f);
                } else if (i == 1) {
                    tab.setCustomView(R.layout.item_tablayout_purchaseindent);
                    TextView textView2 = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    textView2.setText("待确认");
                    textView2.setTextSize(16.0f);
                } else if (i == 2) {
                    tab.setCustomView(R.layout.item_tablayout_purchaseindent);
                    TextView textView3 = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    textView3.setText("待付款");
                    textView3.setTextSize(16.0f);
                } else if (i == 3) {
                    tab.setCustomView(R.layout.item_tablayout_purchaseindent);
                    TextView textView4 = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    textView4.setText("待收货");
                    textView4.setTextSize(16.0f);
                } else if (i == 4) {
                    tab.setCustomView(R.layout.item_tablayout_purchaseindent);
                    TextView textView5 = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    textView5.setText("已取消");
                    textView5.setTextSize(16.0f);
                }
            }
        }
    }

    @Override
    public void initViewEvent() {
        this.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
            public void onTabSelected(XTabLayout.Tab tab) {
                // getPosition gives 0 to 4, in the same order as the labels set in initView.
                PurchaseIndentActivity.this.currentPostion = tab.getPosition();
                // The cast holds because every entry added in initView is a
                // PurchaseIndentFragment; the position goes to the fragment at index 0 whichever
                // tab was chosen.
                PurchaseIndentFragment purchaseIndentFragment = (PurchaseIndentFragment) PurchaseIndentActivity.this.fragmentList.get(0);
                purchaseIndentFragment.currentPostion = PurchaseIndentActivity.this.currentPostion;
                // page is reset to 1 before getPage(1), so the fragment's paging restarts from the
                // first page for the new position.
                purchaseIndentFragment.page = 1;
                purchaseIndentFragment.getPage(1);
            }

            @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does nothing, so it triggers no reload.
            @Override // com.androidkun.xtablayout.XTabLayout.OnTabSelectedListener
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData() {
    }
}
