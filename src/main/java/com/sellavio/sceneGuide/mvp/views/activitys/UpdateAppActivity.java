/*
 * Shows a web page whose title and url come from the launching intent's extras. initView reads the
 * extras and finds the top bar's title, back and close views; initViewEvent then configures and
 * loads the WebView and wires the buttons, so it needs initView to have run first. Back steps
 * through the page history before closing; close always finishes.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class UpdateAppActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Title view found inside topLayout, not bound by ButterKnife.
     */
    TextView title;

    String titleName;
    String url;
    private LinearLayout backButton;
    private View closeButton;

    @Override
    public int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        Bundle bundle = getIntent().getExtras();
        // Without extras, url stays null, so no page loads and the title is not shown, but the
        // buttons still work.
        if (bundle != null) {
            titleName = bundle.getString("title");
            url = bundle.getString("url");
            title = topLayout.findViewById(R.id.title);
            title.setText(titleName);
            title.setVisibility(View.VISIBLE);
        }
        backButton = topLayout.findViewById(R.id.backButton);
        closeButton = topLayout.findViewById(R.id.closeButton);
    }

    @Override
    public void initViewEvent() {
        // JavaScript and DOM storage are enabled, and the page is fit to the screen width in one
        // column with zoom allowed.
        if (url != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.getSettings().setLoadsImagesAutomatically(true); // 这个是判断webview是否加载图片
            webView.loadUrl(url);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the previous page while there is history, and finishes the
                // screen once none is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finishActivity();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

    }

    @Override
    public void initData() {

    }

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
