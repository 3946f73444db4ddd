/*
 * Shows a payment page in a WebView, loading the url and title passed as intent extras and closing
 * at once if they cannot be read. Page loads go through MyWebViewClient. It hands each http URL to
 * the Alipay SDK PayTask interceptor and loads it in the WebView only when the SDK does not take
 * it over. The SDK's result callback then steers the WebView to a return page or the supplier
 * page. Both the top bar back button and the system back key walk back through WebView history
 * before closing, and onDestroy releases the WebView.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 支付
 */
public class H5PayActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    TextView title;
    private LinearLayout backButton;
    /**
     * Shared between the web client and the back handler. The client stores the raw URL here, and
     * the back handler stores the URL without its query.
     */
    String currentUrl;
    String titleName;

    @Override
    public int initLayout() {
        return R.layout.activity_h5_pay;
    }

    @Override
    public void initView() {
        Bundle bundle;
        try {
            bundle = getIntent().getExtras();
        } catch (Exception e) {
            finish();
            return;
        }
        // getExtras is null when the intent carried no extras, and the activity is then closed
        // before any view is touched.
        if (bundle == null) {
            finish();
            return;
        }
        String url;
        try {
            url = bundle.getString("url");
            titleName = bundle.getString("title");
        } catch (Exception e) {
            finish();
            return;
        }
        title = topLayout.findViewById(R.id.title);
        if (!StringUtils.isBlank(titleName)) {
            title.setText(titleName);
        }
        title.setVisibility(View.VISIBLE);
        backButton = topLayout.findViewById(R.id.backButton);
        mWebView.setVisibility(View.VISIBLE);
        final WebSettings webSettings = mWebView.getSettings();
        // JavaScript and automatic window opening are enabled for the payment pages, while file
        // access and password saving are disabled.
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // backButton is assigned in initView, so this listener needs initView to have run first.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.Log("支付宝点击返回==" + mWebView.getUrl());
                if (!StringUtils.isBlank(mWebView.getUrl())) {
                    // The query is cut off before comparing. The supplier main page with
                    // supplierId and token parameters therefore still equals its bare address and
                    // closes the activity instead of going back.
                    if (mWebView.getUrl().indexOf("?") != -1) {
                        currentUrl = mWebView.getUrl().substring(0, mWebView.getUrl().indexOf("?"));
                    } else {
                        currentUrl = mWebView.getUrl();
                    }

                    if (currentUrl.equals("https://mobile.pay.merchant.example/supplier/main")) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden using the clicked view's window token before each
                        // finish from this button.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        finish();
                    } else {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            finish();
                        }
                    }
                } else {
                    // When the WebView reports no URL, the same go-back-or-close rule applies
                    // without the main page check.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        // Unlike the top bar button, the system back key has no main page shortcut and does not
        // hide the keyboard.
        if (mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews runs before destroy, anything thrown by destroy is swallowed, and the
        // field is nulled so later null checks treat the WebView as gone.
        if (mWebView != null) {
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ex) {
            }
            mWebView = null;
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            currentUrl = url;
            LogUtil.Log("支付宝返回==" + currentUrl + "===" + mWebView.getUrl());
            // Any URL not starting with http, such as an app scheme, is consumed without being
            // loaded.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            /* 支付宝的特殊URL（alipays://...）不能在WebView中打开，交给支付SDK拦截处理，未拦截的才在WebView中加载 */
            final PayTask task = new PayTask(H5PayActivity.this);
            // payInterceptorWithUrl returns true when the SDK handles the URL itself, and only
            // then is the WebView load below skipped.
            boolean isInterceptorRedirect = task.payInterceptorWithUrl(url, true, new H5PayCallback() {

                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    LogUtil.Log("支付宝返回" + result.getResultCode() + "===" + result.getReturnUrl());
                    // Only result code 9000 with a non-empty return URL loads that URL. Code 9000
                    // with an empty return URL does nothing, and any other code, including a blank
                    // one, loads the supplier main page.
                    if (!StringUtils.isBlank(result.getResultCode()) && result.getResultCode().equals("9000")) {
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 需要在主线程中做UI操作
                                    view.loadUrl(url);
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Builds the main page query from Constant.storeID, the
                                // salesclerk's channel user id and Constant.itcToken, using their
                                // values at the moment the callback runs.
                                view.loadUrl("https://mobile.pay.merchant.example/supplier/main?supplierId=" + Constant.storeID + "&storeSalesclerkId=" + Constant.salesclerkInfoVO.getSgpChannelUserInfo().getId() + "&token=" + Constant.itcToken + "");
                            }
                        });
                    }
                }
            });
            if (!isInterceptorRedirect) {
                view.loadUrl(url);
            }

            // Always returns true, so the WebView never loads a URL on its own; loading happens
            // only through the explicit loadUrl calls.
            return true;
        }
    }
}
