/*
 * Header bar that inflates its own layout into itself and wires the back button to close whatever
 * activity TestActivityManager reports as current, with a slide-in-left, slide-out-right
 * transition. The constructor finds the button before subscribing to its clicks, and clicks are
 * throttled so only the first one in each second acts.
 */
package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class TopLayout extends LinearLayout {
    private Context context;
    public TopLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.layout_top, this);
        // Must run before initUIEvent, which subscribes to backButton clicks; without it
        // backButton would still be null there.
        initUI();
        initUIEvent();
    }
    private void initUIEvent() {
        RxView.clicks(backButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                TestActivityManager.getInstance().getCurrentActivity().finish();
                TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    //返回按钮
    public LinearLayout backButton;

    private void initUI() {
        backButton=(LinearLayout)findViewById(R.id.back_button);
    }

}
