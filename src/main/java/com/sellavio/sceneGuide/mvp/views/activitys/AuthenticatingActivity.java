/*
 * Displays a waiting screen while real-name certification is in progress. initView sets the top
 * bar title to 认证中 and makes it visible; no data is loaded, nothing is injected and no click
 * handlers are attached.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.sellavio.sceneGuide.R;

import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class AuthenticatingActivity extends BaseActivity {
    @BindView(com.sellavio.sceneGuide.R.id.topLayout)
    TopLayout topLayout;

    private TextView title;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    public int initLayout() {
        return com.sellavio.sceneGuide.R.layout.activity_authenticating;
    }


    @Override
    public void initViewEvent() {


    }

    @Override
    public void initView() {
        // The title is found inside topLayout, so the binding must have run before initView.
        title = topLayout.findViewById(R.id.title);
        title.setText("认证中");
        title.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

}
