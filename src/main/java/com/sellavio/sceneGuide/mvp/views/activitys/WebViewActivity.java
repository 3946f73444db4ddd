/*
 * Shows a web page inside this screen, taking the page address, top-bar title and a mode flag from
 * the launching intent's extras, and lets the page's JavaScript call this activity through an
 * object named "app". initView reads the extras and finds the top bar's title, back and right-hand
 * buttons, and initViewEvent then configures the WebView, loads the page and wires the buttons.
 * Links open in the same WebView, so both back paths walk its history before closing the screen.
 * The right-hand button's text and visibility follow that history and the flag. Page-called
 * methods open a product detail screen, launch a WeChat mini program, or hand chosen spaces back
 * as result code 30.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.lang.StringUtils;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    TextView title;
    @BindView(R.id.webView)
    WebView webView;
    String titleName;
    String url;
    private LinearLayout backButton;
    private TextView closeButton;
    String flag;//flag为"1"时,无法后退则右上角按钮显示"我的项目"

    @Override
    public int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        // Without extras, title, url and flag all stay null, the title text is not filled or made
        // visible, and initViewEvent skips every page setup step.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleName = bundle.getString("title");
            url = bundle.getString("url");
            flag = bundle.getString("flag");
            title = topLayout.findViewById(R.id.title);
            title.setText(titleName);
            title.setVisibility(View.VISIBLE);
        }
        // Both buttons sit in the shared top bar: leftButton acts as back, and rightCharacter is
        // the right-hand button whose text and visibility the page callbacks below manage.
        backButton = topLayout.findViewById(R.id.leftButton);
        closeButton = topLayout.findViewById(R.id.rightCharacter);
    }

    @Override
    public void initData() {
    }

    /**
     * Reads url, flag and the two buttons set in initView, so initView must have run first. With a
     * null url nothing is configured or loaded, but both button listeners are still attached.
     */
    @Override
    public void initViewEvent() {
        if (url != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);      //将图片调整到适合webview的大小
            webView.getSettings().setBuiltInZoomControls(true);  //设置缩放工具
            // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.addJavascriptInterface(this, "app");//网页通过app对象调用本类的方法
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);   //允许http与https混合内容
            }
            WebChromeClient webChromeClient = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String titlein) {
                    super.onReceivedTitle(view, titlein);
                }
            };
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                // Loading each requested link here and returning true keeps navigation inside this
                // WebView, which builds the history that canGoBack, the back button and onKeyDown
                // rely on.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    webView.loadUrl(url);
                    return true;
                }

                // With flag "1" the button is always shown, reading "关闭" when there is history and
                // "我的项目" on the first page; with any other, blank or null flag it is shown only
                // when there is history. Example: flag "1" and the start page loaded gives
                // canGoBack false, so "我的项目"; after one link canGoBack is true, so "关闭".
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (StringUtils.isNotBlank(flag)) {
                        if (flag.equals("1")) {
                            closeButton.setVisibility(View.VISIBLE);
                            if (webView.canGoBack()) {
                                closeButton.setText("关闭");
                            } else {
                                closeButton.setText("我的项目");
                            }
                        } else {
                            if (webView.canGoBack()) {
                                closeButton.setVisibility(View.VISIBLE);
                            } else {
                                closeButton.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        if (webView.canGoBack()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.GONE);
                        }
                    }
                }

                // Here url is the activity's start address, not a parameter, and is non-null
                // because this client is only set when url is non-null. Landing on exactly that
                // address hides the button even with flag "1"; any other address shows it only
                // when there is history. The comparison is an exact string match, so an added
                // query or trailing slash counts as a different page.
                @Override
                public void doUpdateVisitedHistory(WebView view, String newUrl, boolean isReload) {
                    LogUtil.Log("网页地址3===" + newUrl);
                    super.doUpdateVisitedHistory(view, newUrl, isReload);
                    if(!newUrl.equals(url)){
                        if (webView.canGoBack()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.GONE);
                        }
                    }else{
                        closeButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        // While there is history this steps one page back; only on the first page does it hide the
        // soft keyboard, using the clicked view's window token, and close the screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    finishActivity();
                }
            }
        });
        // With flag "1" and no history the button reads "我的项目" and opens another WebViewActivity
        // on the project list for Constant.storeID with an empty title and no flag, so that screen
        // uses the default button rule. In every other case it closes this screen.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(flag)) {
                    if (flag.equals("1") && !webView.canGoBack()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "");
                        bundle.putString("url", "http://mobile-host.example/project/myProject?supplierId=" + Constant.storeID);
                        gotoActivity(WebViewActivity.class, bundle);
                    } else {
                        finishActivity();
                    }
                } else {
                    finishActivity();
                }
            }
        });
    }

    /**
     * Mirrors the top-bar back button: the back key is consumed while the WebView has history, and
     * otherwise goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();   //点击返回上一页面而不是退出浏览器
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by page script as app.gotoProductStoreDetail(id); only the id is set on the
     * ProductNewVO passed under "productNewVO".
     */
    @JavascriptInterface
    public void gotoProductStoreDetail(String id) {
        LogUtil.Log("小程序1");
        ProductNewVO productNewVO = new ProductNewVO();
        productNewVO.setId(id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("productNewVO", productNewVO);
        gotoActivity(ProductStoreDetailActivity.class, bundle);
    }

    /**
     * Shows a toast if WeChat is not installed or its supported API level is not above the
     * mini-program minimum; otherwise it sends a launch request for the release mini program.
     */
    @JavascriptInterface
    public void gotoWXLaunchMiniProgram(String spaceNo) {
        LogUtil.Log("小程序");
        String appId = "YOUR_WX_APP_ID"; // 应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        if (api.isWXAppInstalled()) {
            int wxSdkVersion = api.getWXAppSupportAPI();
            if (wxSdkVersion > com.tencent.mm.opensdk.constants.Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                // The page path is set only when a salesclerk is known, otherwise the request goes
                // without one. Example: store S, salesclerk C and spaceNo N give
                // pages/spaceDetail/spaceDetail?storeId=S&salesclerkId=C&spaceNo=N, with values
                // joined unencoded.
                if (Constant.salesclerkInfoVO!=null){
                    req.path = "pages/spaceDetail/spaceDetail?storeId=" + Constant.storeID + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&spaceNo=" + spaceNo;                  //拉起小程序页面的带参路径
                }
                req.miniprogramType = 0;// 正式版
                api.sendReq(req);
            } else {
                ToastUtil.showToast(this, "请更新微信版本至最新版", 1000);
            }
        } else {
            ToastUtil.showToast(this, "您尚未安装微信，请先安装微信", 1000);
        }
    }

    /**
     * Reuses the launching intent, so the result carries the original title, url and flag extras
     * along with spaceNos and names. It is returned under result code 30 before this screen
     * closes.
     */
    @JavascriptInterface
    public void getShopNavDigitalHardcoverSpaceNosAndNames(String spaceNos, String names) {
        LogUtil.Log("测试回调" + spaceNos + "===" + names);
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("spaceNos", spaceNos);
        bundle.putString("names", names);
        intent.putExtras(bundle);
        setResult(30, intent);
        finishActivity();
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
