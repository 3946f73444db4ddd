/*
 * Shows the screen reached after an order is submitted, with three throttled exits. Views come
 * from ButterKnife in onCreate, except backButton, which initView looks up inside the bound
 * topLayout. The back button also closes the order form before leaving. The other two buttons open
 * the shopping cart or the purchase order list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.coorchice.library.SuperTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class OrderSubmitFinishActivity extends BaseActivity{
    @BindView(R.id.orderText)
    TextView orderText;
    @BindView(R.id.againStock)
    SuperTextView againStock;
    @BindView(R.id.checkOrder)
    SuperTextView checkOrder;
    /**
     * Not bound by annotation: it is the leftButton child of topLayout, assigned in initView.
     */
    LinearLayout backButton;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; topLayout must be set by this before initView reads it, or
        // the lookup there meets a null.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    public int initLayout() {
        return R.layout.activity_order_submit_finish;
    }

    @Override
    public void initView() {
        // Searches only inside the top bar, so the id leftButton must exist in the TopLayout's own
        // views.
        backButton = topLayout.findViewById(R.id.leftButton);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap acts once. For example, taps at 0.0 s and 0.4 s run onNext once, and a tap at 1.2 s
        // runs it again.
        RxView.clicks(backButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Object o) {
                // OrderSubmitActivity is closed first, so leaving here does not land back on the
                // order form that was just submitted.
                AppManager.getAppManager().finishActivity(OrderSubmitActivity.class);
                finishActivity();
            }
        });
        RxView.clicks(againStock).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Object o) {
              // Opens the cart without closing this screen, unlike the back button.
              gotoActivity(ShoppingCartActivity.class);
            }
        });
        RxView.clicks(checkOrder).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Object o) {
                gotoActivity(PurchaseIndentActivity.class);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
